/*
 * Holds the mod's per-player and per-world values and keeps the client's copies in step with the
 * server. Player values live in an attachment registered on the mod bus. World values are saved
 * data taken from a server level's storage, and a single static instance stands in for them on the
 * client. Calling markSyncDirty queues a sync. The next player tick sends that player's values to
 * them, the next level tick sends world values to every player in that dimension, and the client
 * handler reads the received tag into its copy.
 */
package net.mcreator.betterbaritone.network;

import net.mcreator.betterbaritone.NinjagoelementsMod;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Player variables live in a serializable attachment saved with the player, map variables in saved
 * data kept with the world. Values marked dirty reach the client's copy on the next tick.
 */
@EventBusSubscriber
public class NinjagoelementsModVariables {
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, NinjagoelementsMod.MODID);
	/**
	 * A serializable attachment saves and loads with the player through serializeNBT and
	 * deserializeNBT. The no-argument constructor supplies all-zero, false defaults for a player
	 * who has no data yet.
	 */
	public static final DeferredHolder<AttachmentType<?>, AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables", () -> AttachmentType.serializable(PlayerVariables::new).build());

	@SubscribeEvent
	public static void registerMessages(FMLCommonSetupEvent event) {
		// Puts the sync payload in the mod's list, which is registered later when the payload
		// handler event fires.
		NinjagoelementsMod.addNetworkMessage(VariablesSyncMessage.TYPE, VariablesSyncMessage.STREAM_CODEC, VariablesSyncMessage::handleData);
	}

	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// A client that joins holds none of the values yet.
		event.getEntity().getData(PLAYER_VARIABLES).markSyncDirty();
		// Called with the player's server level, get returns that level's saved data, creating it
		// if none exists.
		MapVariables.get(event.getEntity().level()).markSyncDirty();
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		// Only a ServerPlayer has a connection to send to, so the client-side tick of the same
		// player does nothing here.
		if (event.getEntity() instanceof ServerPlayer player) {
			PlayerVariables vars = player.getData(PLAYER_VARIABLES);
			if (vars.syncDirty) {
				// The flag is cleared as the packet is sent, so several marks within one tick
				// still produce a single packet.
				vars.syncDirty = false;
				PacketDistributor.sendToPlayer(player, new VariablesSyncMessage(false, vars.serializeNBT(player.registryAccess())));
			}
		}
	}

	@SubscribeEvent
	public static void onLevelTick(LevelTickEvent.Post event) {
		if (event.getLevel() instanceof ServerLevel level) {
			MapVariables vars = MapVariables.get(level);
			if (vars.syncDirty) {
				vars.syncDirty = false;
				// A fresh tag is filled by save each time. Each level ticks on its own, so a
				// dimension's players receive only that level's data.
				PacketDistributor.sendToPlayersInDimension(level, new VariablesSyncMessage(true, vars.save(new CompoundTag(), level.registryAccess())));
			}
		}
	}

	public static class PlayerVariables implements INBTSerializable<CompoundTag> {
		/**
		 * This flag is not written by serializeNBT, so it starts as false again after loading.
		 */
		boolean syncDirty = false;
		public double element = 0;
		public double intensity = 0;
		public double lvl = 0;
		public double exp = 0;
		public double placex = 0;
		public double placez = 0;
		public boolean joined = false;

		@Override
		public CompoundTag serializeNBT(HolderLookup.Provider lookupProvider) {
			CompoundTag nbt = new CompoundTag();
			nbt.putDouble("element", element);
			nbt.putDouble("intensity", intensity);
			nbt.putDouble("lvl", lvl);
			nbt.putDouble("exp", exp);
			nbt.putDouble("placex", placex);
			nbt.putDouble("placez", placez);
			nbt.putBoolean("joined", joined);
			return nbt;
		}

		@Override
		public void deserializeNBT(HolderLookup.Provider lookupProvider, CompoundTag nbt) {
			// getDouble and getBoolean return 0 or false for a missing key, so a tag lacking a
			// field loads that field at its default.
			element = nbt.getDouble("element");
			intensity = nbt.getDouble("intensity");
			lvl = nbt.getDouble("lvl");
			exp = nbt.getDouble("exp");
			placex = nbt.getDouble("placex");
			placez = nbt.getDouble("placez");
			joined = nbt.getBoolean("joined");
		}

		public void markSyncDirty() {
			syncDirty = true;
		}

		/**
		 * Only marks the values dirty. The send waits for the next server tick of the player who
		 * owns this attachment.
		 */
		public void syncPlayerVariables(Entity entity) {
			markSyncDirty();
		}
	}

	public static class MapVariables extends SavedData {
		public static final String DATA_NAME = "ninjagoelements_mapvars";
		/**
		 * This is the client's copy. The sync handler reads into it, and get returns it for any
		 * world that is not a ServerLevel.
		 */
		static MapVariables clientSide = new MapVariables();
		boolean syncDirty = false;
		public double placey = 0;

		/**
		 * The storage factory uses this when stored data exists under DATA_NAME. Otherwise it uses
		 * the no-argument constructor.
		 */
		public static MapVariables load(CompoundTag tag, HolderLookup.Provider lookupProvider) {
			MapVariables data = new MapVariables();
			data.read(tag);
			return data;
		}

		/**
		 * Both load and the client sync handler call this, so saved data and synced data are
		 * parsed from the same keys.
		 */
		void read(CompoundTag nbt) {
			placey = nbt.getDouble("placey");
		}

		@Override
		public CompoundTag save(CompoundTag nbt, HolderLookup.Provider lookupProvider) {
			nbt.putDouble("placey", placey);
			return nbt;
		}

		public void markSyncDirty() {
			// setDirty makes the server write this data with the world's next save. syncDirty
			// separately triggers the send to clients on the next level tick.
			setDirty();
			syncDirty = true;
		}

		public void syncData(LevelAccessor world) {
			markSyncDirty();
		}

		public static MapVariables get(LevelAccessor world) {
			if (world instanceof ServerLevel level)
				return level.getDataStorage().computeIfAbsent(new SavedData.Factory<>(MapVariables::new, MapVariables::load), DATA_NAME);
			return clientSide;
		}
	}

	/**
	 * The server's player variables, or its map variables when world is set, for the client's copy.
	 */
	public record VariablesSyncMessage(boolean world, CompoundTag data) implements CustomPacketPayload {
		public static final Type<VariablesSyncMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(NinjagoelementsMod.MODID, "variables_sync"));
		/**
		 * The world flag is written before the tag, and the reader takes them in that same order.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, VariablesSyncMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, VariablesSyncMessage message) -> buffer.writeBoolean(message.world()).writeNbt(message.data()),
				(RegistryFriendlyByteBuf buffer) -> new VariablesSyncMessage(buffer.readBoolean(), buffer.readNbt()));

		@Override
		public Type<VariablesSyncMessage> type() {
			return TYPE;
		}

		public static void handleData(final VariablesSyncMessage message, final IPayloadContext context) {
			// The payload is registered for both directions, so anything arriving serverbound is
			// ignored here.
			if (context.flow() == PacketFlow.CLIENTBOUND) {
				context.enqueueWork(() -> {
					if (message.world())
						MapVariables.clientSide.read(message.data());
					else
						context.player().getData(PLAYER_VARIABLES).deserializeNBT(context.player().registryAccess(), message.data());
				});
			}
		}
	}
}
