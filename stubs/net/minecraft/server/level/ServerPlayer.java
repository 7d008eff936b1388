// Stand-in for Minecraft's ServerPlayer, part of the host in stubs/.
package net.minecraft.server.level;

import net.minecraft.network.Connection;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public Connection connection;

	public ServerPlayer(ServerLevel level) {
		super(level);
		level.players().add(this);
	}

	public ServerLevel serverLevel() {
		return (ServerLevel) level();
	}
}
