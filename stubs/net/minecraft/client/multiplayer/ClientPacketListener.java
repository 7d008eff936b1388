// Stand-in for Minecraft's ClientPacketListener, part of the host in stubs/.
package net.minecraft.client.multiplayer;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class ClientPacketListener {
	private final Connection connection;

	public ClientPacketListener(Connection connection) {
		this.connection = connection;
	}

	public void send(CustomPacketPayload payload) {
		connection.send(payload, PacketFlow.SERVERBOUND);
	}
}
