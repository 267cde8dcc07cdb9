// Stand-in for Brigadier's CommandDispatcher: parses a typed line word by word down the literal
// tree and runs the command of the last node.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return root.child(command.getLiteral());
    }

    /** Runs a line without its leading slash, e.g. {@code sgl version}. */
    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split("\\s+");
        LiteralArgumentBuilder<S> node = root;
        for (int i = 0; i < words.length; i++) {
            node = node.child(words[i]);
            if (node == null) {
                throw new CommandSyntaxException(i == 0 ? CommandSyntaxException.Type.UNKNOWN_COMMAND
                        : CommandSyntaxException.Type.UNKNOWN_ARGUMENT, input);
            }
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException(CommandSyntaxException.Type.UNKNOWN_COMMAND, input);
        }
        return node.getCommand().run(new CommandContext<>(source));
    }
}
