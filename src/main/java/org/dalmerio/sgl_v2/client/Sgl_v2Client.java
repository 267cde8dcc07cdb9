/*
 * Client-only mod entry point; its client initializer is empty, so nothing is registered when the
 * client starts.
 */
package org.dalmerio.sgl_v2.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Sgl_v2Client implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
