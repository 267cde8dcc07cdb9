// Stand-in for Minecraft's class_7157 (command registry access): only passed, never used here.
package net.minecraft;

public interface class_7157 {
}
