// Stand-in for Minecraft's PacketFlow, part of the host in stubs/.
package net.minecraft.network.protocol;

public enum PacketFlow {
	SERVERBOUND, CLIENTBOUND
}
