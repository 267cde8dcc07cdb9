// Stand-in for Minecraft's class_6382 (narration builder): only passed, never used here.
package net.minecraft;

public interface class_6382 {
}
