/*
 * On each player respawn, rolls a new element from 0 to 4 and stores it in the entity's player
 * variables, then on the server shows the player an action-bar line naming it. The public
 * one-argument execute runs the same steps with no event. After the roll, five separate checks
 * read element back, and since the floored roll is a whole number from 0 to 4, exactly one of them
 * matches.
 */
package net.mcreator.betterbaritone.procedures;

import javax.annotation.Nullable;

import net.mcreator.betterbaritone.network.NinjagoelementsModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber
public class RespawnchooseProcedure {
	@SubscribeEvent
	public static void onPlayerRespawned(PlayerEvent.PlayerRespawnEvent event) {
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		{
			NinjagoelementsModVariables.PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
			// Flooring a value in [0, 5) gives 0 to 4, each with a 20% chance.
			_vars.element = Math.floor(Math.random() * 5);
			// Flags the variables as changed after the roll, so the new element gets synced.
			_vars.markSyncDirty();
		}
		if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element == 0) {
			// Non-player entities still get a rolled element but no message, and nothing is shown
			// on the client side, so the line is sent once from the server.
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("You are a master of lightning"), true);
		}
		if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element == 1) {
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("You are a master of earth"), true);
		}
		if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element == 2) {
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("You are a master of fire"), true);
		}
		if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element == 3) {
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("You are a master of water"), true);
		}
		if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES)).element == 4) {
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal("You are a master of ice"), true);
		}
	}
}
