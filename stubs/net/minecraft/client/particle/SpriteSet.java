// Stand-in for Minecraft's SpriteSet, part of the host in stubs/: the textures a particle
// description lists.
package net.minecraft.client.particle;

import java.util.List;
import java.util.Random;

import net.minecraft.resources.ResourceLocation;

public class SpriteSet {
	private final List<ResourceLocation> sprites;

	public SpriteSet(List<ResourceLocation> sprites) {
		this.sprites = List.copyOf(sprites);
	}

	public ResourceLocation get(Random random) {
		return sprites.get(random.nextInt(sprites.size()));
	}
}
