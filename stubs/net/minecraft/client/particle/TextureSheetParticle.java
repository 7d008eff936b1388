// Stand-in for Minecraft's TextureSheetParticle, part of the host in stubs/.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;

public abstract class TextureSheetParticle extends Particle {
	protected ResourceLocation sprite;

	protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		super(level, x, y, z, xSpeed, ySpeed, zSpeed);
	}

	/**
	 * This stores the sprite's id rather than a texture, unlike the game.
	 */
	protected void pickSprite(SpriteSet sprites) {
		sprite = sprites.get(random);
	}
}
