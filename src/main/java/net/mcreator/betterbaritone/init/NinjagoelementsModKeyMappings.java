/*
 * Defines two client key bindings, the up and down arrows by default, and registers them when the
 * key-mapping event fires. After each client tick, every buffered press becomes one
 * IntensityKeyMessage to the server: true for up and false for down.
 */
package net.mcreator.betterbaritone.init;

import com.mojang.blaze3d.platform.InputConstants;

import net.mcreator.betterbaritone.network.IntensityKeyMessage;
import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/**
 * Client-only: each press of an intensity key sends one payload to the server.
 */
@EventBusSubscriber(Dist.CLIENT)
public class NinjagoelementsModKeyMappings {
	/**
	 * The first argument is the translation key for the binding's name, and the last is the
	 * controls category that both bindings share.
	 */
	public static final KeyMapping INTENUP = new KeyMapping("key.ninjagoelements.intenup", InputConstants.KEY_UP, "key.categories.ninjagoelements");
	public static final KeyMapping INTENDOWN = new KeyMapping("key.ninjagoelements.intendown", InputConstants.KEY_DOWN, "key.categories.ninjagoelements");

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(INTENUP);
		event.register(INTENDOWN);
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		// consumeClick returns true once for each buffered press, so the loop drains every press
		// made since the last tick. Two presses of up within one tick send two messages.
		while (INTENUP.consumeClick())
			ClientPacketDistributor.sendToServer(new IntensityKeyMessage(true));
		while (INTENDOWN.consumeClick())
			ClientPacketDistributor.sendToServer(new IntensityKeyMessage(false));
	}
}
