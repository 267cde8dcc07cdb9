// Stand-in for Brigadier's CommandSyntaxException: a typed line that cannot be run.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    /** Why the line failed: the first word, or a later one, is not known. */
    public enum Type {
        UNKNOWN_COMMAND("Unknown or incomplete command"),
        UNKNOWN_ARGUMENT("Incorrect argument for command");

        private final String message;

        Type(String message) {
            this.message = message;
        }
    }

    private final Type type;

    public CommandSyntaxException(Type type, String input) {
        super(type.message + ": " + input);
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
