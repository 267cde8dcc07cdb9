// Stand-in for Minecraft's class_6880 (registry entry): comp_349() is the registered value.
package net.minecraft;

public record class_6880<T>(T comp_349) {
}
