// Stand-in for Minecraft's class_310 (the game client): the open screen, the tasks queued for the
// client thread, the text renderer, keyboard, player, world and texture manager.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {
    private static volatile class_310 instance;

    public final class_327 field_1772 = new class_327();
    public final class_309 field_1774 = new class_309();
    public class_746 field_1724;
    public class_638 field_1687;

    private final class_1060 textures = new class_1060();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final int width;
    private final int height;
    private class_437 screen;

    /** Makes a client whose screens are width x height GUI pixels; it becomes the instance. */
    public class_310(int width, int height) {
        this.width = width;
        this.height = height;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Queues a task for the client thread; {@link #runTasks()} runs it. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    /** Opens a screen (null closes); the one open before is removed. */
    public void method_1507(class_437 next) {
        if (screen != null) {
            screen.method_25432();
        }
        screen = next;
        if (next != null) {
            next.init(this, width, height);
        }
    }

    public class_437 screen() {
        return screen;
    }

    public class_1060 method_1531() {
        return textures;
    }
}
