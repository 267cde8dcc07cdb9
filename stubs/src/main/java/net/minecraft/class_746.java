// Stand-in for Minecraft's class_746 (the client's player): the sounds it plays are printed.
package net.minecraft;

import java.util.function.Consumer;

public class class_746 {
    private final Consumer<String> out;

    public class_746(Consumer<String> out) {
        this.out = out;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        out.accept("[sound] " + sound.id());
    }
}
