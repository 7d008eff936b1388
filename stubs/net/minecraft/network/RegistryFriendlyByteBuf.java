// Stand-in for Minecraft's RegistryFriendlyByteBuf, part of the host in stubs/.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
