// Stand-in for Cobblemon's Effect (com.cobblemon.mod.common.api.battles.interpreter.Effect), for building and running the mod here.
package com.cobblemon.mod.common.api.battles.interpreter;

import java.util.Locale;

/** A battle effect named in a showdown argument, e.g. "item: Focus Sash" has the id "focussash". */
public class Effect {
    private final String id;

    private Effect(String id) {
        this.id = id;
    }

    /** Reads "type: Name" or a bare "Name"; the id is the name in lower case letters and digits. */
    public static Effect parse(String argument) {
        String name = argument.substring(argument.indexOf(':') + 1);
        return new Effect(name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", ""));
    }

    public String getId() {
        return id;
    }
}
