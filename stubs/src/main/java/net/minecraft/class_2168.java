// Stand-in for Minecraft's class_2168 (server command source): feedback goes to the player's chat.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_2168 {
    private final Consumer<class_2561> chat;

    public class_2168(Consumer<class_2561> chat) {
        this.chat = chat;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        chat.accept(feedback.get());
    }
}
