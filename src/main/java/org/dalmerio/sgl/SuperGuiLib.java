/*
 * Common entry point: on initialization it logs, registers OpenGuiPacket as a server-to-client
 * play payload, and hooks SglCommand into server command registration, so the server side can send
 * the packet that SuperGuiLibClient handles.
 */
package org.dalmerio.sgl;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.dalmerio.sgl.command.SglCommand;
import org.dalmerio.sgl.network.OpenGuiPacket;

public class SuperGuiLib implements ModInitializer {
	public static final String MOD_ID = "sgl";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Super GUI Lib v2");
		
		// The payload type is registered during initialization, ahead of any connection, because
		// Fabric can only send or receive a payload type that is already in its registry.
		PayloadTypeRegistry.playS2C().register(OpenGuiPacket.ID, OpenGuiPacket.CODEC);
		
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> 
			SglCommand.register(dispatcher)
		);
	}
}
