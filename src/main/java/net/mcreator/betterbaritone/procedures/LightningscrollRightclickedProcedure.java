/*
 * Turns the given entity into a lightning user with element 0, the code the login draw announces
 * as lightning. It then clears lvl, intensity and exp to 0, so progress restarts from level 0. A
 * null entity changes nothing, and the action-bar line goes only to players on the server side.
 */
package net.mcreator.betterbaritone.procedures;

import net.mcreator.betterbaritone.network.NinjagoelementsModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class LightningscrollRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			NinjagoelementsModVariables.PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
			_vars.element = 0;
			_vars.markSyncDirty();
		}
		if (entity instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component.literal("you are a master of lightning"), true);
		{
			// These three resets are what make a scroll switch cost the player all of their earned
			// levels.
			NinjagoelementsModVariables.PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
			_vars.lvl = 0;
			_vars.markSyncDirty();
		}
		{
			NinjagoelementsModVariables.PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
			_vars.intensity = 0;
			_vars.markSyncDirty();
		}
		{
			NinjagoelementsModVariables.PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
			_vars.exp = 0;
			_vars.markSyncDirty();
		}
	}
}
