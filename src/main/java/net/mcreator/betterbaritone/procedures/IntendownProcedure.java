/*
 * Lowers the entity's intensity by one but never leaves it below zero: 2 becomes 1, and 0 becomes
 * -1 and is then set back to 0.
 */
package net.mcreator.betterbaritone.procedures;

import net.mcreator.betterbaritone.network.NinjagoelementsModVariables;
import net.minecraft.world.entity.Entity;

public class IntendownProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			NinjagoelementsModVariables.PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
			_vars.intensity = (entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity) - 1;
			_vars.markSyncDirty();
		}
		// The check runs after the write, so any value below zero ends at 0.
		if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).intensity) < 0) {
			{
				NinjagoelementsModVariables.PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
				_vars.intensity = 0;
				_vars.markSyncDirty();
			}
		}
	}
}
