// Stand-in for Minecraft's Connection, part of the host in stubs/: the single player link between
// the server player and the client player, carrying payloads both ways.
package net.minecraft.network;

import java.io.PrintStream;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class Connection {
	private final ServerPlayer serverPlayer;
	private final Player clientPlayer;
	private final PrintStream log;

	public Connection(ServerPlayer serverPlayer, Player clientPlayer, PrintStream log) {
		this.serverPlayer = serverPlayer;
		this.clientPlayer = clientPlayer;
		this.log = log;
	}

	public void send(CustomPacketPayload payload, PacketFlow flow) {
		NetworkRegistry.deliver(payload, flow, flow == PacketFlow.SERVERBOUND ? serverPlayer : clientPlayer, this);
	}

	public void disconnect(Component reason) {
		log.println("disconnected: " + reason.getString());
	}
}
