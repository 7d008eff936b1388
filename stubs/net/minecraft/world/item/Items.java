// Stand-in for Minecraft's Items, part of the host in stubs/: air, and a stick to hold.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;

public class Items {
	public static final Item AIR = Registry.register(Registries.ITEM, "air", new Item(new Item.Properties()));
	public static final Item STICK = Registry.register(Registries.ITEM, "stick", new Item(new Item.Properties()));
}
