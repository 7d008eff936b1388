// Stand-in for Minecraft's DamageSource, part of the host in stubs/.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class DamageSource {
	private final ResourceKey<DamageType> type;

	public DamageSource(ResourceKey<DamageType> type) {
		this.type = type;
	}

	public boolean is(ResourceKey<DamageType> key) {
		return type == key;
	}

	/** The stand-in loads no damage type tags, so a source is in none of them. */
	public boolean is(TagKey<DamageType> tag) {
		return false;
	}
}
