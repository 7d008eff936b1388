/*
 * Runs an element ability for a player: a serverbound packet with no body makes the server call
 * execute with the sender, which reads the player's element and intensity variables. When the look
 * vector points steeply down, the effect fills rings around the player; otherwise it steps along
 * the horizontal part of the look direction. Element 0 spawns lightning, 1 places two stacked
 * stone blocks, 2 places fire, 3 places two water blocks and 4 places two frosted ice blocks. For
 * 1 to 4, each position passes through the placex and placez player variables and the world-wide
 * placey map variable, and a task set to air is queued with a delay of 10.
 */
package net.mcreator.betterbaritone.procedures;

import javax.annotation.Nullable;

import net.mcreator.betterbaritone.NinjagoelementsMod;
import net.mcreator.betterbaritone.network.NinjagoelementsModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * An older form of the root ActiveProcedure, which clicks reach; this class is not subscribed.
 */
public class Active2Procedure {

	/**
	 * LeftClickEmpty is raised on the client, so this handler is where a click into empty air
	 * would turn into a server request.
	 */
	@SubscribeEvent
	public static void onLeftClick(PlayerInteractEvent.LeftClickEmpty event) {
		PacketDistributor.sendToServer(new Active2Message());
		// This handler is not registered. The packet makes the server run the
		// ability, and the local call runs it again on the client's level. Lightning is only
		// spawned when the level is a ServerLevel, so the client copy never spawns bolts.
		execute(event.getLevel(), event.getEntity());
	}

	/**
	 * This message does not contain any payload data, as its the mere receiving of the packet
	 * that seals the deal.
	 */
	@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
	public record Active2Message() implements CustomPacketPayload {
		/**
		 * The packet is identified by the id ninjagoelements:procedure_active_2, and both sides
		 * must register this same id for the payload to be matched to this record.
		 */
		public final static Type<Active2Message> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ninjagoelements", "procedure_active_2"));
		/**
		 * The encoder writes nothing and the decoder just builds a new instance, so the packet has
		 * a body of zero bytes.
		 */
		public final static StreamCodec<RegistryFriendlyByteBuf, Active2Message> STREAM_CODEC = StreamCodec.of(
				(RegistryFriendlyByteBuf buffer, Active2Message message) -> {
				},
				(RegistryFriendlyByteBuf buffer) -> new Active2Message());

		/**
		 * Returns the shared TYPE so the network layer can find the codec and handler registered
		 * for it.
		 */
		@Override
		public Type<Active2Message> type() {
			return TYPE;
		}

		/**
		 * Acts only on packets that travelled from client to server; a copy arriving on the client
		 * is ignored.
		 */
		public static void handleData(final Active2Message message, final IPayloadContext context) {
			if (context.flow() == PacketFlow.SERVERBOUND) {
				// enqueueWork moves the ability onto the main game thread, because it reads and
				// writes blocks and entities.
				context.enqueueWork(() -> {
					// Drops the request when the chunk under the sender is not loaded, so no block
					// scan starts around an unloaded position.
					if (!context.player().level().hasChunkAt(context.player().blockPosition()))
						return;
					// Uses the sender's own level and player, so the client only decides when the
					// ability fires, not where or with which element.
					execute(context.player().level(), context.player());
				}).exceptionally(e -> {
					// Any exception thrown by the queued task ends the sender's connection, with
					// the exception message as the shown reason.
					context.connection().disconnect(Component.literal(e.getMessage()));
					// exceptionally must complete its future with a value; null stands for no
					// result.
					return null;
				});
			}
		}

		/**
		 * Runs at common setup on the mod bus and hands the id, codec and handler to the mod's
		 * registration helper; without this the packet could not be decoded.
		 */
		@SubscribeEvent
		public static void registerMessage(FMLCommonSetupEvent event) {
			NinjagoelementsMod.addNetworkMessage(Active2Message.TYPE, Active2Message.STREAM_CODEC, Active2Message::handleData);
		}
	}

	/**
	 * Public entry point that supplies a null event and runs the full ability.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	/**
	 * Tests element against 0 to 4 in turn; at most one branch matches, and any other value places
	 * nothing.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		// A null entity has no position or data, so the call returns before touching the world.
		if (entity == null)
			return;
		// posx, posz and posy are the running offsets of line mode, while radius, x_off, z_off and
		// angle drive ring mode; all start at 0 and are shared by the loops below.
		double posx = 0;
		double posz = 0;
		double posy = 0;
		double radius = 0;
		double x_off = 0;
		double z_off = 0;
		double angle = 0;
		double placex = 0;
		double placey = 0;
		double placez = 0;
		// A non-living entity gets ItemStack.EMPTY, whose item is air, so it passes; a living
		// entity passes only with an empty main hand. Only elements 0, 1 and 2 sit inside this
		// test, so elements 3 and 4 run whatever the hand holds.
		if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.getMainHandItem() : ItemStack.EMPTY).getItem() == Blocks.AIR.asItem()) {
			// Element 0 spawns lightning only, and nothing is queued for removal.
			if (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).element == 0) {
				// The look vector has length 1, so y below -0.9 means looking down by more than
				// about 64 degrees (asin 0.9); that selects ring mode, and any other angle selects
				// line mode.
				if (entity.getLookAngle().y < -0.9) {
					// One ring per whole unit of intensity after the int cast: intensity 2.7 gives
					// rings at radius 1 and 2, 72 strikes in all, and intensity below 1 gives
					// none.
					for (int index0 = 0; index0 < (int) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity; index0++) {
						// radius grows before each ring is drawn, so the first ring already lies 1
						// block from the player.
						radius = radius + 1;
						// 36 points 10 degrees apart make a full turn; angle is never reset, but
						// 36 steps add 2π, so each ring starts at the same bearing.
						for (int index1 = 0; index1 < 36; index1++) {
							// At angle 0 and radius 1 the offset is (1, 0), one block along +x; at
							// 90 degrees it is (0, 1), one block along +z.
							x_off = Math.cos(angle) * radius;
							z_off = Math.sin(angle) * radius;
							// posy starts again at 0 for each position. The
							// loop stops at the first air block found at posy + 1 above the
							// player's feet.
							posy = 0;
							while (!world.getBlockState(BlockPos.containing(entity.getX() + x_off, entity.getY() + posy + 1, entity.getZ() + z_off)).isAir()) {
								posy = posy + 1;
							}
							// The instanceof test skips client levels and also yields the
							// ServerLevel that entity creation and adding need.
							if (world instanceof ServerLevel _level) {
								LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level, EntitySpawnReason.TRIGGERED);
								// atBottomCenterOf puts the bolt at the centre of the block floor
								// at Y + posy, one below the air block the scan found.
								entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(entity.getX() + x_off, entity.getY() + posy, entity.getZ() + z_off)));
								_level.addFreshEntity(entityToSpawn);
							}
							// Math.toRadians(10) is about 0.1745, the radian step that cos and sin
							// expect.
							angle = angle + Math.toRadians(10);
						}
					}
				} else {
					// Line mode doubles intensity before truncating, so intensity 1.5 gives 3
					// steps and intensity 2 gives 4.
					for (int index3 = 0; index3 < (int) (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 2); index3++) {
						// Each step adds the horizontal part of the look vector: facing level
						// along +x with intensity 2 puts strikes at x+1 to x+4, and tilting the
						// view up or down shortens each step.
						posx = posx + entity.getLookAngle().x;
						posz = posz + entity.getLookAngle().z;
						// posy is not reset between steps in line mode, so each scan resumes at
						// the last height and the line can climb over blocks but does not drop
						// back down.
						while (!world.getBlockState(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 1, entity.getZ() + posz)).isAir()) {
							posy = posy + 1;
						}
						if (world instanceof ServerLevel _level) {
							LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level, EntitySpawnReason.TRIGGERED);
							entityToSpawn.moveTo(Vec3.atBottomCenterOf(BlockPos.containing(entity.getX() + posx, entity.getY() + posy, entity.getZ() + posz)));
							_level.addFreshEntity(entityToSpawn);
						}
					}
				}
			}
			// Element 1 places two stacked stone blocks per position, and both are cleared later.
			if (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).element == 1) {
				if (entity.getLookAngle().y < -0.9) {
					for (int index5 = 0; index5 < (int) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity; index5++) {
						radius = radius + 1;
						for (int index6 = 0; index6 < 36; index6++) {
							x_off = Math.cos(angle) * radius;
							z_off = Math.sin(angle) * radius;
							posy = 0;
							// This scan tests Y + posy itself, so the first air at or above foot
							// level is filled, one lower than element 0's test.
							while (!world.getBlockState(BlockPos.containing(entity.getX() + x_off, entity.getY() + posy + 0, entity.getZ() + z_off)).isAir()) {
								posy = posy + 1;
							}
							// Flag 3 makes setBlock update neighbours and send the change to
							// clients.
							world.setBlock(BlockPos.containing(entity.getX() + x_off, entity.getY() + posy + 0, entity.getZ() + z_off), Blocks.STONE.defaultBlockState(), 3);
							// The upper block is set whatever is there, since only the lower
							// position was tested for air.
							world.setBlock(BlockPos.containing(entity.getX() + x_off, entity.getY() + posy + 1, entity.getZ() + z_off), Blocks.STONE.defaultBlockState(),
									3);
							{
								// placex and placez are stored in the player's data and placey in
								// the world-wide map data, and each write is followed by its own
								// sync call.
								NinjagoelementsModVariables.PlayerVariables _vars = (NinjagoelementsModVariables.PlayerVariables) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
								_vars.placex = entity.getX() + x_off;
								_vars.syncPlayerVariables(entity);
							}
							{
								// placey lives in data shared by the whole world rather than on
								// the player, and it is read back right after being written.
								NinjagoelementsModVariables.MapVariables _vars = NinjagoelementsModVariables.MapVariables.get(world);
								_vars.placey = entity.getY() + posy + 0;
								_vars.syncData(world);
							}
							{
								NinjagoelementsModVariables.PlayerVariables _vars = (NinjagoelementsModVariables.PlayerVariables) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
								_vars.placez = entity.getZ() + z_off;
								_vars.syncPlayerVariables(entity);
							}
							{
								// The task clears the position that placex, placey and placez hold
								// when it is queued, before the next position overwrites them.
								BlockPos remove1 = BlockPos.containing(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placex, NinjagoelementsModVariables.MapVariables.get(world).placey, entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placez);
								// After a delay of 10 in the mod's server work queue, the captured
								// position and the block above it become air, whatever occupies
								// them by then.
								NinjagoelementsMod.queueServerWork(10, () -> {
									world.setBlock(remove1,
											Blocks.AIR.defaultBlockState(), 3);
									world.setBlock(remove1.above(),
											Blocks.AIR.defaultBlockState(), 3);
								});
							}
							angle = angle + Math.toRadians(10);
						}
					}
				} else {
					// Same line walk as element 0, placing stone at the found height and one block
					// above it.
					for (int index8 = 0; index8 < (int) (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 2); index8++) {
						posx = posx + entity.getLookAngle().x;
						posz = posz + entity.getLookAngle().z;
						// posy again carries over from step to step, so the stone line only
						// climbs.
						while (!world.getBlockState(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 0, entity.getZ() + posz)).isAir()) {
							posy = posy + 1;
						}
						world.setBlock(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 0, entity.getZ() + posz), Blocks.STONE.defaultBlockState(), 3);
						world.setBlock(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 1, entity.getZ() + posz), Blocks.STONE.defaultBlockState(), 3);
						{
							NinjagoelementsModVariables.PlayerVariables _vars = (NinjagoelementsModVariables.PlayerVariables) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
							_vars.placex = entity.getX() + posx;
							_vars.syncPlayerVariables(entity);
						}
						{
							NinjagoelementsModVariables.MapVariables _vars = NinjagoelementsModVariables.MapVariables.get(world);
							_vars.placey = entity.getY() + posy + 0;
							_vars.syncData(world);
						}
						{
							NinjagoelementsModVariables.PlayerVariables _vars = (NinjagoelementsModVariables.PlayerVariables) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
							_vars.placez = entity.getZ() + posz;
							_vars.syncPlayerVariables(entity);
						}
						{
							// Built from the values just synced, so it equals the position filled
							// in this step.
							BlockPos remove1 = BlockPos.containing(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placex, NinjagoelementsModVariables.MapVariables.get(world).placey, entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placez);
							NinjagoelementsMod.queueServerWork(10, () -> {
								world.setBlock(remove1,
										Blocks.AIR.defaultBlockState(), 3);
								world.setBlock(remove1.above(),
										Blocks.AIR.defaultBlockState(), 3);
							});
						}
					}
				}
			}
			// Element 2 places a single fire block per position.
			if (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).element == 2) {
				if (entity.getLookAngle().y < -0.9) {
					for (int index10 = 0; index10 < (int) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity; index10++) {
						radius = radius + 1;
						for (int index11 = 0; index11 < 36; index11++) {
							x_off = Math.cos(angle) * radius;
							z_off = Math.sin(angle) * radius;
							posy = 0;
							while (!world.getBlockState(BlockPos.containing(entity.getX() + x_off, entity.getY() + posy + 0, entity.getZ() + z_off)).isAir()) {
								posy = posy + 1;
							}
							// Only one block is set here, so the removal task below clears one
							// block rather than two.
							world.setBlock(BlockPos.containing(entity.getX() + x_off, entity.getY() + posy + 0, entity.getZ() + z_off), Blocks.FIRE.defaultBlockState(), 3);
							{
								NinjagoelementsModVariables.PlayerVariables _vars = (NinjagoelementsModVariables.PlayerVariables) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
								_vars.placex = entity.getX() + x_off;
								_vars.syncPlayerVariables(entity);
							}
							{
								NinjagoelementsModVariables.MapVariables _vars = NinjagoelementsModVariables.MapVariables.get(world);
								_vars.placey = entity.getY() + posy + 0;
								_vars.syncData(world);
							}
							{
								NinjagoelementsModVariables.PlayerVariables _vars = (NinjagoelementsModVariables.PlayerVariables) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
								_vars.placez = entity.getZ() + z_off;
								_vars.syncPlayerVariables(entity);
							}
							{
								BlockPos remove1 = BlockPos.containing(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placex, NinjagoelementsModVariables.MapVariables.get(world).placey, entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placez);
								NinjagoelementsMod.queueServerWork(10, () -> {
									world.setBlock(remove1,
											Blocks.AIR.defaultBlockState(), 3);
								});
							}
							angle = angle + Math.toRadians(10);
						}
					}
				} else {
					// Fire line: intensity × 2 steps, one fire block each, with posy carried over.
					for (int index13 = 0; index13 < (int) (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 2); index13++) {
						posx = posx + entity.getLookAngle().x;
						posz = posz + entity.getLookAngle().z;
						while (!world.getBlockState(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 0, entity.getZ() + posz)).isAir()) {
							posy = posy + 1;
						}
						world.setBlock(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 0, entity.getZ() + posz), Blocks.FIRE.defaultBlockState(), 3);
						{
							NinjagoelementsModVariables.PlayerVariables _vars = (NinjagoelementsModVariables.PlayerVariables) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
							_vars.placex = entity.getX() + posx;
							_vars.syncPlayerVariables(entity);
						}
						{
							NinjagoelementsModVariables.MapVariables _vars = NinjagoelementsModVariables.MapVariables.get(world);
							_vars.placey = entity.getY() + posy + 0;
							_vars.syncData(world);
						}
						{
							NinjagoelementsModVariables.PlayerVariables _vars = (NinjagoelementsModVariables.PlayerVariables) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
							_vars.placez = entity.getZ() + posz;
							_vars.syncPlayerVariables(entity);
						}
						{
							BlockPos remove1 = BlockPos.containing(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placex, NinjagoelementsModVariables.MapVariables.get(world).placey, entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placez);
							NinjagoelementsMod.queueServerWork(10, () -> {
								world.setBlock(remove1,
										Blocks.AIR.defaultBlockState(), 3);
							});
						}
					}
				}
			}
		}
		// Element 3 sits outside the empty-hand test, so it also runs with an item in the main
		// hand.
		if (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).element == 3) {
			if (entity.getLookAngle().y < -0.9) {
				for (int index15 = 0; index15 < (int) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity; index15++) {
					radius = radius + 1;
					for (int index16 = 0; index16 < 36; index16++) {
						x_off = Math.cos(angle) * radius;
						z_off = Math.sin(angle) * radius;
						posy = 0;
						while (!world.getBlockState(BlockPos.containing(entity.getX() + x_off, entity.getY() + posy + 0, entity.getZ() + z_off)).isAir()) {
							posy = posy + 1;
						}
						// Two water blocks go at the first air and the block above it; the queued
						// task turns both back into air.
						world.setBlock(BlockPos.containing(entity.getX() + x_off, entity.getY() + posy + 0, entity.getZ() + z_off), Blocks.WATER.defaultBlockState(), 3);
						world.setBlock(BlockPos.containing(entity.getX() + x_off, entity.getY() + posy + 1, entity.getZ() + z_off), Blocks.WATER.defaultBlockState(), 3);
						{
							NinjagoelementsModVariables.PlayerVariables _vars = (NinjagoelementsModVariables.PlayerVariables) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
							_vars.placex = entity.getX() + x_off;
							_vars.syncPlayerVariables(entity);
						}
						{
							NinjagoelementsModVariables.MapVariables _vars = NinjagoelementsModVariables.MapVariables.get(world);
							_vars.placey = entity.getY() + posy + 0;
							_vars.syncData(world);
						}
						{
							NinjagoelementsModVariables.PlayerVariables _vars = (NinjagoelementsModVariables.PlayerVariables) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
							_vars.placez = entity.getZ() + z_off;
							_vars.syncPlayerVariables(entity);
						}
						{
							BlockPos remove1 = BlockPos.containing(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placex, NinjagoelementsModVariables.MapVariables.get(world).placey, entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placez);
							NinjagoelementsMod.queueServerWork(10, () -> {
								world.setBlock(remove1,
										Blocks.AIR.defaultBlockState(), 3);
								world.setBlock(remove1.above(),
										Blocks.AIR.defaultBlockState(), 3);
							});
						}
						angle = angle + Math.toRadians(10);
					}
				}
			} else {
				for (int index18 = 0; index18 < (int) (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 2); index18++) {
					posx = posx + entity.getLookAngle().x;
					posz = posz + entity.getLookAngle().z;
					// Water in line mode tests Y + posy + 1, one higher than ring mode, so the
					// water fills the first air from one above the feet and the block over that.
					while (!world.getBlockState(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 1, entity.getZ() + posz)).isAir()) {
						posy = posy + 1;
					}
					world.setBlock(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 1, entity.getZ() + posz), Blocks.WATER.defaultBlockState(), 3);
					world.setBlock(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 2, entity.getZ() + posz), Blocks.WATER.defaultBlockState(), 3);
					{
						NinjagoelementsModVariables.PlayerVariables _vars = (NinjagoelementsModVariables.PlayerVariables) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
						_vars.placex = entity.getX() + posx;
						_vars.syncPlayerVariables(entity);
					}
					{
						NinjagoelementsModVariables.MapVariables _vars = NinjagoelementsModVariables.MapVariables.get(world);
						// placey follows the +1 offset so the removal task clears exactly the two
						// water blocks placed at +1 and +2.
						_vars.placey = entity.getY() + posy + 1;
						_vars.syncData(world);
					}
					{
						NinjagoelementsModVariables.PlayerVariables _vars = (NinjagoelementsModVariables.PlayerVariables) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
						_vars.placez = entity.getZ() + posz;
						_vars.syncPlayerVariables(entity);
					}
					{
						BlockPos remove1 = BlockPos.containing(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placex, NinjagoelementsModVariables.MapVariables.get(world).placey, entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placez);
						NinjagoelementsMod.queueServerWork(10, () -> {
							world.setBlock(remove1,
									Blocks.AIR.defaultBlockState(), 3);
							world.setBlock(remove1.above(),
									Blocks.AIR.defaultBlockState(), 3);
						});
					}
				}
			}
		}
		// Element 4 is also outside the empty-hand test and lays two frosted ice blocks per
		// position, in the same pattern as element 1's stone.
		if (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).element == 4) {
			if (entity.getLookAngle().y < -0.9) {
				for (int index20 = 0; index20 < (int) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity; index20++) {
					radius = radius + 1;
					for (int index21 = 0; index21 < 36; index21++) {
						x_off = Math.cos(angle) * radius;
						z_off = Math.sin(angle) * radius;
						posy = 0;
						while (!world.getBlockState(BlockPos.containing(entity.getX() + x_off, entity.getY() + posy + 0, entity.getZ() + z_off)).isAir()) {
							posy = posy + 1;
						}
						world.setBlock(BlockPos.containing(entity.getX() + x_off, entity.getY() + posy + 0, entity.getZ() + z_off), Blocks.FROSTED_ICE.defaultBlockState(),
								3);
						world.setBlock(BlockPos.containing(entity.getX() + x_off, entity.getY() + posy + 1, entity.getZ() + z_off), Blocks.FROSTED_ICE.defaultBlockState(),
								3);
						{
							NinjagoelementsModVariables.PlayerVariables _vars = (NinjagoelementsModVariables.PlayerVariables) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
							_vars.placex = entity.getX() + x_off;
							_vars.syncPlayerVariables(entity);
						}
						{
							NinjagoelementsModVariables.MapVariables _vars = NinjagoelementsModVariables.MapVariables.get(world);
							_vars.placey = entity.getY() + posy + 0;
							_vars.syncData(world);
						}
						{
							NinjagoelementsModVariables.PlayerVariables _vars = (NinjagoelementsModVariables.PlayerVariables) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
							_vars.placez = entity.getZ() + z_off;
							_vars.syncPlayerVariables(entity);
						}
						{
							BlockPos remove1 = BlockPos.containing(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placex, NinjagoelementsModVariables.MapVariables.get(world).placey, entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placez);
							NinjagoelementsMod.queueServerWork(10, () -> {
								world.setBlock(remove1,
										Blocks.AIR.defaultBlockState(), 3);
								world.setBlock(remove1.above(),
										Blocks.AIR.defaultBlockState(), 3);
							});
						}
						// Advances the bearing by 10 degrees for the next of the 36 points in this
						// ring.
						angle = angle + Math.toRadians(10);
					}
				}
			} else {
				// Ice line: intensity × 2 steps, with posy carried over between steps.
				for (int index23 = 0; index23 < (int) (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 2); index23++) {
					posx = posx + entity.getLookAngle().x;
					posz = posz + entity.getLookAngle().z;
					while (!world.getBlockState(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 0, entity.getZ() + posz)).isAir()) {
						posy = posy + 1;
					}
					world.setBlock(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 0, entity.getZ() + posz), Blocks.FROSTED_ICE.defaultBlockState(), 3);
					world.setBlock(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 1, entity.getZ() + posz), Blocks.FROSTED_ICE.defaultBlockState(), 3);
					{
						NinjagoelementsModVariables.PlayerVariables _vars = (NinjagoelementsModVariables.PlayerVariables) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
						_vars.placex = entity.getX() + posx;
						_vars.syncPlayerVariables(entity);
					}
					{
						NinjagoelementsModVariables.MapVariables _vars = NinjagoelementsModVariables.MapVariables.get(world);
						_vars.placey = entity.getY() + posy + 0;
						_vars.syncData(world);
					}
					{
						NinjagoelementsModVariables.PlayerVariables _vars = (NinjagoelementsModVariables.PlayerVariables) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
						_vars.placez = entity.getZ() + posz;
						_vars.syncPlayerVariables(entity);
					}
					{
						BlockPos remove1 = BlockPos.containing(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placex, NinjagoelementsModVariables.MapVariables.get(world).placey, entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placez);
						// Each step queues its own task, so a 6-step line queues 6 separate
						// removals.
						NinjagoelementsMod.queueServerWork(10, () -> {
							world.setBlock(remove1,
									Blocks.AIR.defaultBlockState(), 3);
							world.setBlock(remove1.above(),
									Blocks.AIR.defaultBlockState(), 3);
						});
					}
				}
			}
		}
	}
}
