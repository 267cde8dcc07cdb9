/*
 * Registers a Brigadier command tree rooted at the literal "sgl", with "help" and "version" child
 * literals chained under it by then(); each node's executor sends one fixed text message to the
 * command source and returns 1.
 */
package org.dalmerio.sgl.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * Root {@code /sgl} Brigadier command.
 * Provides help and version sub-commands.
 */
public class SglCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("sgl")
                .executes(context -> {
                    context.getSource().method_9226(() -> class_2561.method_43470(
                            "Super GUI Lib v2 - Use /sgl help for commands"), false);
                    // Brigadier takes the executor's int return as the command result; 1 reports a
                    // single successful run.
                    return 1;
                })
                .then(class_2170.method_9247("help")
                        .executes(context -> {
                            context.getSource().method_9226(() -> class_2561.method_43470(
                                    "Super GUI Lib v2 Commands:\n/sgl - Show this help\n/sgl version - Show version info"), false);
                            return 1;
                        }))
                .then(class_2170.method_9247("version")
                        .executes(context -> {
                            // The text is built inside a supplier passed to the source.
                            context.getSource().method_9226(() -> class_2561.method_43470(
                                    "Super GUI Lib v2.0"), false);
                            return 1;
                        })));
    }
}
