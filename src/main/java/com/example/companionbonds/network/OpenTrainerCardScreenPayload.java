/*
 * Gathers the seventeen values of a trainer card screen under the identifier
 * "open_trainer_card_screen". They run from slot and player name through trainer id, money, dex
 * count, play time split into hours and minutes, and badge count. Then come one pokemon's name,
 * friendship and shiny data, and five summary strings ending with party names. The codec writes
 * each record component in declaration order, and the decoder reads them back positionally into
 * the constructor.
 */
package com.example.companionbonds.network;

import com.example.companionbonds.CompanionBonds;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenTrainerCardScreenPayload(
        int slot,
        String playerName,
        int trainerId,
        int money,
        int dexCount,
        int playHours,
        int playMinutes,
        int badgeCount,
        String pokemonName,
        int friendshipPercent,
        int shinyLeaves,
        boolean shinyCrown,
        String firstPartner,
        String firstCrown,
        String bestFriends,
        String masterCount,
        String partyNames
) implements class_8710 {
    public static final class_8710.class_9154<OpenTrainerCardScreenPayload> TYPE =
            new class_8710.class_9154(CompanionBonds.id("open_trainer_card_screen"));
    public static final class_9139<class_9129, OpenTrainerCardScreenPayload> CODEC =
            class_9139.method_56437(
                    (buf, payload) -> {
                        // Writes follow component order exactly. The decoder's constructor call
                        // takes its arguments by position, so its int, string and boolean reads
                        // must line up one for one with these seventeen writes, or values land in
                        // the wrong components.
                        buf.method_10804(payload.slot);
                        buf.method_10814(payload.playerName);
                        buf.method_10804(payload.trainerId);
                        buf.method_10804(payload.money);
                        buf.method_10804(payload.dexCount);
                        // Play time travels as two separate ints, hours and minutes, so whoever
                        // builds the payload does the split; nothing here converts between them.
                        buf.method_10804(payload.playHours);
                        buf.method_10804(payload.playMinutes);
                        buf.method_10804(payload.badgeCount);
                        buf.method_10814(payload.pokemonName);
                        buf.method_10804(payload.friendshipPercent);
                        buf.method_10804(payload.shinyLeaves);
                        buf.method_52964(payload.shinyCrown);
                        buf.method_10814(payload.firstPartner);
                        buf.method_10814(payload.firstCrown);
                        buf.method_10814(payload.bestFriends);
                        // masterCount is declared as a String, so it is written as text like the
                        // neighbouring names rather than as an int.
                        buf.method_10814(payload.masterCount);
                        buf.method_10814(payload.partyNames);
                    },
                    buf -> new OpenTrainerCardScreenPayload(
                            buf.method_10816(),
                            buf.method_19772(),
                            buf.method_10816(),
                            buf.method_10816(),
                            buf.method_10816(),
                            buf.method_10816(),
                            buf.method_10816(),
                            buf.method_10816(),
                            buf.method_19772(),
                            buf.method_10816(),
                            buf.method_10816(),
                            buf.readBoolean(),
                            buf.method_19772(),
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
