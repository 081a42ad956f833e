// Stand-in for Cobblemon's BattleMessage (com.cobblemon.mod.common.api.battles.interpreter.BattleMessage), for building and running the mod here.
package com.cobblemon.mod.common.api.battles.interpreter;

import java.util.ArrayList;
import java.util.List;

/**
 * One showdown protocol line, e.g. {@code |-enditem|p1a: Pikachu|Focus Sash}: the id after the
 * first bar, then the arguments; optional {@code [key] value} arguments are left out.
 */
public class BattleMessage {
    private final List<String> arguments = new ArrayList<>();

    public BattleMessage(String rawMessage) {
        String[] parts = (rawMessage.startsWith("|") ? rawMessage.substring(1) : rawMessage).split("\\|", -1);
        for (int i = 1; i < parts.length; i++) {
            if (!parts[i].startsWith("[")) arguments.add(parts[i]);
        }
    }

    /** The argument at the index, or null when there is none. */
    public String argumentAt(int index) {
        return index >= 0 && index < arguments.size() ? arguments.get(index) : null;
    }

    /** The argument at the index read as an effect, or null when there is none. */
    public Effect effectAt(int index) {
        String argument = argumentAt(index);
        return argument == null || argument.isEmpty() ? null : Effect.parse(argument);
    }
}
