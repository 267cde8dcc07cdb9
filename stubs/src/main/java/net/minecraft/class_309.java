// Stand-in for Minecraft's class_309 (keyboard): holds the clipboard text.
package net.minecraft;

public class class_309 {
    private String clipboard = "";

    public String method_1460() {
        return clipboard;
    }

    public void setClipboard(String text) {
        this.clipboard = text;
    }
}
