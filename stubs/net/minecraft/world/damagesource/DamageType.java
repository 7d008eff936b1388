// Stand-in for Minecraft's DamageType, part of the host in stubs/: known only by its key.
package net.minecraft.world.damagesource;

public class DamageType {
}
