// Stand-in for Minecraft's Block, part of the host in stubs/.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
	private final BlockState defaultState = new BlockState(this);

	public BlockState defaultBlockState() {
		return defaultState;
	}

	/** None of the stand-in's blocks has an item form of its own, so each gives air. */
	public Item asItem() {
		return Items.AIR;
	}

	@Override
	public String toString() {
		return String.valueOf(Registry.of(Registries.BLOCK).getKey(this));
	}
}
