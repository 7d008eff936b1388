/*
 * Checks per-element damage immunities. Using a scroll selects an element, and the player is then
 * hurt with named damage types. assertTaken reads the damage-taken line to see how much of the
 * damage landed, where 0.0 means it was fully blocked.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PassiveTest {
	private static void assertTaken(String taken, String output) {
		assertTrue(output.contains("damage taken: " + taken + " of "), output);
	}

	@Test
	void eachElementTakesNoDamageOfItsOwnKinds() {
		// Each row names a scroll, followed by every damage type that element must block
		// completely.
		String[][] immunities = { { "lightningscroll", "lightning_bolt", "on_fire" }, { "earthscroll", "in_wall" }, { "firescroll", "hot_floor", "in_fire", "lava", "on_fire" },
				{ "waterscroll", "drown" }, { "icescroll", "freeze" } };
		Session session = new Session();
		for (String[] element : immunities) {
			// The same session switches element on each row, so each immunity must hold straight
			// after the switch.
			session.run("hold ninjagoelements:" + element[0], "use");
			for (int i = 1; i < element.length; i++)
				assertTaken("0.0", session.run("hurt minecraft:" + element[i] + " 2"));
		}
	}

	@Test
	void lightningTakesNoInFireDamageOnlyInFireOrOnACampfire() {
		Session session = new Session();
		session.run("hold ninjagoelements:lightningscroll", "use");
		// Without a fire block at the player's position, in_fire damage lands in full.
		assertTaken("2.0", session.run("hurt minecraft:in_fire 2"));
		assertTaken("0.0", session.run("setblock 0 64 0 fire", "hurt minecraft:in_fire 2"));
		// A campfire is lower than a block, so a player standing on it is in its block.
		assertTaken("0.0", session.run("setblock 0 64 0 campfire", "tp 0.5 64.4375 0.5", "hurt minecraft:in_fire 2"));
		// A campfire in the block below the player's feet does not count, so the full 2 lands.
		assertTaken("2.0", session.run("setblock 0 64 0 air", "setblock 0 63 0 campfire", "hurt minecraft:in_fire 2"));
	}

	@Test
	void otherPairingsTakeTheirDamage() {
		Session session = new Session();
		// Each element blocks only its own kinds: water takes lava damage and fire takes drowning
		// damage.
		assertTaken("4.0", session.run("hold ninjagoelements:waterscroll", "use", "hurt minecraft:lava 4"));
		assertTaken("3.0", session.run("hold ninjagoelements:firescroll", "use", "hurt minecraft:drown 3"));
	}
}
