// Stand-in for Minecraft's ParticleOptions, part of the host in stubs/.
package net.minecraft.core.particles;

public interface ParticleOptions {
	ParticleType<?> getType();
}
