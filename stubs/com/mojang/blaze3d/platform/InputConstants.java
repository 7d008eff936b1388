// Stand-in for Minecraft's InputConstants, part of the host in stubs/: the key codes named.
package com.mojang.blaze3d.platform;

public class InputConstants {
	public static final int KEY_UP = 265;
	public static final int KEY_DOWN = 264;
}
