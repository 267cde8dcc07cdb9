/*
 * Mod entry point whose initializer is empty, so nothing is registered at startup.
 */
package org.dalmerio.sgl_v2;

import net.fabricmc.api.ModInitializer;

public class Sgl_v2 implements ModInitializer {

	@Override
	public void onInitialize() {
	}
}
