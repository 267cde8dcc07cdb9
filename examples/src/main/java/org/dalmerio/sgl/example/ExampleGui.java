/*
 * Registers, when the client starts, a GUI under the id "example": a 300x200 panel with 16 px
 * spacing over a tiled 16x16 stone texture, holding a shadowed title, a button with a one-second
 * cooldown, a slider, a text field and four more labels. Each callback only prints to standard
 * output.
 */
package org.dalmerio.sgl.example;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_2960;

import org.dalmerio.sgl.SuperGuiLibClient;
import org.dalmerio.sgl.api.GuiBuilder;
import org.dalmerio.sgl.gui.TexturePanel;

/**
 * Another mod's use of the library: a GUI built with GuiBuilder, which the server opens by sending
 * OpenGuiPacket("example").
 */
public class ExampleGui implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        GuiBuilder gui = GuiBuilder.create("Example")
                .panelSize(300, 200)
                .componentSpacing(16)
                .backgroundTexture(class_2960.method_60655("minecraft", "textures/block/stone.png"), 16, 16)
                .textureMode(TexturePanel.TextureMode.TILED);
        gui.label("Super GUI Lib example").color(0xFFFFFF55).shadow(true).add();
        gui.button("Press me").cooldownSeconds(1).onPress(() -> System.out.println("[example] pressed")).add();
        gui.slider("Volume").onChange(value -> System.out.printf("[example] volume %.2f%n", value)).add();
        gui.textField().placeholder("Type, then Enter").onSubmit(text -> System.out.println("[example] submitted " + text)).add();
        // The label text says these four lines reach below the panel's edge, so the panel has
        // content to scroll.
        for (int line = 1; line <= 4; line++) {
            gui.label("Line " + line + " of the content below the panel's edge").add();
        }
        // Passing gui::build rather than a built screen leaves the building to whenever the
        // registry calls it, not once here.
        SuperGuiLibClient.registerGui("example", gui::build);
    }
}
