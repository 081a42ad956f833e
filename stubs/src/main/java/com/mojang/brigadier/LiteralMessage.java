// Stand-in for Brigadier's LiteralMessage (com.mojang.brigadier.LiteralMessage), for building and running the mod here.
package com.mojang.brigadier;

public class LiteralMessage implements Message {
    private final String string;

    public LiteralMessage(String string) {
        this.string = string;
    }

    @Override
    public String getString() {
        return string;
    }

    @Override
    public String toString() {
        return string;
    }
}
