/*
 * A particle that draws one sprite from the given set and otherwise keeps the base textured
 * particle's motion and lifetime; provider returns a factory that passes each spawn's position and
 * velocity to the constructor.
 */
package net.mcreator.betterbaritone.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class LightningParticle extends TextureSheetParticle {
	public static ParticleProvider<SimpleParticleType> provider(SpriteSet spriteSet) {
		return (type, level, x, y, z, vx, vy, vz) -> new LightningParticle(level, x, y, z, vx, vy, vz, spriteSet);
	}

	protected LightningParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(level, x, y, z, vx, vy, vz);
		// pickSprite chooses one sprite from the set at random, and the particle keeps it for its
		// whole life.
		this.pickSprite(spriteSet);
	}
}
