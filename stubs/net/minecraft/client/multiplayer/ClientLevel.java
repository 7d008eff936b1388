// Stand-in for Minecraft's ClientLevel, part of the host in stubs/: the client's own copy of the
// level.
package net.minecraft.client.multiplayer;

import java.util.Map;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public ClientLevel() {
		super(true, Map.of());
	}
}
