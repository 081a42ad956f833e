// Stand-in for Cobblemon's MoveSet (com.cobblemon.mod.common.api.moves.MoveSet), for building and running the mod here.
package com.cobblemon.mod.common.api.moves;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Up to four moves. */
public class MoveSet implements Iterable<Move> {
    public static final int MOVE_COUNT = 4;

    private final List<Move> moves = new ArrayList<>();

    public List<Move> getMoves() {
        return List.copyOf(moves);
    }

    /** Sets the move in a slot 0-3; a slot past the known moves appends. */
    public void setMove(int slot, Move move) {
        if (slot < 0 || slot >= MOVE_COUNT) throw new IndexOutOfBoundsException("Move slot " + slot);
        if (slot < moves.size()) moves.set(slot, move);
        else moves.add(move);
    }

    @Override
    public Iterator<Move> iterator() {
        return getMoves().iterator();
    }
}
