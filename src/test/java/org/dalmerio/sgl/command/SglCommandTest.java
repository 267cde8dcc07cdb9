/*
 * Runs /sgl commands through the test client and compares each chat reply exactly, including
 * newlines, for the bare command, help, version and an unknown subcommand.
 */
package org.dalmerio.sgl.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import org.dalmerio.sgl.TestClient;

class SglCommandTest {
    private final TestClient client = new TestClient();

    @Test
    void sglPointsToHelp() {
        assertEquals("[chat] Super GUI Lib v2 - Use /sgl help for commands\n", client.run("/sgl"));
    }

    @Test
    void helpListsTheCommands() {
        assertEquals("[chat] Super GUI Lib v2 Commands:\n/sgl - Show this help\n/sgl version - Show version info\n",
                client.run("/sgl help"));
    }

    @Test
    void versionTypedOnTheClientReachesTheServer() {
        assertEquals("[chat] Super GUI Lib v2.0\n", client.run("/sgl version"));
    }

    @Test
    void anUnknownSubcommandFails() {
        // An unknown subcommand gets the generic incorrect-argument line, not the help text.
        assertEquals("[chat] Incorrect argument for command: sgl nope\n", client.run("/sgl nope"));
    }
}
