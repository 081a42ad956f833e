// Stand-in for Brigadier's CommandDispatcher (com.mojang.brigadier.CommandDispatcher), for building and running the mod here.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND = new SimpleCommandExceptionType(new LiteralMessage("Unknown or incomplete command, see below for error"));
    private static final SimpleCommandExceptionType UNKNOWN_ARGUMENT = new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));
    private static final SimpleCommandExceptionType EXPECTED_SEPARATOR = new SimpleCommandExceptionType(new LiteralMessage("Expected whitespace to end one argument, but found trailing data"));
    private static final DynamicCommandExceptionType EXPECTED_LITERAL = new DynamicCommandExceptionType(literal -> new LiteralMessage("Expected literal " + literal));

    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> build = command.build();
        root.addChild(build);
        return build;
    }

    /** Parses the whole input against the tree (literals and arguments token by token, requirements checked) and runs the command it reaches. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        // Brigadier first builds parse results and follows node redirects and forks; this stub
        // parses straight to one command and follows neither.
        Command<S> command = parseChildren(root, reader, source, arguments);
        // The context gets only the source and the parsed arguments, not Brigadier's input string,
        // ranges or nodes.
        return command.run(new CommandContext<>(source, arguments));
    }

    private Command<S> parseChildren(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (!reader.canRead()) {
            if (node.getCommand() == null) throw UNKNOWN_COMMAND.createWithContext(reader);
            return node.getCommand();
        }
        CommandSyntaxException error = null;
        for (CommandNode<S> child : relevantNodes(node, reader)) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            try {
                parseNode(child, reader, childArguments);
                if (reader.canRead()) {
                    if (reader.peek() != ' ') throw EXPECTED_SEPARATOR.createWithContext(reader);
                    // A lone trailing space is left unread, so it fails below as an incorrect argument.
                    if (reader.canRead(2)) reader.skip();
                    else throw UNKNOWN_ARGUMENT.createWithContext(reader);
                }
                Command<S> command = parseChildren(child, reader, source, childArguments);
                arguments.putAll(childArguments);
                return command;
            } catch (CommandSyntaxException e) {
                // This stub keeps whichever failing child read furthest. Brigadier throws a
                // child's error only when it is the only one; otherwise it reports an unknown
                // command or an incorrect argument.
                if (error == null || e.getCursor() > error.getCursor()) error = e;
            }
        }
        if (error != null) throw error;
        reader.setCursor(start);
        throw node == root ? UNKNOWN_COMMAND.createWithContext(reader) : UNKNOWN_ARGUMENT.createWithContext(reader);
    }

    /** A literal matching the next word is tried alone; otherwise only the argument children are tried. */
    private List<CommandNode<S>> relevantNodes(CommandNode<S> node, StringReader reader) {
        String rest = reader.getRemaining();
        int space = rest.indexOf(' ');
        String word = space < 0 ? rest : rest.substring(0, space);
        List<CommandNode<S>> arguments = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode<S> literal && literal.getLiteral().equals(word)) return List.of(child);
            if (child instanceof ArgumentCommandNode) arguments.add(child);
        }
        return arguments;
    }

    private void parseNode(CommandNode<S> node, StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        if (node instanceof LiteralCommandNode<S> literal) {
            String text = literal.getLiteral();
            int end = reader.getCursor() + text.length();
            if (!reader.getString().startsWith(text, reader.getCursor()) || end < reader.getString().length() && reader.getString().charAt(end) != ' ') {
                throw EXPECTED_LITERAL.createWithContext(reader, text);
            }
            reader.setCursor(end);
        } else if (node instanceof ArgumentCommandNode<S, ?> argument) {
            arguments.put(argument.getName(), argument.getType().parse(reader));
        }
    }
}
