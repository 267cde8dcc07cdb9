// Stand-in for Minecraft's class_2170 (server command manager): builds literal command nodes.
package net.minecraft;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public final class class_2170 {
    private class_2170() {
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    /** Where commands are registered: the stand-in client runs an integrated server. */
    public enum class_5364 {
        INTEGRATED
    }
}
