// Stand-in for Minecraft's class_638 (the client's world): its time counts ticks since it was
// created, 20 a second.
package net.minecraft;

public class class_638 {
    private final long createdNanos = System.nanoTime();

    public long method_75260() {
        return (System.nanoTime() - createdNanos) / 50_000_000L;
    }
}
