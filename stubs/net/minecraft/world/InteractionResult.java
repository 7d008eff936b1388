// Stand-in for Minecraft's InteractionResult, part of the host in stubs/.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS, CONSUME, FAIL, PASS
}
