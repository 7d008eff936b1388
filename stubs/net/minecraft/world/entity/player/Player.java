// Stand-in for Minecraft's Player, part of the host in stubs/: the client's player, and the base
// of the server's. Messages shown to it are kept for the host to print.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	/** Messages shown since the host last read them. */
	public final List<String> messages = new ArrayList<>();

	public Player(Level level) {
		super(EntityType.PLAYER, level);
	}

	public void displayClientMessage(Component message, boolean overlay) {
		messages.add(message.getString());
	}
}
