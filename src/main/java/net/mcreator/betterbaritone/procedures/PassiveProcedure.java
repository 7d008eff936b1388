package net.mcreator.betterbaritone.procedures;

import javax.annotation.Nullable;

import net.mcreator.betterbaritone.network.NinjagoelementsModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

/**
 * Registered on the event bus, so every living entity's pre-damage event reaches the element check
 * below, not only players'.
 */
@EventBusSubscriber
public class PassiveProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingDamageEvent.Pre event) {
		if (event.getEntity() != null) {
			execute(event, event.getEntity().level(), event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(), event.getSource(), event.getEntity());
		}
	}

	/**
	 * Entry point for callers that have no event. The event argument is never read in the body, so
	 * both paths behave the same.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, DamageSource damagesource, Entity entity) {
		execute(null, world, x, y, z, damagesource, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, DamageSource damagesource, Entity entity) {
		// Without a source or an entity there is nothing to match, so the hit goes through
		// untouched.
		if (damagesource == null || entity == null)
			return;
		// For damage types tied to the entity's element, health is set back to its current value
		if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element == 0) {
			// At most one element branch can match, since element holds a single value. In every
			// branch the -1 fallback is never reached, because the outer pattern has already
			// proved the entity is a LivingEntity.
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:lightning_bolt"))) && entity instanceof LivingEntity _livingEntity13)
				_livingEntity13.setHealth(entity instanceof LivingEntity _livEnt15 ? (float) _livEnt15.getHealth() : (float) -1);
			// Under element 0, in_fire counts only when the entity's own block is fire or the
			// block under its feet is a campfire. Element 2 accepts in_fire anywhere.
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:in_fire")))) {
				if (world.getBlockState(BlockPos.containing(x, y, z)).getBlock() == Blocks.FIRE && entity instanceof LivingEntity _livingEntity20)
					_livingEntity20.setHealth(entity instanceof LivingEntity _livEnt22 ? (float) _livEnt22.getHealth() : (float) -1);
				// BlockPos.containing floors each coordinate, so y - 1 samples the block beneath
				// the entity. For example, standing at y 64.0 checks block 63.
				if (world.getBlockState(BlockPos.containing(x, y - 1, z)).getBlock() == Blocks.CAMPFIRE && entity instanceof LivingEntity _livingEntity25)
					_livingEntity25.setHealth(entity instanceof LivingEntity _livEnt27 ? (float) _livEnt27.getHealth() : (float) -1);
			}
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:on_fire"))) && entity instanceof LivingEntity _livingEntity32)
				_livingEntity32.setHealth(entity instanceof LivingEntity _livEnt34 ? (float) _livEnt34.getHealth() : (float) -1);
		}
		if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element == 1) {
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:in_wall"))) && entity instanceof LivingEntity _livingEntity50)
				_livingEntity50.setHealth(entity instanceof LivingEntity _livEnt52 ? (float) _livEnt52.getHealth() : (float) -1);
		}
		if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element == 2) {
			// Element 2 covers four heat sources: hot_floor, in_fire, on_fire and lava.
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:hot_floor"))) && entity instanceof LivingEntity _livingEntity64)
				_livingEntity64.setHealth(entity instanceof LivingEntity _livEnt66 ? (float) _livEnt66.getHealth() : (float) -1);
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:in_fire"))) && entity instanceof LivingEntity _livingEntity68)
				_livingEntity68.setHealth(entity instanceof LivingEntity _livEnt70 ? (float) _livEnt70.getHealth() : (float) -1);
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:on_fire"))) && entity instanceof LivingEntity _livingEntity72)
				_livingEntity72.setHealth(entity instanceof LivingEntity _livEnt74 ? (float) _livEnt74.getHealth() : (float) -1);
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:lava"))) && entity instanceof LivingEntity _livingEntity76)
				_livingEntity76.setHealth(entity instanceof LivingEntity _livEnt78 ? (float) _livEnt78.getHealth() : (float) -1);
		}
		if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element == 3) {
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:drown"))) && entity instanceof LivingEntity _livingEntity89)
				_livingEntity89.setHealth(entity instanceof LivingEntity _livEnt91 ? (float) _livEnt91.getHealth() : (float) -1);
		}
		if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element == 4) {
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:freeze"))) && entity instanceof LivingEntity _livingEntity97)
				_livingEntity97.setHealth(entity instanceof LivingEntity _livEnt99 ? (float) _livEnt99.getHealth() : (float) -1);
		}
	}
}
