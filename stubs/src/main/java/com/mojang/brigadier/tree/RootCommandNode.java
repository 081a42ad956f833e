// Stand-in for Brigadier's RootCommandNode (com.mojang.brigadier.tree.RootCommandNode), for building and running the mod here.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super(null, source -> true);
    }

    @Override
    public String getName() {
        return "";
    }
}
