/*
 * Turns a left click with an empty main hand into an elemental effect. The effect is chosen by the
 * player's stored element value and scaled by its stored intensity. Both click handlers lead into
 * LeftClick, which runs one of five element branches. Inside each branch, looking almost straight
 * down gives a spiral "tornado" and a ridden camera bat; any other view direction lays a line of
 * effects along the horizontal look direction. Block placements are undone by tasks queued with
 * NinjagoelementsMod.queueServerWork ten ticks later. Each task's cell is read from placex/placez
 * on the player data and placey in the world map data, which are written just before the task is
 * queued.
 */
package net.mcreator.betterbaritone;

import net.mcreator.betterbaritone.init.NinjagoelementsModParticleTypes;
import net.mcreator.betterbaritone.network.NinjagoelementsModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("ninjagoelements")
public class ActiveProcedure {

	public static void register() {
		NeoForge.EVENT_BUS.register(ActiveProcedure.class);
	}
	/**
	 * Used only to report a null entity in LeftClick.
	 */
	private static final Logger LOGGER = LogManager.getLogger();
	@SubscribeEvent
	public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		// LeftClickBlock is raised on both sides, so LeftClick runs on the client and on the
		// server for the same click. Only the start of a click counts: the server raises the
		// event again when mining stops or is aborted.
		if (event.getAction() != PlayerInteractEvent.LeftClickBlock.Action.START)
			return;
		LeftClick(event.getEntity(), event.getLevel());
	}
	/**
	 * Raised when the player swings at air. The isClientSide test limits the packet send to the
	 * client. LeftClick then also runs on the client's level, where every ServerLevel-guarded part
	 * (bat, lightning, tornado, particles) is skipped. The line branches of elements 1 to 4 still
	 * call setBlock and queue removals there.
	 */
	@SubscribeEvent
	public static void onLeftClick(PlayerInteractEvent.LeftClickEmpty event) {
		if(event.getEntity().level().isClientSide){
			MyModNetworking.sendLeftClickAirPacket();
		}
		LeftClick(event.getEntity(), event.getLevel());
	}
	public static void LeftClick(Entity entity, Level world) {
		// Printed on every call, on whichever side the call happens, before any check is made.
		System.out.println("block left clicked");
		if(entity == null) {
			LOGGER.debug("entity is null");
			return;
		}

		// posx, posy and posz are offsets from the start position that the line branches add to
		// step by step; they start at zero on every call, so each line begins at the player.
		double posx = 0;
		double posz = 0;
		double posy = 0;
		double radius = 0.0;
		double x_off = 0.0;
		double z_off = 0.0;
		double angle = 0.0;
		double placex = 0;
		double placey = 0;
		double placez = 0;
		// Only an empty hand qualifies: an empty stack reports the air item, which is what
		// Blocks.AIR.asItem() returns. An entity that isn't a LivingEntity is treated as holding
		// ItemStack.EMPTY, so it passes too.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == Blocks.AIR.asItem()) {
			// The start is read once, so every point is measured from where the entity stood at
			// the click, even after startRiding moves the player onto the offset bat partway
			// through this call.
			double startX = entity.getX();
			double startY = entity.getY();
			double startZ = entity.getZ();

			// The five element tests are separate ifs, but each compares the same stored double
			// exactly with 0.0 to 4.0, so at most one branch runs; a value such as 1.5 or 5.0
			// matches none and the click does nothing more.
			if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element==0.0) {
				// The look vector has length 1, so a y below -0.9 means facing nearly straight
				// down; that chooses the tornado, and anything else chooses the line.
				if (entity.getLookAngle().y<-0.9) {
					// Invisible bat the player rides as a camera
					if (!world.isClientSide() && entity instanceof ServerPlayer serverPlayer) {
						if (world instanceof ServerLevel serverLevel) {
							// The bat is offset by intensity blocks on all three axes; for
							// example, start (10.7, 64, -3.2) with intensity 2 floors to block
							// (12, 66, -2).
							BlockPos spawnPos = BlockPos.containing(
								startX + (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity,
								startY + (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity,
								startZ + (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity
							);

							Bat cameraBat = EntityType.BAT.create(serverLevel, null, spawnPos,
									EntitySpawnReason.TRIGGERED, false, false);

							if (cameraBat != null) {
								cameraBat.setInvisible(true);
								cameraBat.setNoAi(true);
								cameraBat.setSilent(true);
								// teleportTo gets the block's integer coordinates, so the bat sits
								// on the cell's corner rather than its centre.
								cameraBat.teleportTo(spawnPos.getX(), spawnPos.getY(), spawnPos.getZ());
								serverLevel.addFreshEntity(cameraBat);
								// Passing true forces the mount even where the normal riding
								// checks would refuse it.
								serverPlayer.startRiding(cameraBat, true);
							}
						}
					}

					// intensity is truncated here, so 2.9 sizes the tornado like 2, while the line
					// branches multiply the raw double by two before truncating (2.9 gives 5
					// steps).
					int intensity = (int)(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity;
					if (world instanceof ServerLevel _level) {
						// Tornado parameters
						double maxHeight = 6.0 + intensity * 1.5;
						// Worked sizes: intensity 0 gives a 6-block-tall funnel with radius 4 at
						// its top; intensity 2 gives 9 tall with radius 5.
						double maxRadius = 4.0 + intensity * 0.5;
						double stepY = 0.2;

						// y counts down from the top, since py = startY + maxHeight - y. The first
						// layer is highest with full radius, and the last reaches the start height
						// with radius near zero. Repeated adding of 0.2 carries rounding error, so
						// a final layer exactly at maxHeight is not certain.
						for (double y = 0; y <= maxHeight; y += stepY) {
							double progress = y / maxHeight;
							radius = maxRadius * (1 - progress); // funnel effect
							// progress runs from 0 to 1, so each layer's ring is rotated further,
							// reaching 720 degrees, two full turns, over the whole height.
							double angleOffset = progress * 720; // spiral twist

							// 36 points per layer, 10 degrees apart; intensity 0 with stepY 0.2
							// gives about 30 layers, so roughly 1,100 particle bursts per click.
							for (int degree = 0; degree < 360; degree += 10) {
								double angleRad = Math.toRadians(degree + angleOffset);
								x_off = Math.cos(angleRad) * radius;
								z_off = Math.sin(angleRad) * radius;
								double py = startY + (maxHeight - y);

								// Randomly spawn lightning bolts
								if (degree == 0 && Math.random() < 0.1) {
									LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(_level, EntitySpawnReason.TRIGGERED);
									if (lightning != null) {
										Vec3 pos = Vec3.atBottomCenterOf(BlockPos.containing(startX, py, startZ));
										lightning.teleportTo(pos.x, pos.y, pos.z);
										_level.addFreshEntity(lightning);
									}
								}

								// Particle swirl
								_level.sendParticles(
									NinjagoelementsModParticleTypes.LIGHTNING.get(),
									startX + x_off, py, startZ + z_off, 2, 0.02, 0.02, 0.02, 0.01
								);
							}
						}
					}

				}else {
					// The step count is intensity times two, truncated, so 1.5 gives 3. Each step
					// adds only the horizontal part of the look vector, so steps are at most one
					// block apart and shorter when looking up or down.
					for(int index3 = 0; index3 < (int) (((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity) * 2);index3++) {
						posx += entity.getLookAngle().x;
						posz += entity.getLookAngle().z;

						// Raises posy until the cell one above the current height is air. posy is
						// never reset, so after climbing an obstacle the line stays at that height
						// for the remaining steps; the bolt lands at startY + posy, just below
						// that air cell.
						while (!(world.getBlockState(BlockPos
								.containing(startX + posx, startY+ posy+1, startZ + posz)).isAir())) {
							posy=posy+1;

						}
						// Only the bolt needs the server level; the climb above runs on both
						// sides.
						if (world instanceof ServerLevel _level) {
							LightningBolt entityToSpawn = EntityType.LIGHTNING_BOLT.create(_level,
									EntitySpawnReason.TRIGGERED);
							Vec3 _center = Vec3
									.atBottomCenterOf(BlockPos.containing(startX + posx,startY+posy,startZ + posz));
							entityToSpawn.teleportTo(_center.x, _center.y, _center.z);
							_level.addFreshEntity(entityToSpawn);
						}
					}
				}
			}
			if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element==1.0) {
				if (entity.getLookAngle().y<-0.9) {
					if (!world.isClientSide() && entity instanceof ServerPlayer serverPlayer) {
						if (world instanceof ServerLevel serverLevel) {
							// Unlike elements 0 and 2, this bat is offset by intensity only
							// horizontally and always sits 3 blocks up.
							BlockPos spawnPos = BlockPos.containing(
								startX + (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity,
								startY + 3,
								startZ + (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity
							);

							Bat cameraBat = EntityType.BAT.create(serverLevel, null, spawnPos,
									EntitySpawnReason.TRIGGERED, false, false);

							if (cameraBat != null) {
								cameraBat.setInvisible(true);
								cameraBat.setNoAi(true);
								cameraBat.setSilent(true);
								cameraBat.teleportTo(spawnPos.getX(), spawnPos.getY(), spawnPos.getZ());
								serverLevel.addFreshEntity(cameraBat);
								serverPlayer.startRiding(cameraBat, true);
							}
						}
					}
					int intensity = (int)(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity;
					if (world instanceof ServerLevel _level) {
						// Tornado parameters
						double maxHeight = 6.0 + intensity * 1.5; // tornado height
						double maxRadius = 4.0 + intensity * 0.5; // base width
						double stepY = 0.3; // vertical step

						// With intensity 0 this is about 20 layers of 36 points, each placing two
						// stone blocks and queueing its own removal, so one click queues roughly
						// 720 tasks.
						for (double y = 0; y <= maxHeight; y += stepY) {
							// Radius and angle change with height
							double progress = y / maxHeight;
							radius = maxRadius * (1 - progress); // funnel effect
							double angleOffset = progress * 720; // spiral twist over height

							for (int degree = 0; degree < 360; degree += 10) {
								double angleRad = Math.toRadians(degree + angleOffset);
								x_off = Math.cos(angleRad) * radius;
								z_off = Math.sin(angleRad) * radius;
								double py = startY + (maxHeight - y); // start at the top and move down

								// Place stone blocks
								BlockPos pos = BlockPos.containing(startX + x_off, py, startZ + z_off);
								BlockPos pos2 = pos.above();

								// Flag 3 both notifies neighbouring blocks and sends the change to
								// clients.
								world.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
								world.setBlock(pos2, Blocks.STONE.defaultBlockState(), 3);
								NinjagoelementsModVariables.PlayerVariables _vars = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES));
								_vars.placex = startX + x_off;
								_vars.placez = startZ + z_off;
								_vars.markSyncDirty();
								// placey is held in world-wide map variables, while placex and
								// placez are held on the player. The removal task clears the cells
								// all three name when it is queued, before later points overwrite
								// them.
								NinjagoelementsModVariables.MapVariables.get(world).placey = py;
								NinjagoelementsModVariables.MapVariables.get(world).markSyncDirty();
								// Remove them after 10 ticks
								BlockPos remove1 = BlockPos.containing(_vars.placex, NinjagoelementsModVariables.MapVariables.get(world).placey, _vars.placez);
								// Ten ticks later the task writes air to both cells, then updates
								// neighbours so adjacent blocks react to the gap. It clears
								// whatever occupies the cells at that time, not only the stone
								// placed here.
								NinjagoelementsMod.queueServerWork(10, () -> {
									// Remove previous blocks
									// The second removal position mirrors pos.above() used at
									// placement, so both blocks of the column are covered.
									BlockPos remove2 = remove1.above();

									world.setBlock(remove1, Blocks.AIR.defaultBlockState(), 3);
									world.setBlock(remove2, Blocks.AIR.defaultBlockState(), 3);
									if (world instanceof Level _level2) {
										_level2.updateNeighborsAt(remove1, _level2.getBlockState(remove1).getBlock());
										_level2.updateNeighborsAt(remove2, _level2.getBlockState(remove2).getBlock());
									}

								});

								// Swirl particles
								for (int particle = 0; particle < 5; particle++) {
									double swirlAngle = angleRad + Math.toRadians(particle * 20);
									double px = startX + Math.cos(swirlAngle) * (radius - particle * 0.1);
									double pz = startZ + Math.sin(swirlAngle) * (radius - particle * 0.1);
									double pyOffset = py + particle * 0.2;
									// Eight particles per call, spread 0.05 on each axis, with
									// speed 0.01.
									_level.sendParticles(NinjagoelementsModParticleTypes.DIRT.get(),
										px, pyOffset, pz, 8, 0.05, 0.05, 0.05, 0.01);
								}
							}
						}
					}

				}else {
					// posy is never changed in this branch, so the two-block wall stays at the
					// start height and replaces whatever stands in its path.
					for (int index8 = 0; index8 < (int) (((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity) * 2); index8++) {
						posx += entity.getLookAngle().x;
						posz += entity.getLookAngle().z;
						// Place stone blocks
						world.setBlock(BlockPos.containing(startX + posx, startY + posy + 0, startZ + posz),
								Blocks.STONE.defaultBlockState(), 3);
						world.setBlock(BlockPos.containing(startX + posx, startY + posy + 1, startZ + posz),
								Blocks.STONE.defaultBlockState(), 3);
						// The player data is fetched twice, for placex and later placez, with
						// placey written to the map data in between; remove1 reads all three after
						// the last write, so it names the base cell of this step.
						NinjagoelementsModVariables.PlayerVariables _vars = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES));
						_vars.placex = startX + posx;
						_vars.markSyncDirty();
						NinjagoelementsModVariables.MapVariables.get(world).placey = startY + posy + 0;
						NinjagoelementsModVariables.MapVariables.get(world).markSyncDirty();
						NinjagoelementsModVariables.PlayerVariables _varsz = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES));
						_varsz.placez = startZ + posz;
						_varsz.markSyncDirty();
						// Remove them after 10 ticks
						BlockPos remove1 = BlockPos.containing(_vars.placex, NinjagoelementsModVariables.MapVariables.get(world).placey, _varsz.placez);
						// Both cells are cleared after 10 ticks, and each gets its own neighbour
						// update.
						NinjagoelementsMod.queueServerWork(10, () -> {

							// Remove previous blocks
							world.setBlock(remove1, Blocks.AIR.defaultBlockState(), 3);
							world.setBlock(remove1.above(), Blocks.AIR.defaultBlockState(), 3);
							if (world instanceof Level _level) {
								_level.updateNeighborsAt(remove1, _level.getBlockState(remove1).getBlock());
							}
							if (world instanceof Level _level) {
								_level.updateNeighborsAt(remove1.above(), _level.getBlockState(remove1.above()).getBlock());
							}

						});

					}

				}

			}
			if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element==2.0) {
				if (entity.getLookAngle().y<-0.9) {

					if (!world.isClientSide() && entity instanceof ServerPlayer serverPlayer) {
						if (world instanceof ServerLevel serverLevel) {
							// As in element 0, this bat is offset by intensity on all three axes.
							BlockPos spawnPos = BlockPos.containing(
								startX + (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity,
								startY + (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity,
								startZ + (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity
							);

							Bat cameraBat = EntityType.BAT.create(serverLevel, null, spawnPos,
									EntitySpawnReason.TRIGGERED, false, false);

							if (cameraBat != null) {
								cameraBat.setInvisible(true);
								cameraBat.setNoAi(true);
								cameraBat.setSilent(true);
								cameraBat.teleportTo(spawnPos.getX(), spawnPos.getY(), spawnPos.getZ());
								serverLevel.addFreshEntity(cameraBat);
								serverPlayer.startRiding(cameraBat, true);
							}
						}
					}

					int intensity = (int)(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity;


					if (world instanceof ServerLevel _level) {
						// Tornado parameters
						double maxHeight = 6.0 + intensity * 1.5; // tornado height
						double maxRadius = 4.0 + intensity * 0.5; // base width
						double stepY = 0.3; // vertical step

						for (double y = 0; y <= maxHeight; y += stepY) {
							double progress = y / maxHeight;
							radius = maxRadius * (1 - progress); // funnel effect
							double angleOffset = progress * 720; // spiral twist

							for (int degree = 0; degree < 360; degree += 10) {
								double angleRad = Math.toRadians(degree + angleOffset);
								x_off = Math.cos(angleRad) * radius;
								z_off = Math.sin(angleRad) * radius;
								// Here py only places the particles; the fire itself goes on the
								// ground below each ring point.
								double py = startY + (maxHeight - y); // start at the top and move down

								// Find the first air block above the start (up to 256 blocks)
								posy = 0;
								// posy is reset for each ring point, so every point searches
								// upward from startY on its own. The bound stops the search at 256
								// even if no air was found, and fire is then placed at that
								// unchecked cell.
								while (!(world.getBlockState(BlockPos.containing(startX + x_off, startY + posy, startZ + z_off)).isAir()) && posy < 256) {
									posy = posy + 1;
								}

								// Because the fire ignores py, every layer's ring is laid on the
								// ground, with radii shrinking from maxRadius toward zero. The
								// flames form spiral rings around the player while the particle
								// funnel rises above them.
								BlockPos firePos = BlockPos.containing(startX + x_off, startY + posy, startZ + z_off);
								world.setBlock(firePos, Blocks.FIRE.defaultBlockState(), 3);

								// Update custom vars
								NinjagoelementsModVariables.PlayerVariables _vars = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES));
								_vars.placex = startX + x_off;
								_vars.placez = startZ + z_off;
								_vars.markSyncDirty();
								// placey matches the height found by the search, so remove1 below
								// is the same cell as firePos.
								NinjagoelementsModVariables.MapVariables.get(world).placey = startY + posy;
								NinjagoelementsModVariables.MapVariables.get(world).markSyncDirty();

								// Remove the fire after 10 ticks
								BlockPos remove1 = BlockPos.containing(_vars.placex, NinjagoelementsModVariables.MapVariables.get(world).placey, _vars.placez);
								// Fire fills a single cell, so this removal clears one block and
								// updates its neighbours.
								NinjagoelementsMod.queueServerWork(10, () -> {
									world.setBlock(remove1, Blocks.AIR.defaultBlockState(), 3);

									if (world instanceof Level _level2)
										_level2.updateNeighborsAt(remove1, _level2.getBlockState(remove1).getBlock());
								});

								// Flame swirl particle effect
								for (int _p = 0; _p < 5; _p++) {
									double swirlAngle = angleRad + Math.toRadians(_p * 20);
									double px = startX + Math.cos(swirlAngle) * (radius - _p * 0.1);
									double pz = startZ + Math.sin(swirlAngle) * (radius - _p * 0.1);
									double pyOffset = py + _p * 0.2;
									_level.sendParticles(NinjagoelementsModParticleTypes.FIRE.get(),
										px, pyOffset, pz, 8, 0.05, 0.05, 0.05, 0.01);
								}
							}
						}
					}

				}else {
					// Each step walks forward by the horizontal look vector.
					for (int index13 = 0; index13 < (int) (((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity) * 2); index13++) {
						posx += entity.getLookAngle().x;
						posz += entity.getLookAngle().z;
						// Unlike element 0, this tests the cell at the current height itself and
						// puts the fire into the first air cell found. posy is never reset, so the
						// trail rises over obstacles and stays raised.
						while (!(world.getBlockState(BlockPos.containing(startX + posx, startY + posy + 0, startZ + posz)).isAir())) {
							posy = posy + 1;
						}
						world.setBlock(BlockPos.containing(startX + posx, startY + posy + 0, startZ + posz),
								Blocks.FIRE.defaultBlockState(), 3);
						NinjagoelementsModVariables.PlayerVariables _vars = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES));
						_vars.placex = startX + posx;
						_vars.markSyncDirty();
						NinjagoelementsModVariables.MapVariables.get(world).placey = startY + posy + 0;
						NinjagoelementsModVariables.MapVariables.get(world).markSyncDirty();
						NinjagoelementsModVariables.PlayerVariables _varsz = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES));
						_varsz.placez = startZ + posz;
						_varsz.markSyncDirty();
						// Remove it after 10 ticks
						BlockPos remove1 = BlockPos.containing(_vars.placex, NinjagoelementsModVariables.MapVariables.get(world).placey, _varsz.placez);
						// A single cell is cleared after 10 ticks, matching the one fire block
						// placed.
						NinjagoelementsMod.queueServerWork(10, () -> {

							world.setBlock(remove1, Blocks.AIR.defaultBlockState(), 3);
							if (world instanceof Level _level) {
								_level.updateNeighborsAt(remove1, _level.getBlockState(remove1).getBlock());
							}

						});

					}

				}

			}
			if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element==3.0) {
				if (entity.getLookAngle().y<-0.9) {

					if (!world.isClientSide() && entity instanceof ServerPlayer serverPlayer) {
						if (world instanceof ServerLevel serverLevel) {
							// Like elements 1 and 4, the bat is 3 blocks up and offset by
							// intensity only horizontally.
							BlockPos spawnPos = BlockPos.containing(
								startX + (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity,
								startY + 3,
								startZ + (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity
							);

							Bat cameraBat = EntityType.BAT.create(serverLevel, null, spawnPos,
									EntitySpawnReason.TRIGGERED, false, false);

							if (cameraBat != null) {
								cameraBat.setInvisible(true);
								cameraBat.setNoAi(true);
								cameraBat.setSilent(true);
								cameraBat.teleportTo(spawnPos.getX(), spawnPos.getY(), spawnPos.getZ());
								serverLevel.addFreshEntity(cameraBat);
								serverPlayer.startRiding(cameraBat, true);
							}
						}
					}

					int intensity = (int)(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity;


					if (world instanceof ServerLevel _level) {
						// Tornado parameters
						double maxHeight = 6.0 + intensity * 1.5; // tornado height
						double maxRadius = 4.0 + intensity * 0.5; // base width
						double stepY = 0.3; // vertical step

						for (double y = 0; y <= maxHeight; y += stepY) {
							double progress = y / maxHeight;
							radius = maxRadius * (1 - progress); // funnel effect
							double angleOffset = progress * 720; // spiral twist

							for (int degree = 0; degree < 360; degree += 10) {
								double angleRad = Math.toRadians(degree + angleOffset);
								x_off = Math.cos(angleRad) * radius;
								z_off = Math.sin(angleRad) * radius;
								double py = startY + (maxHeight - y); // start at the top and move down


								// Water decoration
								BlockPos pos = BlockPos.containing(startX + x_off, py, startZ + z_off);
								BlockPos pos2 = pos.above();
								// Water's default state is a source block, so each placed cell can
								// spread flow into neighbours during the 10 ticks; the removal
								// clears only the two cells placed here.
								world.setBlock(pos, Blocks.WATER.defaultBlockState(), 3);
								world.setBlock(pos2, Blocks.WATER.defaultBlockState(), 3);

								NinjagoelementsModVariables.PlayerVariables _vars = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES));
								_vars.placex = startX + x_off;
								_vars.placez = startZ + z_off;
								_vars.markSyncDirty();
								NinjagoelementsModVariables.MapVariables.get(world).placey = py;
								NinjagoelementsModVariables.MapVariables.get(world).markSyncDirty();

								// Remove after short delay
								BlockPos remove1 = BlockPos.containing(_vars.placex, NinjagoelementsModVariables.MapVariables.get(world).placey, _vars.placez);
								// Ten ticks later both water cells become air and each gets a
								// neighbour update.
								NinjagoelementsMod.queueServerWork(10, () -> {
									BlockPos remove2 = remove1.above();

									world.setBlock(remove1, Blocks.AIR.defaultBlockState(), 3);
									world.setBlock(remove2, Blocks.AIR.defaultBlockState(), 3);

									if (world instanceof Level _level2) {
										_level2.updateNeighborsAt(remove1, _level2.getBlockState(remove1).getBlock());
										_level2.updateNeighborsAt(remove2, _level2.getBlockState(remove2).getBlock());
									}

								});

								// Water swirl particle effect
								for (int _p = 0; _p < 5; _p++) {
									double swirlAngle = angleRad + Math.toRadians(_p * 20);
									double px = startX + Math.cos(swirlAngle) * (radius - _p * 0.1);
									double pz = startZ + Math.sin(swirlAngle) * (radius - _p * 0.1);
									double pyOffset = py + _p * 0.2;
									_level.sendParticles(NinjagoelementsModParticleTypes.WATER.get(),
											px, pyOffset, pz, 8, 0.05, 0.05, 0.05, 0.01);
								}
							}
						}
					}

				}else {
					// posy stays zero here too, so the water line does not follow the terrain.
					for (int index18 = 0; index18 < (int) (((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity) * 2); index18++) {
						posx += entity.getLookAngle().x;
						posz += entity.getLookAngle().z;
						// The water line places its blocks one and two above the base height, and
						// placey is stored at +1, so the removal clears both.
						world.setBlock(BlockPos.containing(startX + posx, startY + posy + 1, startZ + posz),
								Blocks.WATER.defaultBlockState(), 3);
						world.setBlock(BlockPos.containing(startX + posx, startY + posy + 2, startZ + posz),
								Blocks.WATER.defaultBlockState(), 3);
						NinjagoelementsModVariables.PlayerVariables _vars = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES));
						_vars.placex = startX + posx;
						_vars.markSyncDirty();
						NinjagoelementsModVariables.MapVariables.get(world).placey = startY + posy + 1;
						NinjagoelementsModVariables.MapVariables.get(world).markSyncDirty();
						NinjagoelementsModVariables.PlayerVariables _varsz = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES));
						_varsz.placez = startZ + posz;
						_varsz.markSyncDirty();
						// Remove them after 10 ticks
						BlockPos remove1 = BlockPos.containing(_vars.placex, NinjagoelementsModVariables.MapVariables.get(world).placey, _varsz.placez);
						// remove1 is one above the base, so it and its above() are the two cells
						// that held water.
						NinjagoelementsMod.queueServerWork(10, () -> {

							// Remove previous blocks
							world.setBlock(remove1, Blocks.AIR.defaultBlockState(), 3);
							world.setBlock(remove1.above(), Blocks.AIR.defaultBlockState(), 3);
							if (world instanceof Level _level) {
								_level.updateNeighborsAt(remove1, _level.getBlockState(remove1).getBlock());
							}
							if (world instanceof Level _level) {
								_level.updateNeighborsAt(remove1.above(), _level.getBlockState(remove1.above()).getBlock());
							}

						});

					}
				}

			}

			if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element==4.0) {
				if (entity.getLookAngle().y<-0.9) {

					if (!world.isClientSide() && entity instanceof ServerPlayer serverPlayer) {
						if (world instanceof ServerLevel serverLevel) {
							// Bat placement matches elements 1 and 3: 3 blocks up, offset by
							// intensity horizontally.
							BlockPos spawnPos = BlockPos.containing(
								startX + (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity,
								startY + 3,
								startZ + (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity
							);

							Bat cameraBat = EntityType.BAT.create(serverLevel, null, spawnPos,
									EntitySpawnReason.TRIGGERED, false, false);

							if (cameraBat != null) {
								cameraBat.setInvisible(true);
								cameraBat.setNoAi(true);
								cameraBat.setSilent(true);
								cameraBat.teleportTo(spawnPos.getX(), spawnPos.getY(), spawnPos.getZ());
								serverLevel.addFreshEntity(cameraBat);
								serverPlayer.startRiding(cameraBat, true);
							}
						}
					}

					int intensity = (int)(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity;

					if (world instanceof ServerLevel _level) {
						// Same sizes as the other tornadoes: 6 + 1.5 × intensity tall, 4 + 0.5 ×
						// intensity radius, about 20 layers at intensity 0.
						double maxHeight = 6.0 + intensity * 1.5;
						double maxRadius = 4.0 + intensity * 0.5;
						double stepY = 0.3;

						for (double y = 0; y <= maxHeight; y += stepY) {
							double progress = y / maxHeight;
							radius = maxRadius * (1 - progress);
							double angleOffset = progress * 720;

							for (int degree = 0; degree < 360; degree += 10) {
								double angleRad = Math.toRadians(degree + angleOffset);
								x_off = Math.cos(angleRad) * radius;
								z_off = Math.sin(angleRad) * radius;
								double py = startY + (maxHeight - y);

								// Spawn frosted ice
								BlockPos pos = BlockPos.containing(startX + x_off, py, startZ + z_off);
								BlockPos pos2 = pos.above();
								// Frosted ice is placed two cells tall at each ring point, in the
								// same pattern as the stone tornado.
								world.setBlock(pos, Blocks.FROSTED_ICE.defaultBlockState(), 3);
								world.setBlock(pos2, Blocks.FROSTED_ICE.defaultBlockState(), 3);

								NinjagoelementsModVariables.PlayerVariables _vars = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES));
								_vars.placex = startX + x_off;
								_vars.placez = startZ + z_off;
								_vars.markSyncDirty();
								NinjagoelementsModVariables.MapVariables.get(world).placey = py;
								NinjagoelementsModVariables.MapVariables.get(world).markSyncDirty();

								// Delay-based removal
								BlockPos remove1 = BlockPos.containing(_vars.placex, NinjagoelementsModVariables.MapVariables.get(world).placey, _vars.placez);
								// After 10 ticks both cells become air and each gets a neighbour
								// update, whatever block is there by then.
								NinjagoelementsMod.queueServerWork(10, () -> {
									BlockPos remove2 = remove1.above();

									world.setBlock(remove1, Blocks.AIR.defaultBlockState(), 3);
									world.setBlock(remove2, Blocks.AIR.defaultBlockState(), 3);

									if (world instanceof Level _level2) {
										_level2.updateNeighborsAt(remove1, _level2.getBlockState(remove1).getBlock());
										_level2.updateNeighborsAt(remove2, _level2.getBlockState(remove2).getBlock());
									}
								});

								// Swirling snowflake particles
								for (int _p = 0; _p < 5; _p++) {
									double swirlAngle = angleRad + Math.toRadians(_p * 20);
									double px = startX + Math.cos(swirlAngle) * (radius - _p * 0.1);
									double pz = startZ + Math.sin(swirlAngle) * (radius - _p * 0.1);
									double pyOffset = py + _p * 0.2;

									// The only effect that uses a vanilla particle type; the other
									// branches use the mod's registered types.
									_level.sendParticles(
										ParticleTypes.SNOWFLAKE,
										px, pyOffset, pz,
										8,
										0.05, 0.05, 0.05,
										0.01
									);
								}
							}
						}
					}

				}else {
					// posy is never raised here, so the ice wall stays at the start height like
					// the stone one.
					for (int index23 = 0; index23 < (int) (((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).intensity) * 2); index23++) {
						posx += entity.getLookAngle().x;
						posz += entity.getLookAngle().z;
						world.setBlock(BlockPos.containing(startX + posx, startY + posy + 0, startZ + posz),
								Blocks.FROSTED_ICE.defaultBlockState(), 3);
						world.setBlock(BlockPos.containing(startX + posx, startY + posy + 1, startZ + posz),
								Blocks.FROSTED_ICE.defaultBlockState(), 3);
						NinjagoelementsModVariables.PlayerVariables _vars = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES));
						_vars.placex = startX + posx;
						_vars.markSyncDirty();
						NinjagoelementsModVariables.MapVariables.get(world).placey = startY + posy + 0;
						NinjagoelementsModVariables.MapVariables.get(world).markSyncDirty();
						NinjagoelementsModVariables.PlayerVariables _varsz = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES));
						_varsz.placez = startZ + posz;
						_varsz.markSyncDirty();
						// Remove them after 10 ticks, then again 10 ticks later
						BlockPos remove1 = BlockPos.containing(_vars.placex, NinjagoelementsModVariables.MapVariables.get(world).placey, _varsz.placez);
						// The first task clears both cells 10 ticks after queueing and queues a
						// second, which clears them again 10 ticks later. Only the second task
						// updates the neighbours.
						NinjagoelementsMod.queueServerWork(10, () -> {

							// Remove previous blocks
							world.setBlock(remove1, Blocks.AIR.defaultBlockState(), 3);
							world.setBlock(remove1.above(), Blocks.AIR.defaultBlockState(), 3);
							NinjagoelementsMod.queueServerWork(10, () -> {
								world.setBlock(remove1, Blocks.AIR.defaultBlockState(), 3);
								world.setBlock(remove1.above(), Blocks.AIR.defaultBlockState(), 3);

								if (world instanceof Level _level) {
									_level.updateNeighborsAt(remove1, _level.getBlockState(remove1).getBlock());
								}
								if (world instanceof Level _level) {
									_level.updateNeighborsAt(remove1.above(), _level.getBlockState(remove1.above()).getBlock());
								}
							});
						});

					}
				}

			}

		}
	}
}
