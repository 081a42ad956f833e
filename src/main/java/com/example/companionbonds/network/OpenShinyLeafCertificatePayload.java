/*
 * Bundles the data for a shiny leaf certificate view under the identifier
 * "open_shiny_leaf_certificate". The data is a slot, player and pokemon names, a friendship
 * percent, a leaf count, a crown flag and a party names string. The codec writes the seven
 * components in declaration order and reads them back in that same order.
 */
package com.example.companionbonds.network;

import com.example.companionbonds.CompanionBonds;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenShinyLeafCertificatePayload(
        int slot,
        String playerName,
        String pokemonName,
        int friendshipPercent,
        int shinyLeaves,
        boolean shinyCrown,
        String partyNames
) implements class_8710 {
    public static final class_8710.class_9154<OpenShinyLeafCertificatePayload> TYPE =
            new class_8710.class_9154(CompanionBonds.id("open_shiny_leaf_certificate"));
    public static final class_9139<class_9129, OpenShinyLeafCertificatePayload> CODEC =
            class_9139.method_56437(
                    (buf, payload) -> {
                        // Fields are written by position, with no names or tags. The read lambda
                        // below must therefore call the matching reader (method_10816 for ints,
                        // method_19772 for strings, readBoolean for the flag) in exactly this
                        // order. Adding or reordering a field means changing both lambdas.
                        buf.method_10804(payload.slot);
                        buf.method_10814(payload.playerName);
                        buf.method_10814(payload.pokemonName);
                        buf.method_10804(payload.friendshipPercent);
                        buf.method_10804(payload.shinyLeaves);
                        buf.method_52964(payload.shinyCrown);
                        buf.method_10814(payload.partyNames);
                    },
                    buf -> new OpenShinyLeafCertificatePayload(
                            buf.method_10816(),
                            buf.method_19772(),
                            buf.method_19772(),
                            buf.method_10816(),
                            buf.method_10816(),
                            buf.readBoolean(),
                            buf.method_19772()
                    )
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
