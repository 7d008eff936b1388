// Stand-in for NeoForge's NetworkRegistry, part of the host in stubs/: each payload passes through
// its registered StreamCodec to the handler registered for its direction.
package net.neoforged.neoforge.network.registration;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class NetworkRegistry {
	private record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, Set<PacketFlow> flows) {
		@SuppressWarnings("unchecked")
		void deliver(CustomPacketPayload payload, IPayloadContext context) {
			RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
			codec.encode(buffer, (T) payload);
			T received = codec.decode(buffer);
			if (buffer.readableBytes() > 0)
				throw new IllegalStateException("Payload " + payload.type().id() + " left bytes unread");
			handler.handle(received, context);
		}
	}

	private record Context(Player player, PacketFlow flow, Connection connection) implements IPayloadContext {
		@Override
		public CompletableFuture<Void> enqueueWork(Runnable task) {
			// Runs the task at once on the calling thread, while NeoForge hands it to the game's
			// main thread.
			return CompletableFuture.runAsync(task, Runnable::run);
		}
	}

	private static final Map<ResourceLocation, Registration<?>> PAYLOADS = new ConcurrentHashMap<>();

	static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, Set<PacketFlow> flows) {
		if (PAYLOADS.putIfAbsent(type.id(), new Registration<>(codec, handler, flows)) != null)
			throw new IllegalStateException("Payload " + type.id() + " is already registered");
	}

	public static void deliver(CustomPacketPayload payload, PacketFlow flow, Player receiver, Connection connection) {
		Registration<?> registration = PAYLOADS.get(payload.type().id());
		if (registration == null || !registration.flows().contains(flow))
			throw new IllegalStateException("Payload " + payload.type().id() + " is not registered for " + flow);
		registration.deliver(payload, new Context(receiver, flow, connection));
	}
}
