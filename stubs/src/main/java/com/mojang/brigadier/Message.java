// Stand-in for Brigadier's Message (com.mojang.brigadier.Message), for building and running the mod here.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
