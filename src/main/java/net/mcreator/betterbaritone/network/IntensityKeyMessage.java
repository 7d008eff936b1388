/*
 * Carries a single boolean from client to server that says which intensity key was pressed. During
 * common setup the type, codec and handler are handed to NinjagoelementsMod's list, which
 * registers them once payload handlers are registered. On the server the handler moves to the main
 * thread and runs IntenupProcedure or IntendownProcedure for the sending player.
 */
package net.mcreator.betterbaritone.network;

import net.mcreator.betterbaritone.NinjagoelementsMod;
import net.mcreator.betterbaritone.procedures.IntendownProcedure;
import net.mcreator.betterbaritone.procedures.IntenupProcedure;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sent by the intensity keys: the server raises or lowers the sender's intensity.
 */
@EventBusSubscriber
public record IntensityKeyMessage(boolean raise) implements CustomPacketPayload {
	/**
	 * The id combines the mod's namespace with key_intensity. Both sides must agree on it for the
	 * payload to be matched.
	 */
	public static final Type<IntensityKeyMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(NinjagoelementsMod.MODID, "key_intensity"));
	/**
	 * The wire form is just the raise flag, written and read as one boolean in the same position.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, IntensityKeyMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, IntensityKeyMessage message) -> buffer.writeBoolean(message.raise()),
			(RegistryFriendlyByteBuf buffer) -> new IntensityKeyMessage(buffer.readBoolean()));

	@Override
	public Type<IntensityKeyMessage> type() {
		return TYPE;
	}

	public static void handleData(final IntensityKeyMessage message, final IPayloadContext context) {
		// The payload is registered for both directions, so anything arriving clientbound is
		// ignored here.
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// enqueueWork moves the procedure off the network thread that decoded the packet and
			// onto the main game thread, where player state may be changed.
			context.enqueueWork(() -> {
				if (message.raise())
					IntenupProcedure.execute(context.player());
				else
					IntendownProcedure.execute(context.player());
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		NinjagoelementsMod.addNetworkMessage(TYPE, STREAM_CODEC, IntensityKeyMessage::handleData);
	}
}
