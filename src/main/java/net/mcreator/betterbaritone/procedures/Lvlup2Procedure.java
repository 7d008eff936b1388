/*
 * Grants experience when a player left-clicks empty air with an empty main hand, and raises the
 * level once exp passes lvl squared times 0.8. The client listener sends an empty payload to the
 * server and also runs execute locally, while the server handler runs execute for the sending
 * player. The payload is registered at common setup, and the gain rules match the block-click
 * version.
 */
package net.mcreator.betterbaritone.procedures;

import java.text.DecimalFormat;

import javax.annotation.Nullable;

import net.mcreator.betterbaritone.NinjagoelementsMod;
import net.mcreator.betterbaritone.network.NinjagoelementsModVariables;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(Dist.CLIENT)
public class Lvlup2Procedure {
	@SubscribeEvent
	public static void onLeftClick(PlayerInteractEvent.LeftClickEmpty event) {
		// The payload carries no data; the server finds out which player clicked from the
		// connection context.
		ClientPacketDistributor.sendToServer(new Lvlup2Message());
		execute(event.getEntity());
	}

	@EventBusSubscriber
	public record Lvlup2Message() implements CustomPacketPayload {
		public static final Type<Lvlup2Message> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ninjagoelements", "procedure_lvlup_2"));
		/**
		 * Encoding writes nothing and decoding builds a new empty message, so the packet is a bare
		 * signal.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, Lvlup2Message> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, Lvlup2Message message) -> {
		},
				(RegistryFriendlyByteBuf buffer) -> new Lvlup2Message());

		@Override
		public Type<Lvlup2Message> type() {
			return TYPE;
		}

		public static void handleData(final Lvlup2Message message, final IPayloadContext context) {
			// Only client-to-server deliveries are handled; a payload arriving the other way is
			// ignored.
			if (context.flow() == PacketFlow.SERVERBOUND) {
				// enqueueWork moves the update onto the server's main thread. The chunk check
				// skips a player whose position is not in a loaded chunk.
				context.enqueueWork(() -> {
					if (!context.player().level().hasChunkAt(context.player().blockPosition()))
						return;
					execute(context.player());
				}).exceptionally(e -> {
					// Any exception from the queued work disconnects the client, using the
					// exception's message as the reason.
					context.connection().disconnect(Component.literal(e.getMessage()));
					return null;
				});
			}
		}

		@SubscribeEvent public static void registerMessage(FMLCommonSetupEvent event) {
			// Registers the type, codec and handler together, and the payload can only be decoded
			// once this has run during setup.
			NinjagoelementsMod.addNetworkMessage(Lvlup2Message.TYPE, Lvlup2Message.STREAM_CODEC, Lvlup2Message::handleData);
		}
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// An air main-hand item means an empty hand. A non-living entity gets ItemStack.EMPTY,
		// whose item is also air, so it passes this check as well.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == Blocks.AIR.asItem()) {
			if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity) > 0) {
				{
					NinjagoelementsModVariables.PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
					_vars.exp = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).exp) + (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity);
					_vars.markSyncDirty();
				}
			} else {
				{
					NinjagoelementsModVariables.PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
					_vars.exp = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).exp) + 0.25;
					_vars.markSyncDirty();
				}
			}
			// exp is cumulative and is not reset here. At lvl 0 the bar is 0, so the first gain of
			// 0.25 reaches level 1. At lvl 3 the bar is 7.2, so exp of 7.25 gives level 4. Each
			// click adds at most one level.
			if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).exp) > (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).lvl)
					* (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).lvl) * 0.8) {
				{
					NinjagoelementsModVariables.PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
					_vars.lvl = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).lvl) + 1;
					_vars.markSyncDirty();
				}
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("level increased to " + new DecimalFormat("##").format((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).lvl))),
							true);
			}
		}
	}
}
