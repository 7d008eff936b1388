/*
 * Grants experience when a player starts left-clicking a block with an empty main hand, and raises
 * the level once exp passes lvl squared times 0.8. The event handler and the public overload feed
 * one private execute, which reads and writes the player's variables attachment.
 */
package net.mcreator.betterbaritone.procedures;

import java.text.DecimalFormat;

import javax.annotation.Nullable;

import net.mcreator.betterbaritone.network.NinjagoelementsModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber
public class LvlupProcedure {
	@SubscribeEvent
	public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		// The server raises the event again when mining stops or is aborted; one click gains once.
		if (event.getAction() != PlayerInteractEvent.LeftClickBlock.Action.START)
			return;
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		// Only an empty hand counts; holding any item, a block or a tool, skips both the gain and
		// the level check.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == Blocks.AIR.asItem()) {
			// The gain is the current intensity when it is above zero, and otherwise a flat 0.25.
			// For example, intensity 2 adds 2 and intensity 0 adds 0.25.
			if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity) > 0) {
				{
					NinjagoelementsModVariables.PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
					_vars.exp = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).exp) + (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity);
					_vars.markSyncDirty();
				}
			} else {
				{
					NinjagoelementsModVariables.PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
					_vars.exp = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).exp) + 0.25;
					_vars.markSyncDirty();
				}
			}
			// The bar must be strictly exceeded: at lvl 2 it is 3.2, so exp of exactly 3.2 fails.
			// exp carries over between clicks, and only one level is added per click.
			if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).exp) > (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).lvl)
					* (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).lvl) * 0.8) {
				{
					NinjagoelementsModVariables.PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
					_vars.lvl = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).lvl) + 1;
					_vars.markSyncDirty();
				}
				// DecimalFormat("##") prints a whole number with no decimals, so lvl 4.0 shows as
				// "level increased to 4".
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("level increased to " + new DecimalFormat("##").format((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).lvl))),
							true);
			}
		}
	}
}
