/*
 * Starts the test client and checks what it prints. The main entrypoints must run before the
 * client ones, and a codec must be registered for the sgl:open_gui server-to-client payload. The
 * /sgl testDynImage command must open the dynamic image screen, and a data-generation run must
 * report its one generator.
 */
package org.dalmerio.sgl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.main.Main;

import org.dalmerio.sgl.gui.widget.TestDynamicImageScreen;

class LoaderTest {
    @Test
    void theEntrypointsOfFabricModJsonRunMainThenClient() {
        TestClient client = new TestClient();
        // The four lines must appear together and in this order, with other output allowed around
        // them; the whole printed text is the failure message.
        assertTrue(client.printed().contains("[loader] main org.dalmerio.sgl.SuperGuiLib\n"
                + "[loader] main org.dalmerio.sgl_v2.Sgl_v2\n"
                + "[loader] client org.dalmerio.sgl.SuperGuiLibClient\n"
                + "[loader] client org.dalmerio.sgl_v2.client.Sgl_v2Client\n"), client.printed());
        assertNotNull(PayloadTypeRegistry.playS2C().codec("sgl:open_gui"));
    }

    @Test
    void testDynImageOpensTheTestScreen() {
        TestClient client = new TestClient();
        // startsWith requires the chat line and then the screen line to come first and leaves
        // anything printed after them unchecked.
        assertTrue(client.run("/sgl testDynImage").startsWith(
                "[chat] Opening Dynamic Image Test GUI...\n[screen] TestDynamicImageScreen \"SGL Dynamic Image Test\"\n"));
        assertInstanceOf(TestDynamicImageScreen.class, client.screen());
    }

    @Test
    void dataGenerationRunsTheDatagenEntrypoint() {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        Main.dataGen(new PrintStream(printed, true, StandardCharsets.UTF_8));
        assertEquals("[datagen] org.dalmerio.sgl_v2.client.Sgl_v2DataGenerator created 1 pack(s)\n",
                printed.toString(StandardCharsets.UTF_8));
    }
}
