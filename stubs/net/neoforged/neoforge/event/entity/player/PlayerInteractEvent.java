// Stand-in for NeoForge's PlayerInteractEvent, part of the host in stubs/.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class PlayerInteractEvent extends PlayerEvent {
	protected PlayerInteractEvent(Player player) {
		super(player);
	}

	public Level getLevel() {
		return getEntity().level();
	}

	public static class LeftClickBlock extends PlayerInteractEvent {
		private final BlockPos pos;

		public LeftClickBlock(Player player, BlockPos pos) {
			super(player);
			this.pos = pos;
		}

		public BlockPos getPos() {
			return pos;
		}
	}

	public static class LeftClickEmpty extends PlayerInteractEvent {
		public LeftClickEmpty(Player player) {
			super(player);
		}
	}
}
