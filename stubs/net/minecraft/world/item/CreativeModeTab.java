// Stand-in for Minecraft's CreativeModeTab, part of the host in stubs/.
package net.minecraft.world.item;

public class CreativeModeTab {
}
