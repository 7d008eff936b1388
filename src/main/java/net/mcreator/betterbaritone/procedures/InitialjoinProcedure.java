/*
 * On a player's first login to the world, draws a random element from 0 to 4, records that the
 * player has joined, and shows on the action bar which element was drawn. The login handler and
 * the public overload both feed one private execute; the handler passes the event and the overload
 * passes null. All state lives in the player's variables attachment.
 */
package net.mcreator.betterbaritone.procedures;

import javax.annotation.Nullable;

import net.mcreator.betterbaritone.network.NinjagoelementsModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber
public class InitialjoinProcedure {
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// The logged-in player supplies both the level and the entity.
		execute(event, event.getEntity().level(), event.getEntity());
	}

	/**
	 * Entry point for callers without an event; it acts like a login for the given entity, so it
	 * also does nothing once joined is set.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// joined is read from the player's variables, so each player draws on their first login in
		// the world. Once it is set, every later login by that player skips this block.
		if (!entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).joined) {
			{
				NinjagoelementsModVariables.PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
				// Flooring Math.random() * 5 gives 0 to 4, each with a 1/5 chance.
				_vars.element = Math.floor(Math.random() * 5);
				_vars.markSyncDirty();
			}
			{
				NinjagoelementsModVariables.PlayerVariables _vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
				// joined is set straight after the draw and before the messages, so a later call
				// cannot draw again.
				_vars.joined = true;
				_vars.markSyncDirty();
			}
			// The five checks are separate ifs, but the drawn value matches exactly one of them,
			// because floor yields a whole number from 0.0 to 4.0. For example, 3.0 prints water.
			if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).element) == 0) {
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("You are a master of lightning"), true);
			}
			if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).element) == 1) {
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("You are a master of earth"), true);
			}
			if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).element) == 2) {
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("You are a master of fire"), true);
			}
			if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).element) == 3) {
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("You are a master of water"), true);
			}
			if ((entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).element) == 4) {
				if (entity instanceof Player _player && !_player.level().isClientSide())
					_player.displayClientMessage(Component.literal("You are a master of ice"), true);
			}
		}
	}
}
