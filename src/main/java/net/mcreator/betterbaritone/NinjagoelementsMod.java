/*
 * Sets up the mod. The constructor attaches the deferred registers and the payload hook to the mod
 * bus, and puts the static tick handler on the game bus. Payload descriptions collected through
 * addNetworkMessage wait in a list until the payload-registration event fires, and then each one
 * is registered for both directions under one version. A concurrent queue holds delayed server
 * work, and every server tick counts each entry down and runs the entries that reach zero.
 */
package net.mcreator.betterbaritone;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.mcreator.betterbaritone.init.NinjagoelementsModItems;
import net.mcreator.betterbaritone.init.NinjagoelementsModParticleTypes;
import net.mcreator.betterbaritone.init.NinjagoelementsModTabs;
import net.mcreator.betterbaritone.network.NinjagoelementsModVariables;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod("ninjagoelements")
public class NinjagoelementsMod {
	public static final String MODID = "ninjagoelements";

	public NinjagoelementsMod(IEventBus modEventBus) {
		// Registering the class rather than an instance subscribes only its static @SubscribeEvent
		// methods, here tick, to the game event bus.
		NeoForge.EVENT_BUS.register(NinjagoelementsMod.class);
		// registerNetworking drains MESSAGES at the moment this event fires, so a message added
		// after that point is never registered.
		modEventBus.addListener(NinjagoelementsMod::registerNetworking);
		NinjagoelementsModItems.REGISTRY.register(modEventBus);
		NinjagoelementsModParticleTypes.REGISTRY.register(modEventBus);
		NinjagoelementsModTabs.REGISTRY.register(modEventBus);
		NinjagoelementsModVariables.ATTACHMENT_TYPES.register(modEventBus);
		MyModNetworking.register();
		ActiveProcedure.register();
		Passiveworking.register();
	}

	/**
	 * Keeps one payload's type, codec and handler together so that all of them can be registered
	 * later in a single pass.
	 */
	private record NetworkMessage<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		void register(PayloadRegistrar registrar) {
			// The payload may travel either way, so each handler checks the packet flow itself, as
			// IntensityKeyMessage and VariablesSyncMessage do.
			registrar.playBidirectional(type, codec, handler);
		}
	}

	/**
	 * Payloads added in common setup; they reach the network when payload handlers are registered.
	 */
	private static final List<NetworkMessage<?>> MESSAGES = new ArrayList<>();

	/**
	 * Registration follows the order of these calls, because the list keeps insertion order and
	 * duplicates are not filtered.
	 */
	public static <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		MESSAGES.add(new NetworkMessage<>(type, codec, handler));
	}

	private static void registerNetworking(RegisterPayloadHandlersEvent event) {
		// Every payload in the list shares the protocol version held in MyModNetworking.VERSION.
		PayloadRegistrar registrar = event.registrar(MyModNetworking.VERSION);
		MESSAGES.forEach(message -> message.register(registrar));
	}

	private static final class ServerWork {
		/**
		 * This is the remaining countdown, which tick decrements in place on each server tick.
		 */
		int ticks;
		final Runnable action;

		ServerWork(int ticks, Runnable action) {
			this.ticks = ticks;
			this.action = action;
		}
	}

	/**
	 * Client-side clicks queue work too, from the client thread.
	 */
	private static final Collection<ServerWork> WORK_QUEUE = new ConcurrentLinkedQueue<>();

	/**
	 * Runs the action on the server once the given number of server ticks has passed.
	 */
	public static void queueServerWork(int ticks, Runnable action) {
		// With ticks 1 the action runs at the end of the next server tick. With 0 or a negative
		// value it also runs at the next tick, because the decrement comes before the check.
		WORK_QUEUE.add(new ServerWork(ticks, action));
	}

	@SubscribeEvent
	public static void tick(ServerTickEvent.Post event) {
		// Due entries are collected first and run only after removal, so no action runs while the
		// queue is being walked.
		List<ServerWork> due = new ArrayList<>();
		WORK_QUEUE.forEach(work -> {
			// Example: an entry queued with 3 drops to 2, 1 and then 0, so it is due on the third
			// tick after it was queued.
			if (--work.ticks <= 0)
				due.add(work);
		});
		WORK_QUEUE.removeAll(due);
		// Work run here may queue more work, which waits for the next ticks.
		due.forEach(work -> work.action.run());
	}
}
