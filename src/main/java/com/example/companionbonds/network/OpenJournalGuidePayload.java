/*
 * Wraps one pages string in a payload identified as "open_journal_guide", with a codec that sends
 * just that string.
 */
package com.example.companionbonds.network;

import com.example.companionbonds.CompanionBonds;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenJournalGuidePayload(String pages) implements class_8710 {
    public static final class_8710.class_9154<OpenJournalGuidePayload> TYPE = new class_8710.class_9154(CompanionBonds.id("open_journal_guide"));
    /**
     * Writer and reader both pass the same 32767 cap, so a string the writer accepts also fits
     * within the reader's limit.
     */
    public static final class_9139<class_9129, OpenJournalGuidePayload> CODEC = class_9139.method_56437(
            (buf, payload) -> buf.method_10788(payload.pages, 32767),
            buf -> new OpenJournalGuidePayload(buf.method_10800(32767))
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
