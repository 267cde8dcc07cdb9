// Stand-in for Minecraft's class_437 (screen): keeps its children and routes input to them as the
// game does. The first child that takes a press gets the focus, drag and release go to the focused
// child while the left button is held, keys and characters go to the focused child, and Escape
// closes the screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 {
    private final class_2561 title;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;
    private boolean dragging;

    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** Called by the client when the screen is opened: sets the size, then runs method_25426. */
    public void init(class_310 client, int width, int height) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) {
            child.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public void method_25432() {
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 child : children) {
            if (child.method_25402(click, doubled)) {
                if (focused != child) {
                    if (focused != null) focused.method_25365(false);
                    focused = child;
                    child.method_25365(true);
                }
                dragging = click.method_74245() == 0;
                return true;
            }
        }
        return false;
    }

    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        return focused != null && dragging && click.method_74245() == 0 && focused.method_25403(click, deltaX, deltaY);
    }

    public boolean method_25406(class_11909 click) {
        if (click.method_74245() == 0 && dragging) {
            dragging = false;
            return focused != null && focused.method_25406(click);
        }
        return false;
    }

    public boolean method_25404(class_11908 input) {
        if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            class_310.method_1551().method_1507(null);
            return true;
        }
        return focused != null && focused.method_25404(input);
    }

    public boolean method_25400(class_11905 input) {
        return focused != null && focused.method_25400(input);
    }

    public class_2561 title() {
        return title;
    }

    public List<class_339> children() {
        return children;
    }
}
