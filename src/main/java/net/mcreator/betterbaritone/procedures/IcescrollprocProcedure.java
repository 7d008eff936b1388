/*
 * Turns the given entity into an ice user with element 4, the code the login draw announces as
 * ice. It then sets lvl, intensity and exp to 0, so the next gain starts from level 0. A null
 * entity changes nothing, and the action-bar text is sent only on the server side.
 */
package net.mcreator.betterbaritone.procedures;

import net.mcreator.betterbaritone.network.NinjagoelementsModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class IcescrollprocProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			NinjagoelementsModVariables.PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
			_vars.element = 4;
			_vars.markSyncDirty();
		}
		if (entity instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component.literal("you are a master of ice"), true);
		{
			// With lvl cleared to 0, the next clicks must climb again from the first level
			// threshold of 0.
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
