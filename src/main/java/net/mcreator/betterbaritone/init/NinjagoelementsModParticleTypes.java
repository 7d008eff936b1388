/*
 * Declares five particle types in a deferred register under the ninjagoelements namespace. The
 * client particle registration binds a sprite-based provider to each of them. The holders resolve
 * only after registration has run.
 */
package net.mcreator.betterbaritone.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class NinjagoelementsModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(Registries.PARTICLE_TYPE, "ninjagoelements");
	/**
	 * The false argument is the overrideLimiter flag, so these particles are not forced past the
	 * client's normal particle limits.
	 */
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> LIGHTNING = REGISTRY.register("lightning", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> DIRT = REGISTRY.register("dirt", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> FIRE = REGISTRY.register("fire", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> WATER = REGISTRY.register("water", () -> new SimpleParticleType(false));
	public static final DeferredHolder<ParticleType<?>, SimpleParticleType> ICE = REGISTRY.register("ice", () -> new SimpleParticleType(false));
}
