// Stand-in for Minecraft's Level, part of the host in stubs/: blocks kept in memory (unset is air),
// added entities kept in a list, and every chunk loaded. It counts the blocks set for the host.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements LevelAccessor {
	public final boolean isClientSide;
	private final Map<BlockPos, BlockState> blocks;
	private final List<Entity> entities = new ArrayList<>();
	/** Blocks set since the host last read them, counted per block. */
	public final Map<Block, Integer> blocksSet = new LinkedHashMap<>();
	/** Entities added since the host last read them. */
	public final List<Entity> entitiesAdded = new ArrayList<>();

	protected Level(boolean isClientSide, Map<BlockPos, BlockState> blocks) {
		this.isClientSide = isClientSide;
		this.blocks = new HashMap<>(blocks);
	}

	@Override
	public boolean isClientSide() {
		return isClientSide;
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (state.is(Blocks.AIR))
			blocks.remove(pos);
		else
			blocks.put(pos, state);
		blocksSet.merge(state.getBlock(), 1, Integer::sum);
		return true;
	}

	/** A copy of the blocks that are not air, as a save keeps them. */
	public Map<BlockPos, BlockState> blocks() {
		return new HashMap<>(blocks);
	}

	/** The stand-in has no block updates, so neighbours are not told anything. */
	public void updateNeighborsAt(BlockPos pos, Block block) {
	}

	public boolean addFreshEntity(Entity entity) {
		if (entities.contains(entity))
			return false;
		entities.add(entity);
		entitiesAdded.add(entity);
		return true;
	}

	public boolean hasChunkAt(BlockPos pos) {
		return true;
	}

	public HolderLookup.Provider registryAccess() {
		return HolderLookup.Provider.EMPTY;
	}
}
