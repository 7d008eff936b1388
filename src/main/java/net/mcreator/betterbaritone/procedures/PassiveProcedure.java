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
	 * Entry point for callers that have no event. Without a damage event there is no damage to
	 * set, so nothing changes.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, DamageSource damagesource, Entity entity) {
		execute(null, world, x, y, z, damagesource, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, DamageSource damagesource, Entity entity) {
		// Without a source or an entity there is nothing to match, so the hit goes through
		// untouched.
		if (damagesource == null || entity == null)
			return;
		// For damage types tied to the entity's element, the damage of the hit is set to 0
		if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element == 0) {
			// At most one element branch can match, since element holds a single value. In every
			// branch the damage is set only when a pre-damage event is given, before the hit
			// lands.
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:lightning_bolt"))) && entity instanceof LivingEntity _livingEntity13)
				if (event instanceof LivingDamageEvent.Pre _pre) _pre.setNewDamage(0);
			// Under element 0, in_fire counts only when the entity's own block is fire or a
			// campfire, which is lower than a block. Element 2 accepts in_fire anywhere.
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:in_fire")))) {
				if (world.getBlockState(BlockPos.containing(x, y, z)).getBlock() == Blocks.FIRE && entity instanceof LivingEntity _livingEntity20)
					if (event instanceof LivingDamageEvent.Pre _pre) _pre.setNewDamage(0);
				// BlockPos.containing floors each coordinate, so standing on a campfire in block 63,
				// at y 63.4375, checks block 63.
				if (world.getBlockState(BlockPos.containing(x, y, z)).getBlock() == Blocks.CAMPFIRE && entity instanceof LivingEntity _livingEntity25)
					if (event instanceof LivingDamageEvent.Pre _pre) _pre.setNewDamage(0);
			}
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:on_fire"))) && entity instanceof LivingEntity _livingEntity32)
				if (event instanceof LivingDamageEvent.Pre _pre) _pre.setNewDamage(0);
		}
		if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element == 1) {
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:in_wall"))) && entity instanceof LivingEntity _livingEntity50)
				if (event instanceof LivingDamageEvent.Pre _pre) _pre.setNewDamage(0);
		}
		if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element == 2) {
			// Element 2 covers four heat sources: hot_floor, in_fire, on_fire and lava.
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:hot_floor"))) && entity instanceof LivingEntity _livingEntity64)
				if (event instanceof LivingDamageEvent.Pre _pre) _pre.setNewDamage(0);
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:in_fire"))) && entity instanceof LivingEntity _livingEntity68)
				if (event instanceof LivingDamageEvent.Pre _pre) _pre.setNewDamage(0);
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:on_fire"))) && entity instanceof LivingEntity _livingEntity72)
				if (event instanceof LivingDamageEvent.Pre _pre) _pre.setNewDamage(0);
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:lava"))) && entity instanceof LivingEntity _livingEntity76)
				if (event instanceof LivingDamageEvent.Pre _pre) _pre.setNewDamage(0);
		}
		if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element == 3) {
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:drown"))) && entity instanceof LivingEntity _livingEntity89)
				if (event instanceof LivingDamageEvent.Pre _pre) _pre.setNewDamage(0);
		}
		if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element == 4) {
			if (damagesource.is(TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse("minecraft:freeze"))) && entity instanceof LivingEntity _livingEntity97)
				if (event instanceof LivingDamageEvent.Pre _pre) _pre.setNewDamage(0);
		}
	}
}
