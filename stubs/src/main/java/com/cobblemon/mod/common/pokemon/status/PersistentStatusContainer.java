// Stand-in for Cobblemon's PersistentStatusContainer (com.cobblemon.mod.common.pokemon.status.PersistentStatusContainer), for building and running the mod here.
package com.cobblemon.mod.common.pokemon.status;

/** A lasting status condition such as "poison", "burn", "paralysis", "sleep" or "frozen". */
public class PersistentStatusContainer {
    private final String status;

    public PersistentStatusContainer(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return status;
    }
}
