/*
 * Client side of the screen-opening path: code registers screen suppliers under string ids, and
 * when an OpenGuiPacket arrives the matching supplier builds a new screen that the client then
 * shows. It also adds a client-only /sgl testDynImage command that opens TestDynamicImageScreen
 * directly, without any packet or registry lookup.
 */
package org.dalmerio.sgl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.dalmerio.sgl.gui.widget.TestDynamicImageScreen;
import org.dalmerio.sgl.network.OpenGuiPacket;

@Environment(EnvType.CLIENT)
public class SuperGuiLibClient implements ClientModInitializer {
	/**
	 * The map is concurrent, so registrations and the lookup in the packet handler can happen on
	 * different threads; registering an id again replaces its earlier supplier.
	 */
	private static final Map<String, Supplier<class_437>> GUIS = new ConcurrentHashMap<>();

	/**
	 * Registers the screen that OpenGuiPacket(guiId) opens.
	 */
	public static void registerGui(String guiId, Supplier<class_437> screen) {
		GUIS.put(guiId, screen);
	}

	@Override
	public void onInitializeClient() {
		SuperGuiLib.LOGGER.info("Initializing Super GUI Lib v2 Client");
		
		ClientPlayNetworking.registerGlobalReceiver(OpenGuiPacket.ID, (payload, context) -> {
			// The lookup and the screen creation are handed to the client's executor rather than
			// run inside the networking callback.
			context.client().execute(() -> {
				Supplier<class_437> screen = GUIS.get(payload.guiId());
				// The supplier is called on every packet, so each open gets a new screen instance;
				// an unknown id is only logged and the current screen stays as it is.
				if (screen != null) {
					context.client().method_1507(screen.get());
				} else {
					SuperGuiLib.LOGGER.warn("No GUI registered under id {}", payload.guiId());
				}
			});
		});
		
		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
			dispatcher.register(ClientCommandManager.literal("sgl")
				.then(ClientCommandManager.literal("testDynImage")
					.executes(context -> {
						class_310.method_1551().execute(() -> {
							class_310.method_1551().method_1507(new TestDynamicImageScreen());
						});
						context.getSource().sendFeedback(class_2561.method_43470("Opening Dynamic Image Test GUI..."));
						// Returning 1 reports success to the command dispatcher.
						return 1;
					})
				)
			);
		});
		
	}
}
