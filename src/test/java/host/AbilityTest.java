/*
 * Checks the left-click abilities through a scripted Session. Commands such as hold, use,
 * leftclick, key and tick run in order, and their printed output is matched. master builds the
 * shared starting state for an element. The tests then assert which blocks are set and cleared,
 * which entities appear, and how many particles the server sent compared with how many the client
 * made.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class AbilityTest {
	/** A new world whose player has used the scroll and raised lvl and intensity. */
	private static Session master(String scroll, int intensity) {
		Session session = new Session();
		// Using the scroll picks the element. The hand is then emptied, because abilities and exp
		// gain need an empty hand.
		session.run("hold ninjagoelements:" + scroll, "use", "hold empty");
		// Empty-hand clicks in air raise lvl until it reaches the target, since intensity cannot
		// rise above lvl.
		while (session.server("lvl") < intensity)
			session.run("leftclick air");
		// Each press of the up key raises intensity by one, so this ends at exactly the requested
		// intensity.
		for (int i = 0; i < intensity; i++)
			session.run("key intenup");
		return session;
	}

	@Test
	void lineFormPlacesAlongTheLookAndClearsTenTicksLater() {
		// Each row pairs a scroll with the block its line form places.
		for (String[] element : new String[][] { { "earthscroll", "stone" }, { "waterscroll", "water" } }) {
			Session session = master(element[0], 2);
			// Four steps of a two-high wall, and no second ability from the older versions.
			String output = session.run("leftclick air");
			assertTrue(output.contains("blocks set: {minecraft:" + element[1] + "=8}; the world now holds {minecraft:" + element[1] + "=8}\n"), output);
			// The 8 ticks after the click change nothing. The next tick sets all 8 blocks back to
			// air and leaves none of the element behind.
			assertFalse(session.run("tick 8").contains("blocks set"));
			assertEquals("blocks set: {minecraft:air=8}; the world now holds {}\n", session.run("tick 1"));
		}
	}

	@Test
	void tornadoFormRidesABatAmidTheModsParticles() {
		// Each row pairs a scroll with the particle type its tornado form must send.
		String[][] elements = { { "lightningscroll", "lightning" }, { "earthscroll", "dirt" }, { "firescroll", "fire" }, { "waterscroll", "water" } };
		for (String[] element : elements) {
			Session session = master(element[0], 1);
			// Looking straight down and clicking the block under the player's feet triggers the
			// tornado form at intensity 1.
			String output = session.run("look 0 -1 0", "leftclick block 0 63 0");
			assertTrue(output.contains("riding: minecraft:bat at "), output);
			// One ability a click, though the server hears the click start and then abort.
			assertEquals(2, output.split("entity added: minecraft:bat").length, output);
			assertTrue(output.contains(", invisible\n"), output);
			Matcher particles = Pattern.compile("particles: ninjagoelements:" + element[1] + " sent (\\d+), client made (\\d+)").matcher(output);
			assertTrue(particles.find(), output);
			// The counts are compared as captured strings, so every particle the server sent must
			// have been made on the client.
			assertEquals(particles.group(1), particles.group(2));
			// For elements other than lightning, the placed blocks are still present right after
			// the click and are gone after nine more ticks.
			if (!element[1].equals("lightning")) {
				assertFalse(output.contains("the world now holds {}"), output);
				assertTrue(session.run("tick 9").endsWith("the world now holds {}\n"));
			}
		}
	}

	@Test
	void lightningLineClimbsOverBlocksInTheWay() {
		Session session = master("lightningscroll", 2);
		// Two stacked stone blocks stand in the line's path at z 2, on the floor and one block
		// above it.
		session.run("setblock 0 64 2 stone", "setblock 0 65 2 stone");
		// The bolt at z 1.5 stays on the floor at y 64. At the blocked column the line rises to y
		// 65 and stays there for the remaining two bolts.
		assertEquals("""
				entity added: minecraft:lightning_bolt at (0.50, 64.00, 1.50)
				entity added: minecraft:lightning_bolt at (0.50, 65.00, 2.50)
				entity added: minecraft:lightning_bolt at (0.50, 65.00, 3.50)
				entity added: minecraft:lightning_bolt at (0.50, 65.00, 4.50)
				""", session.run("leftclick air"));
	}

	@Test
	void linesKeepToTheFloorOfACave() {
		Session session = master("lightningscroll", 1);
		// Cave air at head height with stone above it roofs the first two columns. The bolts stay
		// on the cave floor at y 64 instead of rising.
		session.run("setblock 0 65 1 cave_air", "setblock 0 66 1 stone", "setblock 0 65 2 cave_air", "setblock 0 66 2 stone");
		String bolts = session.run("leftclick air");
		assertTrue(bolts.endsWith("""
				entity added: minecraft:lightning_bolt at (0.50, 64.00, 1.50)
				entity added: minecraft:lightning_bolt at (0.50, 64.00, 2.50)
				"""), bolts);
		session = master("firescroll", 1);
		// With the cave air one block lower, the fire line sets its two blocks and no cave_air
		// appears in the output.
		session.run("setblock 0 64 1 cave_air", "setblock 0 65 1 stone", "setblock 0 64 2 cave_air", "setblock 0 65 2 stone");
		String output = session.run("leftclick air");
		assertTrue(output.contains("blocks set: {minecraft:fire=2}"), output);
		assertFalse(output.contains("cave_air"), output);
	}

	@Test
	void noAbilityWithAnItemInHandOrAtIntensityZero() {
		Session session = master("firescroll", 1);
		String holding = session.run("hold minecraft:stick", "leftclick air", "leftclick block 0 63 0");
		assertFalse(holding.contains("blocks set"), holding);
		// Lowering from 1 to 0 stops the ability even with an empty hand. Raising it to 1 again
		// brings it back.
		String intensityZero = session.run("hold empty", "key intendown", "leftclick air", "leftclick block 0 63 0");
		assertFalse(intensityZero.contains("blocks set"), intensityZero);
		assertTrue(session.run("key intenup", "leftclick air").contains("blocks set: {minecraft:fire=2}"));
	}
}
