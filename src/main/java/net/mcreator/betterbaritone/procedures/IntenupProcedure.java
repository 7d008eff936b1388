/*
 * Raises the entity's intensity by one while it is below the current level, so lvl caps intensity.
 * At the cap it only shows "max intensity reached" to a player on the server side.
 */
package net.mcreator.betterbaritone.procedures;

import net.mcreator.betterbaritone.network.NinjagoelementsModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class IntenupProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// With lvl 3, intensity 2 rises to 3. A further call finds 3 < 3 false and shows the
		// message instead.
		if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity) < (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).lvl)) {
			{
				NinjagoelementsModVariables.PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
				_vars.intensity = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity) + 1;
				_vars.markSyncDirty();
			}
		} else {
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("max intensity reached"), true);
		}
	}
}
