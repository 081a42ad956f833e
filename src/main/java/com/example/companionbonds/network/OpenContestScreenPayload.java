/*
 * Carries everything the contest screen shows for one party slot, plus summary strings for the
 * whole party, from server to client. The codec writes each field in declaration order and the
 * reader rebuilds the record in that same order. Ints are paired method_10804 to method_10816,
 * strings method_10814 to method_19772, and booleans method_52964 to readBoolean. Adding, removing
 * or reordering a component requires matching edits on both sides. Otherwise every later field is
 * read from the wrong bytes.
 */
package com.example.companionbonds.network;

import com.example.companionbonds.CompanionBonds;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenContestScreenPayload(
        int slot,
        String pokemonName,
        String titleLine,
        String ribbonLine,
        String braceletLine,
        String selectedEffect,
        boolean messagesMuted,
        boolean pettingDisabled,
        int cool,
        int beauty,
        int cute,
        int smart,
        int tough,
        int bond,
        String partyNames,
        String partyTitles,
        String partyMaxed,
        String partyEffects
) implements class_8710 {
    public static final class_8710.class_9154<OpenContestScreenPayload> TYPE = new class_8710.class_9154<>(CompanionBonds.id("open_contest_screen"));
    /**
     * The write sequence is slot, five strings, two booleans, six ints, then four party strings.
     * The reader must follow exactly this sequence.
     */
    public static final class_9139<class_9129, OpenContestScreenPayload> CODEC = class_9139.method_56437(
            (buf, payload) -> {
                buf.method_10804(payload.slot);
                buf.method_10814(payload.pokemonName);
                buf.method_10814(payload.titleLine);
                buf.method_10814(payload.ribbonLine);
                buf.method_10814(payload.braceletLine);
                buf.method_10814(payload.selectedEffect);
                buf.method_52964(payload.messagesMuted);
                buf.method_52964(payload.pettingDisabled);
                buf.method_10804(payload.cool);
                buf.method_10804(payload.beauty);
                buf.method_10804(payload.cute);
                buf.method_10804(payload.smart);
                buf.method_10804(payload.tough);
                buf.method_10804(payload.bond);
                buf.method_10814(payload.partyNames);
                buf.method_10814(payload.partyTitles);
                buf.method_10814(payload.partyMaxed);
                buf.method_10814(payload.partyEffects);
            },
            buf -> new OpenContestScreenPayload(
                    buf.method_10816(),
                    buf.method_19772(),
                    buf.method_19772(),
                    buf.method_19772(),
                    buf.method_19772(),
                    buf.method_19772(),
                    buf.readBoolean(),
                    buf.readBoolean(),
                    buf.method_10816(), buf.method_10816(), buf.method_10816(), buf.method_10816(), buf.method_10816(), buf.method_10816(),
                    buf.method_19772(),
                    buf.method_19772(),
                    buf.method_19772(),
                    buf.method_19772()
            )
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
