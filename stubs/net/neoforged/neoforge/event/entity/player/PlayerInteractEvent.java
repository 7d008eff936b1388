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
		private final Action action;

		public LeftClickBlock(Player player, BlockPos pos, Action action) {
			super(player);
			this.pos = pos;
			this.action = action;
		}

		public BlockPos getPos() {
			return pos;
		}

		public Action getAction() {
			return action;
		}

		/** What the player did to the block: started, finished or aborted mining it, or held on. */
		public enum Action {
			START, STOP, ABORT, CLIENT_HOLD
		}
	}

	public static class LeftClickEmpty extends PlayerInteractEvent {
		public LeftClickEmpty(Player player) {
			super(player);
		}
	}
}
