// Stand-in for Minecraft's ParticleTypes, part of the host in stubs/: the vanilla types the mod
// sends.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;

/**
 * Only the listed vanilla types exist here, while the game registers many more. Any other vanilla
 * type is therefore absent from this registry, and looking it up gives null.
 */
public class ParticleTypes {
	public static final SimpleParticleType CRIT = register("crit", new SimpleParticleType(false));
	public static final SimpleParticleType DRIPPING_LAVA = register("dripping_lava", new SimpleParticleType(false));
	public static final SimpleParticleType DRIPPING_WATER = register("dripping_water", new SimpleParticleType(false));
	public static final SimpleParticleType DUST_PLUME = register("dust_plume", new SimpleParticleType(false));
	public static final SimpleParticleType ELECTRIC_SPARK = register("electric_spark", new SimpleParticleType(true));
	public static final SimpleParticleType FLAME = register("flame", new SimpleParticleType(false));
	public static final SimpleParticleType RAIN = register("rain", new SimpleParticleType(false));
	public static final SimpleParticleType SMALL_FLAME = register("small_flame", new SimpleParticleType(false));
	public static final SimpleParticleType SNOWFLAKE = register("snowflake", new SimpleParticleType(false));
	public static final SimpleParticleType SPLASH = register("splash", new SimpleParticleType(false));
	public static final ParticleType<BlockParticleOption> BLOCK = register("block", new ParticleType<>(false));
	public static final ParticleType<BlockParticleOption> BLOCK_CRUMBLE = register("block_crumble", new ParticleType<>(false));
	public static final ParticleType<BlockParticleOption> DUST_PILLAR = register("dust_pillar", new ParticleType<>(false));
	public static final ParticleType<BlockParticleOption> FALLING_DUST = register("falling_dust", new ParticleType<>(false));
	public static final ParticleType<DustParticleOptions> DUST = register("dust", new ParticleType<>(false));

	private static <T extends ParticleType<?>> T register(String name, T type) {
		return Registry.register(Registries.PARTICLE_TYPE, name, type);
	}
}
