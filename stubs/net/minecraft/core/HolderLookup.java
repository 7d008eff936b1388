// Stand-in for Minecraft's HolderLookup, part of the host in stubs/: the stand-in's saved data
// needs no registry lookups, so a provider carries nothing.
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {
		Provider EMPTY = new Provider() {
		};
	}
}
