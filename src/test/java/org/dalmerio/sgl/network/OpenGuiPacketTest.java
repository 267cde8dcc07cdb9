/*
 * Sends an sgl:open_gui payload through the test client's send command and checks which screen
 * opens. A registered id opens its built screen, as the run output shows. An unknown id prints
 * nothing and leaves the current screen open.
 */
package org.dalmerio.sgl.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import org.dalmerio.sgl.SuperGuiLibClient;
import org.dalmerio.sgl.TestClient;
import org.dalmerio.sgl.api.GuiBuilder;

class OpenGuiPacketTest {
    private final TestClient client = new TestClient();

    @Test
    void theServerOpensTheGuiRegisteredUnderItsId() {
        SuperGuiLibClient.registerGui("packet-test", () -> GuiBuilder.create("Packet test").build());
        assertEquals("[screen] BuiltGuiScreen \"Packet test\"\n", client.run("send sgl:open_gui packet-test"));
    }

    @Test
    void anUnknownIdOpensNothing() {
        SuperGuiLibClient.registerGui("packet-test", () -> GuiBuilder.create("Packet test").build());
        client.run("send sgl:open_gui packet-test");
        // Kept to show that the unknown id leaves this same screen open.
        var open = client.screen();
        assertEquals("", client.run("send sgl:open_gui no-such-gui"));
        assertSame(open, client.screen());
    }
}
