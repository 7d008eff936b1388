// Stand-in for Minecraft's ParticleType, part of the host in stubs/.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;

/**
 * Concrete and without codecs here, whereas the game's ParticleType is abstract.
 */
public class ParticleType<T extends ParticleOptions> {
	private final boolean overrideLimiter;

	protected ParticleType(boolean overrideLimiter) {
		this.overrideLimiter = overrideLimiter;
	}

	public boolean getOverrideLimiter() {
		return overrideLimiter;
	}

	@Override
	public String toString() {
		return String.valueOf(Registry.of(Registries.PARTICLE_TYPE).getKey(this));
	}
}
