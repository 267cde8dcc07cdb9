// Stand-in for Minecraft's class_1043 (texture backed by a native image).
package net.minecraft;

import java.util.function.Supplier;

public class class_1043 {
    private final Supplier<String> name;
    private final class_1011 image;

    public class_1043(Supplier<String> name, class_1011 image) {
        this.name = name;
        this.image = image;
    }

    public class_1011 image() {
        return image;
    }

    @Override
    public String toString() {
        return name.get();
    }
}
