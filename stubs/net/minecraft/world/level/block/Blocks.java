// Stand-in for Minecraft's Blocks, part of the host in stubs/: the blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;

public class Blocks {
	public static final Block AIR = register("air");
	public static final Block CAVE_AIR = register("cave_air");
	public static final Block STONE = register("stone");
	public static final Block DIRT = register("dirt");
	public static final Block FIRE = register("fire");
	public static final Block WATER = register("water");
	public static final Block FROSTED_ICE = register("frosted_ice");
	public static final Block CAMPFIRE = register("campfire");

	private static Block register(String name) {
		return Registry.register(Registries.BLOCK, name, new Block());
	}
}
