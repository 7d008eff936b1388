/*
 * Turns a left click into an elemental ability: the element field of the player's attached
 * variables picks the effect and intensity sets its size. Looking nearly straight down puts a
 * server player on a hidden bat above them and fills rings around the starting point, 36 points
 * per ring, with lightning (0), stone (1), fire (2), water (3) or frosted ice (4), plus spiral
 * particles. Any other look angle lays the same effect along a line ahead. Each placed block's
 * position is written to placex and placez in player data and placey in world data, read back, and
 * cleared by a task queued through NinjagoelementsMod. Elements 0 to 2 need an empty main hand,
 * while 3 and 4 do not, and both entry points run one private body.
 */
package net.mcreator.betterbaritone.procedures;

import javax.annotation.Nullable;

import net.mcreator.betterbaritone.NinjagoelementsMod;
import net.mcreator.betterbaritone.network.NinjagoelementsModVariables;
import net.mcreator.betterbaritone.network.NinjagoelementsModVariables.MapVariables;
import net.mcreator.betterbaritone.network.NinjagoelementsModVariables.PlayerVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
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
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Left-click abilities. The element in player data picks bolts, stone, fire, water or frosted ice.
 * An older form of the root ActiveProcedure, which clicks reach; this class is not subscribed.
 */
public class ActiveProcedure {
	/**
	 * Static handler, not registered on any bus. It passes the event's level and entity, once a
	 * click: on the server, and only when the click starts, not when mining stops or is aborted.
	 */
	@SubscribeEvent
	public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		if (event.getAction() == PlayerInteractEvent.LeftClickBlock.Action.START && !event.getLevel().isClientSide())
			execute(event, event.getLevel(), event.getEntity());
	}

	/**
	 * Entry point for callers without an event. It runs the same body as the handler.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		// Passes a null event. The private body never reads its event parameter, so the result is
		// the same as for a handled click.
		execute(null, world, entity);
	}

	/**
	 * Dispatches on the element field. Each of the five branches first tests whether the entity
	 * looks nearly straight down: if so it builds rings around the start point, otherwise a line
	 * ahead. The body assigns no value to element, so at most one branch matches per call.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		// Returns before any getData call, so a null entity does nothing.
		if (entity == null)
			return;
		// These locals are declared once for the whole body. In the ring branches radius and angle
		// keep growing from ring to ring, and in the line branches posx, posz and posy carry over
		// from one step to the next.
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
		// Gate for elements 0, 1 and 2, whose tests sit inside this block, so they need an empty
		// main hand. An entity that is not a LivingEntity is tested against ItemStack.EMPTY, whose
		// item is air, so it passes. Elements 3 and 4 are tested after this block closes and
		// ignore the held item.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == Blocks.AIR.asItem()) {
			// Element 0 is lightning. Its ring form spawns bolts and particles only and records no
			// placed blocks, so nothing is queued for removal.
			if (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).element == 0) {
				// getLookAngle is a unit vector whose y part is minus the sine of the pitch, so y
				// below -0.9 means looking down more steeply than about 64 degrees.
				if (entity.getLookAngle().y < -0.9) {
					   // The start point is fixed before the player mounts the bat, and every ring
					   // point and particle below is measured from it.
					   double startX = entity.getX();
				       double startY = entity.getY();
				       double startZ = entity.getZ();
				       
				       // Only a ServerPlayer gets the bat. Other entities still get the rings,
				       // just without the overhead mount.
				       if (entity instanceof ServerPlayer serverPlayer) {
				           ServerLevel serverLevel = serverPlayer.serverLevel();
				           // The cast applies to intensity before the multiply, so intensity 3.7
				           // gives 3 * 1.5 = 4.5 blocks in both x and z. BlockPos.containing then
				           // floors the sum to a block, 15 blocks above the player.
				           Entity camera = EntityType.BAT.spawn(
				               serverLevel,
				               null,
				               null,
				               BlockPos.containing(entity.position().add(
				                   (int)entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 1.5,
				                   15,  // Up/Down 
				                   (int)entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 1.5
				               )),
				               EntitySpawnReason.TRIGGERED,
				               false,
				               false
				           );
				           
				           // spawn can return null. The instanceof test then skips the setup and
				           // the mount, leaving the player on foot.
				           if (camera instanceof Bat batCamera) {
				               batCamera.setSilent(true);
				               batCamera.setInvisible(true);
				               // With AI off and invisible, silent and invulnerable set, the bat
				               // stays where it spawned as an unseen mount.
				               batCamera.setNoAi(true);
				               batCamera.setInvulnerable(true);
				               
				               serverLevel.addFreshEntity(batCamera);
				               // Riding the bat lifts the player's view above the rings being
				               // drawn.
				               entity.startRiding(batCamera);
				           }
				    	}
				    	
						// One ring per whole unit of intensity, so intensity below 1 gives none.
						// radius starts at 0 and gains 1 before each ring, so ring k has radius k.
						for (int index0 = 0; index0 < (int) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity; index0++) {
						    radius += 1;
						    // 36 points make one full turn per ring, so every ring reuses the same
						    // 36 directions.
						    for (int bolt_count = 0; bolt_count < 36; bolt_count++) {
						        // angle counts degrees and is never reset between rings, so
						        // each step turns by 10 degrees.
						        x_off = Math.cos(Math.toRadians(angle)) * radius;
						        z_off = Math.sin(Math.toRadians(angle)) * radius;
						        
						        // Check if bolt would be too close to center
						        if (Math.sqrt(x_off*x_off + z_off*z_off) < 3.0) {
						            // The distance computed equals radius, so rings 1 and 2 are
						            // skipped whole. Ring 3 sits on the limit, where rounding in
						            // cos and sin decides each point. The skip still advances
						            // angle so later points keep their directions.
						            angle += 10;
						            continue;
						        }
						        
						        // Declared per point, so each column's search starts from the
						        // start height again.
						        double ground_y = 0;
						        // Climbs while the cell one above is solid, and the bolt goes at
						        // startY + ground_y, the cell right under the first air. If
						        // startY+1 and startY+2 are solid and startY+3 is air, ground_y
						        // ends at 2; if startY+1 is already air, it stays 0.
						        while (!world.getBlockState(BlockPos.containing(startX + x_off, startY + ground_y + 1, startZ + z_off)).isAir()) {
						            ground_y += 1;
						        }
						        
						        if (world instanceof ServerLevel level) {
						            // create can return null, and then no bolt is added for this
						            // point.
						            LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
						            if (bolt != null) {
						                // atBottomCenterOf puts the bolt at the middle of the
						                // block's floor rather than its corner.
						                bolt.moveTo(Vec3.atBottomCenterOf(
						                    BlockPos.containing(startX + x_off, startY + ground_y, startZ + z_off)
						                ));
						                level.addFreshEntity(bolt);
						            }
						        }
						        
						        // 17 heights from 0 to 8 in steps of 0.5. All are drawn around the
						        // start point, not the bolt's point, so each ring point adds a
						        // column of particles near the player.
						        for (double height = 0; height <= 8.0; height += 0.5) {
						            // The spiral radius grows from 1.0 at the bottom to 1.8 at
						            // height 8.
						            double spiral_radius = 1.0 + (height * 0.1);
						            double spiral_angle = angle + (height * 20.0);
						            
						            double particle_x = startX + Math.cos(spiral_angle) * spiral_radius;
						            double particle_y = startY + height;
						            double particle_z = startZ + Math.sin(spiral_angle) * spiral_radius;
						            
						            if (world instanceof ServerLevel level) {
						                // sendParticles takes the count, the x, y and z spread and
						                // the speed. With zero spread all 3 sparks appear at one
						                // spot.
						                level.sendParticles(
						                    ParticleTypes.ELECTRIC_SPARK,
						                    particle_x, particle_y, particle_z,
						                    3, 0, 0, 0, 0
						                );
						                level.sendParticles(
						                    ParticleTypes.CRIT,
						                    particle_x, particle_y, particle_z,
						                    2, 0, 0, 0, 0
						                );
						            }
						        }
						        // Moves to the next of the 36 directions once the bolt and
						        // particles for this point are sent.
						        angle += 10;
						    }
						}
						
						} else {
							   // Line form for element 0, used for any look that is not steeply
							   // down.
							   double startX = entity.getX();
						       double startY = entity.getY();
						       double startZ = entity.getZ();
						       Vec3 dir = entity.getLookAngle().normalize();
						        // The first bolt is 2 look-lengths out along the level direction,
						        // so a level look along +x starts at startX + 2.
						        posx = dir.x * 2.0;
						        posz = dir.z * 2.0;
						       
						       // current_y is never reset, so each step's search starts at the
						       // height where the previous one ended, and the line of bolts can
						       // only climb.
						       double current_y = 0;
						       
						       // Here the cast binds before the doubling, so intensity 2.5 gives 2
						       // * 2 = 4 bolts. The other line forms use (int)(intensity * 2),
						       // which gives 5.
						       for (int index1 = 0; index1 < (int) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 2; index1++) {
						           // Same search as in the ring: it stops when the cell above is
						           // air, and the bolt goes in the cell under it.
						           while (!world.getBlockState(BlockPos.containing(startX + posx, startY + current_y + 1, startZ + posz)).isAir()) {
						               current_y += 1;
						           }
						           
						           if (world instanceof ServerLevel level) {
						               LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
						               if (bolt != null) {
						                   bolt.moveTo(Vec3.atBottomCenterOf(
						                       BlockPos.containing(startX + posx, startY + current_y, startZ + posz)
						                   ));
						                   level.addFreshEntity(bolt);
						               }
						           }
						           // Each step adds only the horizontal part of the look, which is
						           // shorter than 1 when looking up or down. With y = -0.6 a step
						           // covers 0.8 blocks, so neighbouring bolts can fall in the same
						           // block.
						           posx += dir.x;
						           posz += dir.z;
						       }
						
						}
					}
				// Element 1 is stone. Each point gets two stacked stone blocks that are queued for
				// clearing, and the ring form also sends earth particles around the start.
				if (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).element == 1) {
					if (entity.getLookAngle().y < -0.9) {
						   double startX = entity.getX();
					       double startY = entity.getY();
					       double startZ = entity.getZ();
					       
					       if (entity instanceof ServerPlayer serverPlayer) {
					           ServerLevel serverLevel = serverPlayer.serverLevel();
					           Entity camera = EntityType.BAT.spawn(
					               serverLevel,
					               null,
					               null,
					               BlockPos.containing(entity.position().add(
					                   (int)entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 1.5,
					                   15,  // Up/Down 
					                   (int)entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 1.5
					               )),
					               EntitySpawnReason.TRIGGERED,
					               false,
					               false
					           );
					           
					           if (camera instanceof Bat batCamera) {
					               batCamera.setSilent(true);
					               batCamera.setInvisible(true);
					               batCamera.setNoAi(true);
					               batCamera.setInvulnerable(true);
					               
					               serverLevel.addFreshEntity(batCamera);
					               entity.startRiding(batCamera);
					           }
					    	}
					    	
							// Same ring layout as element 0: ring k has radius k, and rings 1 and
							// 2 give nothing because their points lie nearer than 3.
							for (int index2 = 0; index2 < (int) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity; index2++) {
							    radius += 1;
							    for (int circle_count = 0; circle_count < 36; circle_count++) {
							        x_off = Math.cos(Math.toRadians(angle)) * radius;
							        z_off = Math.sin(Math.toRadians(angle)) * radius;
							        
							        // Skip creating wall if too close to player
							        if (Math.sqrt(x_off*x_off + z_off*z_off) < 3.0) {
							            angle += 10;
							            continue;
							        }
							        
							        // Find ground level
							        posy = 0;
							        // The search reads the entity's current position while
							        // placement uses the start values, so the two match only while
							        // the entity stays at the start point. posy was just reset to
							        // 0, so each column's search begins at the start height.
							        while (!world.getBlockState(BlockPos.containing(entity.getX() + x_off, entity.getY() + posy + 0, entity.getZ() + z_off)).isAir()) {
							            posy += 1;
							        }
							        
							        // The test above checks posy, so the lower stone goes into the
							        // first air cell found. Flag 3 updates neighbours and
							        // sends the change to clients.
							        world.setBlock(BlockPos.containing(startX + x_off, startY + posy + 0, startZ + z_off), Blocks.STONE.defaultBlockState(), 3);
							        // The second stone sits on top of the first, making a wall two
							        // blocks tall at each point.
							        world.setBlock(BlockPos.containing(startX + x_off, startY + posy + 1, startZ + z_off), Blocks.STONE.defaultBlockState(), 3);
							        
							        {
										PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
										// placex and placez live in the player's variables and
										// placey in the world's map variables. Each write is
										// followed by its own sync call, and all three are read
										// back just below to build the position to clear.
										_vars.placex = entity.getX() + x_off;
										_vars.syncPlayerVariables(entity);
									}
									{
										MapVariables _vars = MapVariables.get(world);
										// This value goes to world-wide map data rather than the
										// player. The read-back below happens before any other
										// write in this call.
										_vars.placey = startY + posy + 0;
										_vars.syncData(world);
									}
									{
										PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
										_vars.placez = startZ + z_off;
										_vars.syncPlayerVariables(entity);
									}
									// The task clears the cells that placex, placey and placez name
									// when it is queued, before later points overwrite them.
									BlockPos remove1 = BlockPos.containing(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placex, MapVariables.get(world).placey, entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placez);
									// The queued task gets 10 as its first argument. It sets both
									// cells to air with flag 3 whatever they hold by then, so
									// anything placed there in the meantime is cleared too.
									NinjagoelementsMod.queueServerWork(10, () -> {
										world.setBlock(remove1,
												Blocks.AIR.defaultBlockState(), 3);
										world.setBlock(remove1.above(),
												Blocks.AIR.defaultBlockState(), 3);
										if (world instanceof Level _level) {
											// Tells the neighbours of the cleared cell about the
											// change, passing the block that is now in that cell.
											_level.updateNeighborsAt(remove1, _level.getBlockState(remove1).getBlock());
										}
										if (world instanceof Level _level) {
											_level.updateNeighborsAt(remove1.above(), _level.getBlockState(remove1.above()).getBlock());
										}
									});
									
									// spiral_angle is in degrees and converted before cos and sin.
									// Each 0.5 step in height turns the spiral a further 10
									// degrees, 160 degrees over the full 8, and each ring point
									// starts it 10 degrees on from the last.
									for (double height = 0; height <= 8.0; height += 0.5) {
									    double spiral_radius = 1.0 + (height * 0.1);
									    double spiral_angle = angle + (height * 20.0);
									    
									    double particle_x = startX + Math.cos(Math.toRadians(spiral_angle)) * spiral_radius;
									    double particle_y = startY + height;
									    double particle_z = startZ + Math.sin(Math.toRadians(spiral_angle)) * spiral_radius;
									    
									    if (world instanceof ServerLevel level) {
									        // Dirt and stone particles of several kinds are all
									        // sent at the same spiral point.
									        level.sendParticles(
									            new BlockParticleOption(ParticleTypes.BLOCK, Blocks.DIRT.defaultBlockState()),
									            particle_x, particle_y, particle_z,
									            3, 0, 0, 0, 0
									        );
									        level.sendParticles(
									            new BlockParticleOption(ParticleTypes.BLOCK_CRUMBLE, Blocks.DIRT.defaultBlockState()),
									            particle_x, particle_y, particle_z,
									            2, 0, 0, 0, 0
									        );
									        level.sendParticles(
									            new BlockParticleOption(ParticleTypes.BLOCK, Blocks.STONE.defaultBlockState()),
									            particle_x, particle_y, particle_z,
									            3, 0, 0, 0, 0
									        );
									        level.sendParticles(
									            new BlockParticleOption(ParticleTypes.BLOCK_CRUMBLE, Blocks.STONE.defaultBlockState()),
									            particle_x, particle_y, particle_z,
									            2, 0, 0, 0, 0
									        );
									        level.sendParticles(
									            new BlockParticleOption(ParticleTypes.FALLING_DUST, Blocks.DIRT.defaultBlockState()),
									            particle_x, particle_y, particle_z,
									            2, 0, 0, 0, 0
									        );
									        level.sendParticles(
									            new BlockParticleOption(ParticleTypes.FALLING_DUST, Blocks.STONE.defaultBlockState()),
									            particle_x, particle_y, particle_z,
									            2, 0, 0, 0, 0
									        );
									        // 10 dust particles with 0.2 spread on each axis and
									        // speed 0.01, at scale 1.0.
									        level.sendParticles(
									            new DustParticleOptions(0xAA5500, 1.0f),
									            particle_x, particle_y, particle_z,
									            10, 0.2, 0.2, 0.2, 0.01
									        );
									        level.sendParticles(
									            ParticleTypes.DUST_PLUME,
									            particle_x, particle_y, particle_z,
									            2, 0, 0, 0, 0
									        );
									        level.sendParticles(
									            new BlockParticleOption(ParticleTypes.DUST_PILLAR, Blocks.STONE.defaultBlockState()),
									            particle_x, particle_y, particle_z,
									            2, 0, 0, 0, 0
									        );
									        level.sendParticles(
									            new BlockParticleOption(ParticleTypes.DUST_PILLAR, Blocks.DIRT.defaultBlockState()),
									            particle_x, particle_y, particle_z,
									            2, 0, 0, 0, 0
									        );
									    }
									}
									
									// Advances only after the wall, its queued clear and the
									// particles for this point are done.
									angle += 10;
								}
							}
							
							} else {
								
								// Line form for stone. It builds (int)(intensity * 2) walls, so
								// intensity 2.5 gives 5.
								for (int index3 = 0; index3 < (int) (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 2); index3++) {
									// The step is added before placing, so the first wall is one
									// look-length ahead. The look is read again on every step.
									posx += entity.getLookAngle().x;
									posz += entity.getLookAngle().z;
									// posy starts at 0 from its declaration and is never reset in
									// this loop, so the wall height only rises along the line.
									// Stone goes in the first air cell at or above it.
									while (!world.getBlockState(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 0, entity.getZ() + posz)).isAir()) {
										posy += 1;
									}
									// Both cells use the entity's position at this moment plus the
									// running offsets.
									world.setBlock(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 0, entity.getZ() + posz), Blocks.STONE.defaultBlockState(), 3);
									world.setBlock(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 1, entity.getZ() + posz), Blocks.STONE.defaultBlockState(), 3);
									{
										PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
										// Records the lower stone's position for the clear below,
										// as in the ring form.
										_vars.placex = entity.getX() + posx;
										_vars.syncPlayerVariables(entity);
									}
									{
										MapVariables _vars = MapVariables.get(world);
										_vars.placey = entity.getY() + posy + 0;
										_vars.syncData(world);
									}
									{
										PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
										_vars.placez = entity.getZ() + posz;
										_vars.syncPlayerVariables(entity);
									}
									// As in the ring, the cells cleared are the ones the shared
									// place variables hold when the task is queued, the ones just
									// filled.
									BlockPos remove1 = BlockPos.containing(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placex, MapVariables.get(world).placey, entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placez);
									// Clears the two stone cells when the queued task runs,
									// whatever is in them by then.
									NinjagoelementsMod.queueServerWork(10, () -> {
										world.setBlock(remove1,
												Blocks.AIR.defaultBlockState(), 3);
										world.setBlock(remove1.above(),
												Blocks.AIR.defaultBlockState(), 3);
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
		// Element 2 is fire, one block per point. This test still sits inside the empty-hand gate.
		if (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).element == 2) {
			if (entity.getLookAngle().y < -0.9) {
					   double startX = entity.getX();
				       double startY = entity.getY();
				       double startZ = entity.getZ();
				       
				       if (entity instanceof ServerPlayer serverPlayer) {
				           ServerLevel serverLevel = serverPlayer.serverLevel();
				           Entity camera = EntityType.BAT.spawn(
				               serverLevel,
				               null,
				               null,
				               BlockPos.containing(entity.position().add(
				                   (int)entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 1.5,
				                   15,  // Up/Down 
				                   (int)entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 1.5
				               )),
				               EntitySpawnReason.TRIGGERED,
				               false,
				               false
				           );
				           
				           if (camera instanceof Bat batCamera) {
				               // This branch moves the bat to 15 blocks straight above the player,
				               // replacing the intensity offset used at spawn.
				               Vec3 cameraPos = entity.position().add(0, 15, 0);
				               batCamera.moveTo(cameraPos);
				               
				               batCamera.setSilent(true);
				               batCamera.setInvisible(true);
				               batCamera.setNoAi(true);
				               batCamera.setInvulnerable(true);
				               
				               serverLevel.addFreshEntity(batCamera);
				               entity.startRiding(batCamera);
				           }
				       }
			
					// Same ring layout as elements 0 and 1. radius and angle start at 0 here
					// because only one element branch runs per call.
					for (int index4 = 0; index4 < (int) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity; index4++) {
					    radius += 1;
					    for (int circle_count = 0; circle_count < 36; circle_count++) {
					        x_off = Math.cos(Math.toRadians(angle)) * radius;
					        z_off = Math.sin(Math.toRadians(angle)) * radius;
					        
					        // Skip creating wall if too close to player
					        if (Math.sqrt(x_off*x_off + z_off*z_off) < 3.0) {
					            angle += 10;
					            continue;
					        }
					        
					        // posy starts again at 0 for each point. Fire goes into the first air
					        // cell found at or above the current height.
					        posy = 0;
					        while (!world.getBlockState(BlockPos.containing(startX + x_off, startY + posy + 0, startZ + z_off)).isAir()) {
					            posy += 1;
					        }
					        
					        // Fire takes a single cell, the first air cell found in this column.
					        world.setBlock(
					            BlockPos.containing(startX + x_off, startY + posy + 0, startZ + z_off),
					            Blocks.FIRE.defaultBlockState(),
					            3
					        );
					        
					        {
								PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
								_vars.placex = startX + x_off;
								_vars.syncPlayerVariables(entity);
							}
							{
								MapVariables _vars = MapVariables.get(world);
								_vars.placey = startY + posy + 0;
								_vars.syncData(world);
							}
							{
								PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
								_vars.placez = startZ + z_off;
								_vars.syncPlayerVariables(entity);
							}
							// Only one cell is cleared because fire fills a single block. The
							// position comes from the place variables as they stand when the task
							// is queued.
							BlockPos remove1 = BlockPos.containing(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placex, MapVariables.get(world).placey, entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placez);
							NinjagoelementsMod.queueServerWork(10, () -> {
								world.setBlock(remove1,
										Blocks.AIR.defaultBlockState(), 3);
								// Neighbour update for the one cleared fire cell.
								if (world instanceof Level _level) {
									_level.updateNeighborsAt(remove1, _level.getBlockState(remove1).getBlock());
								}
							});
							
							// Lava drips and flames follow the same degree-based spiral as the
							// stone branch.
							for (double height = 0; height <= 8.0; height += 0.5) {
							    double spiral_radius = 1.0 + (height * 0.1);
							    double spiral_angle = angle + (height * 20.0);
							    
							    double particle_x = startX + Math.cos(Math.toRadians(spiral_angle)) * spiral_radius;
							    double particle_y = startY + height;
							    double particle_z = startZ + Math.sin(Math.toRadians(spiral_angle)) * spiral_radius;
							    
							    if (world instanceof ServerLevel level) {
							        level.sendParticles(
							            ParticleTypes.DRIPPING_LAVA,
							            particle_x, particle_y, particle_z,
							            3, 0, 0, 0, 0
							        );
							        level.sendParticles(
							            ParticleTypes.SMALL_FLAME,
							            particle_x, particle_y, particle_z,
							            2, 0, 0, 0, 0
							        );
							        level.sendParticles(
							            ParticleTypes.FLAME,
							            particle_x, particle_y, particle_z,
							            3, 0, 0, 0, 0
							        );
							    }
							}
							
							angle += 10;
						}
					}
					
					} else {
						
						// Line form for fire. It places (int)(intensity * 2) fires, each one
						// look-length further out than the last.
						for (int index5 = 0; index5 < (int) (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 2); index5++) {
							posx += entity.getLookAngle().x;
							posz += entity.getLookAngle().z;
							// posy carries over from step to step, so once an earlier step has
							// climbed, a later fire can sit higher than the ground at its spot.
							while (!world.getBlockState(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 0, entity.getZ() + posz)).isAir()) {
								posy += 1;
							}
							// Fire goes in the first air cell at or above the current height.
							world.setBlock(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 0, entity.getZ() + posz), Blocks.FIRE.defaultBlockState(), 3);
							{
								PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
								_vars.placex = entity.getX() + posx;
								_vars.syncPlayerVariables(entity);
							}
							{
								MapVariables _vars = MapVariables.get(world);
								_vars.placey = entity.getY() + posy + 0;
								_vars.syncData(world);
							}
							{
								PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
								_vars.placez = entity.getZ() + posz;
								_vars.syncPlayerVariables(entity);
							}
							// Same queue-time read of placex, placey and placez as the other queued
							// clears.
							BlockPos remove1 = BlockPos.containing(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placex, MapVariables.get(world).placey, entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placez);
							// Clears only the one fire cell.
							NinjagoelementsMod.queueServerWork(10, () -> {
								world.setBlock(remove1,
										Blocks.AIR.defaultBlockState(), 3);
								if (world instanceof Level _level) {
									_level.updateNeighborsAt(remove1, _level.getBlockState(remove1).getBlock());
								}
							});
						}
						
						}
		}
		}
			// Element 3 is water. This test is outside the empty-hand gate, so it runs whatever
			// item is held.
			if (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).element == 3) {
				if (entity.getLookAngle().y < -0.9) {
					   double startX = entity.getX();
				       double startY = entity.getY();
				       double startZ = entity.getZ();
				       
				       if (entity instanceof ServerPlayer serverPlayer) {
				           ServerLevel serverLevel = serverPlayer.serverLevel();
				           Entity camera = EntityType.BAT.spawn(
				               serverLevel,
				               null,
				               null,
				               BlockPos.containing(entity.position().add(
				                   (int)entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 1.5,
				                   15,  // Up/Down 
				                   (int)entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 1.5
				               )),
				               EntitySpawnReason.TRIGGERED,
				               false,
				               false
				           );
				           
				           if (camera instanceof Bat batCamera) {
				               batCamera.setSilent(true);
				               batCamera.setInvisible(true);
				               batCamera.setNoAi(true);
				               batCamera.setInvulnerable(true);
				               
				               serverLevel.addFreshEntity(batCamera);
				               entity.startRiding(batCamera);
				           }
				       }
				
						// Same ring layout as the other elements, with rings 1 and 2 skipped.
						for (int index6 = 0; index6 < (int) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity; index6++) {
						    radius += 1;
						    for (int circle_count = 0; circle_count < 36; circle_count++) {
						        x_off = Math.cos(Math.toRadians(angle)) * radius;
						        z_off = Math.sin(Math.toRadians(angle)) * radius;
						        
						        // Skip wall creation if too close to player
						        if (Math.sqrt(x_off*x_off + z_off*z_off) < 3.0) {
						            angle += 10;
						            continue;
						        }
						        
						        // Water fills the first air cell found and the one above it. posy
						        // starts again at 0 for each point.
						        posy = 0;
						        while (!world.getBlockState(BlockPos.containing(startX + x_off, startY + posy + 0, startZ + z_off)).isAir()) {
						            posy += 1;
						        }
						        
						        // Two water blocks per point, stacked from the first air cell
						        // found.
						        world.setBlock(
						            BlockPos.containing(startX + x_off, startY + posy + 0, startZ + z_off),
						            Blocks.WATER.defaultBlockState(),
						            3
						        );
						        
						        world.setBlock(
						            BlockPos.containing(startX + x_off, startY + posy + 1, startZ + z_off),
						            Blocks.WATER.defaultBlockState(),
						            3
						        );
						        
						        {
									PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
									_vars.placex = startX + x_off;
									_vars.syncPlayerVariables(entity);
								}
								{
									MapVariables _vars = MapVariables.get(world);
									_vars.placey = startY + posy + 0;
									_vars.syncData(world);
								}
								{
									PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
									_vars.placez = startZ + z_off;
									_vars.syncPlayerVariables(entity);
								}
								// Clears placey and placey + 1, matching the two water cells, at
								// whatever position the place variables hold when the task is queued.
								BlockPos remove1 = BlockPos.containing(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placex, MapVariables.get(world).placey, entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placez);
								NinjagoelementsMod.queueServerWork(10, () -> {
									world.setBlock(remove1,
											Blocks.AIR.defaultBlockState(), 3);
									world.setBlock(remove1.above(),
											Blocks.AIR.defaultBlockState(), 3);
									if (world instanceof Level _level) {
										_level.updateNeighborsAt(remove1, _level.getBlockState(remove1).getBlock());
									}
									if (world instanceof Level _level) {
										_level.updateNeighborsAt(remove1.above(), _level.getBlockState(remove1.above()).getBlock());
									}
								});
						        
						        // Dripping water, splash and rain particles follow the same spiral
						        // as the other ring forms.
						        for (double height = 0; height <= 8.0; height += 0.5) {
								    double spiral_radius = 1.0 + (height * 0.1);
								    double spiral_angle = angle + (height * 20.0);
								    
								    double particle_x = startX + Math.cos(Math.toRadians(spiral_angle)) * spiral_radius;
								    double particle_y = startY + height;
								    double particle_z = startZ + Math.sin(Math.toRadians(spiral_angle)) * spiral_radius;
								    
								    if (world instanceof ServerLevel level) {
								        level.sendParticles(
								        	ParticleTypes.DRIPPING_WATER,
								            particle_x, particle_y, particle_z,
								            3, 0, 0, 0, 0
								        );
								        level.sendParticles(
								        	ParticleTypes.SPLASH,
								            particle_x, particle_y, particle_z,
								            2, 0, 0, 0, 0
								        );
								        level.sendParticles(
								            ParticleTypes.RAIN,
								            particle_x, particle_y, particle_z,
								            2, 0, 0, 0, 0
								        );
								    }
								}
						        angle += 10;
						    }
						}
						
						} else {
							
							// Line form for water, with (int)(intensity * 2) steps.
							for (int index7 = 0; index7 < (int) (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 2); index7++) {
								posx += entity.getLookAngle().x;
								posz += entity.getLookAngle().z;
								// This search tests one cell higher than the other line forms.
								// With posy 0 it looks at entity.getY() + 1 and places water there
								// and at + 2, one block above where the stone and ice lines start.
								while (!world.getBlockState(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 1, entity.getZ() + posz)).isAir()) {
									posy += 1;
								}
								world.setBlock(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 1, entity.getZ() + posz), Blocks.WATER.defaultBlockState(), 3);
								world.setBlock(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 2, entity.getZ() + posz), Blocks.WATER.defaultBlockState(), 3);
								{
									PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
									_vars.placex = entity.getX() + posx;
									_vars.syncPlayerVariables(entity);
								}
								{
									MapVariables _vars = MapVariables.get(world);
									// placey matches the lower water cell at posy + 1, so the
									// clear below removes both water cells.
									_vars.placey = entity.getY() + posy + 1;
									_vars.syncData(world);
								}
								{
									PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
									_vars.placez = entity.getZ() + posz;
									_vars.syncPlayerVariables(entity);
								}
								BlockPos remove1 = BlockPos.containing(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placex, MapVariables.get(world).placey, entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placez);
								// Clears the two water cells and notifies their neighbours.
								NinjagoelementsMod.queueServerWork(10, () -> {
									world.setBlock(remove1,
											Blocks.AIR.defaultBlockState(), 3);
									world.setBlock(remove1.above(),
											Blocks.AIR.defaultBlockState(), 3);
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
		// Element 4 is frosted ice. Like water, it runs whatever item is held.
		if (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).element == 4) {
				if (entity.getLookAngle().y < -0.9) {
					   double startX = entity.getX();
				       double startY = entity.getY();
				       double startZ = entity.getZ();
				       
				       if (entity instanceof ServerPlayer serverPlayer) {
				           ServerLevel serverLevel = serverPlayer.serverLevel();
				           Entity camera = EntityType.BAT.spawn(
				               serverLevel,
				               null,
				               null,
				               BlockPos.containing(entity.position().add(
				                   (int)entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 1.5,
				                   15,  // Up/Down 
				                   (int)entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 1.5
				               )),
				               EntitySpawnReason.TRIGGERED,
				               false,
				               false
				           );
				           
				           if (camera instanceof Bat batCamera) {
				               batCamera.setSilent(true);
				               batCamera.setInvisible(true);
				               batCamera.setNoAi(true);
				               batCamera.setInvulnerable(true);
				               
				               serverLevel.addFreshEntity(batCamera);
				               entity.startRiding(batCamera);
				           }
				       }
				
						// Same ring layout as before, with radius k for ring k.
						for (int index8 = 0; index8 < (int) entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity; index8++) {
						    radius += 1;
						    for (int circle_count = 0; circle_count < 36; circle_count++) {
						        x_off = Math.cos(Math.toRadians(angle)) * radius;
						        z_off = Math.sin(Math.toRadians(angle)) * radius;
						        
						        // Skip wall creation if too close to player
						        if (Math.sqrt(x_off*x_off + z_off*z_off) < 3.0) {
						            angle += 10;
						            continue;
						        }
						        
						        // Frosted ice fills the first air cell and the one above it. posy
						        // starts again at 0 for each point.
						        posy = 0;
						        while (!world.getBlockState(BlockPos.containing(startX + x_off, startY + posy + 0, startZ + z_off)).isAir()) {
						            posy += 1;
						        }
						        
						        // Two frosted ice blocks per point, stacked from the first air
						        // cell found.
						        world.setBlock(
						            BlockPos.containing(startX + x_off, startY + posy + 0, startZ + z_off),
						            Blocks.FROSTED_ICE.defaultBlockState(),
						            3
						        );
						        
						        world.setBlock(
						            BlockPos.containing(startX + x_off, startY + posy + 1, startZ + z_off),
						            Blocks.FROSTED_ICE.defaultBlockState(),
						            3
						        );
						        
						        {
									PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
									_vars.placex = startX + x_off;
									_vars.syncPlayerVariables(entity);
								}
								{
									MapVariables _vars = MapVariables.get(world);
									_vars.placey = startY + posy + 0;
									_vars.syncData(world);
								}
								{
									PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
									_vars.placez = startZ + z_off;
									_vars.syncPlayerVariables(entity);
								}
								BlockPos remove1 = BlockPos.containing(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placex, MapVariables.get(world).placey, entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placez);
								// Clears both ice cells, whatever they hold when the task runs.
								NinjagoelementsMod.queueServerWork(10, () -> {
									world.setBlock(remove1,
											Blocks.AIR.defaultBlockState(), 3);
									world.setBlock(remove1.above(),
											Blocks.AIR.defaultBlockState(), 3);
									if (world instanceof Level _level) {
										_level.updateNeighborsAt(remove1, _level.getBlockState(remove1).getBlock());
									}
									if (world instanceof Level _level) {
										_level.updateNeighborsAt(remove1.above(), _level.getBlockState(remove1.above()).getBlock());
									}
								});
						        
						        // Only snowflake particles, 3 at each spiral point.
						        for (double height = 0; height <= 8.0; height += 0.5) {
								    double spiral_radius = 1.0 + (height * 0.1);
								    double spiral_angle = angle + (height * 20.0);
								    
								    double particle_x = startX + Math.cos(Math.toRadians(spiral_angle)) * spiral_radius;
								    double particle_y = startY + height;
								    double particle_z = startZ + Math.sin(Math.toRadians(spiral_angle)) * spiral_radius;
								    
								    if (world instanceof ServerLevel level) {
								        level.sendParticles(
								        	ParticleTypes.SNOWFLAKE,
								            particle_x, particle_y, particle_z,
								            3, 0, 0, 0, 0
								        );
								    }
								}
						        
						        
						        angle += 10;
						    }
						}
						
						} else {
							
							// Line form for ice, with (int)(intensity * 2) steps ahead.
							for (int index9 = 0; index9 < (int) (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity * 2); index9++) {
								posx += entity.getLookAngle().x;
								posz += entity.getLookAngle().z;
								// posy is kept across steps, as in the stone line, so the ice line
								// only climbs.
								while (!world.getBlockState(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 0, entity.getZ() + posz)).isAir()) {
									posy += 1;
								}
								// Ice goes in the first air cell and the cell above it.
								world.setBlock(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 0, entity.getZ() + posz), Blocks.FROSTED_ICE.defaultBlockState(), 3);
								world.setBlock(BlockPos.containing(entity.getX() + posx, entity.getY() + posy + 1, entity.getZ() + posz), Blocks.FROSTED_ICE.defaultBlockState(), 3);
								{
									PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
									_vars.placex = entity.getX() + posx;
									_vars.syncPlayerVariables(entity);
								}
								{
									MapVariables _vars = MapVariables.get(world);
									_vars.placey = entity.getY() + posy + 0;
									_vars.syncData(world);
								}
								{
									PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
									_vars.placez = entity.getZ() + posz;
									_vars.syncPlayerVariables(entity);
								}
								BlockPos remove1 = BlockPos.containing(entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placex, MapVariables.get(world).placey, entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).placez);
								// Clears both cells when this task runs. It then queues a second
								// task, with the same argument 10, that clears them again and only
								// then updates the neighbours.
								NinjagoelementsMod.queueServerWork(10, () -> {
									world.setBlock(remove1,
											Blocks.AIR.defaultBlockState(), 3);
									world.setBlock(remove1.above(),
											Blocks.AIR.defaultBlockState(), 3);
									// The inner task repeats the clear, so any block put back
									// there between the two runs is also turned to air.
									NinjagoelementsMod.queueServerWork(10, () -> {
										world.setBlock(remove1,
												Blocks.AIR.defaultBlockState(), 3);
										world.setBlock(remove1.above(),
												Blocks.AIR.defaultBlockState(), 3);
										if (world instanceof Level _level) {
											// In this form, neighbour updates happen only here,
											// after the second clear.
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
