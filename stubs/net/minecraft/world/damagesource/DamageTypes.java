// Stand-in for Minecraft's DamageTypes, part of the host in stubs/: the keys the mod names.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only eight keys, unlike Minecraft's DamageTypes, which defines many more.
 */
public class DamageTypes {
	public static final ResourceKey<DamageType> IN_FIRE = create("in_fire");
	public static final ResourceKey<DamageType> LIGHTNING_BOLT = create("lightning_bolt");
	public static final ResourceKey<DamageType> ON_FIRE = create("on_fire");
	public static final ResourceKey<DamageType> LAVA = create("lava");
	public static final ResourceKey<DamageType> HOT_FLOOR = create("hot_floor");
	public static final ResourceKey<DamageType> IN_WALL = create("in_wall");
	public static final ResourceKey<DamageType> DROWN = create("drown");
	public static final ResourceKey<DamageType> FREEZE = create("freeze");

	private static ResourceKey<DamageType> create(String name) {
		return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
	}
}
