/*
 * Makes the entity a water master by setting element to 3, tells a server-side player so on the
 * action bar, then resets lvl, intensity and exp to 0.
 */
package net.mcreator.betterbaritone.procedures;

import net.mcreator.betterbaritone.network.NinjagoelementsModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class WaterscrollprocProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			NinjagoelementsModVariables.PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
			_vars.element = 3;
			_vars.markSyncDirty();
		}
		if (entity instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component.literal("you are a master of water"), true);
		{
			NinjagoelementsModVariables.PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
			// These counters are reset even when element was already 3.
			_vars.lvl = 0;
			_vars.intensity = 0;
			_vars.exp = 0;
			_vars.markSyncDirty();
		}
	}
}
