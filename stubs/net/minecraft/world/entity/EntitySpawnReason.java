// Stand-in for Minecraft's EntitySpawnReason, part of the host in stubs/.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
	TRIGGERED
}
