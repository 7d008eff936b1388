// Stand-in for NeoForge's Dist, part of the host in stubs/.
package net.neoforged.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
