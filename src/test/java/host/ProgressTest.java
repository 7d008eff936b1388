/*
 * Checks element choice and progress using values read from the server copy of the player
 * variables. A random element is drawn on first join and again on respawn. Using a scroll sets the
 * element and zeroes progress. Empty-hand clicks raise exp and lvl, and intensity stays between 0
 * and lvl.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

class ProgressTest {
	/**
	 * A position in this list matches the numeric element value stored on the server.
	 */
	private static final List<String> ELEMENTS = List.of("lightning", "earth", "fire", "water", "ice");

	private static void assertMasterOfElement(Session session, String output) {
		// Server values are doubles, so the value is cast before being used as a list index.
		String element = ELEMENTS.get((int) session.server("element"));
		assertTrue(output.contains("message: You are a master of " + element + "\n"), output);
	}

	@Test
	void firstJoinInAWorldDrawsAnElementOnce() {
		Session session = new Session();
		assertMasterOfElement(session, session.run("join"));
		// joined reads as 1 after the first join. Later joins print no master message and keep the
		// same element.
		assertEquals(1, session.server("joined"));
		double element = session.server("element");
		for (int i = 0; i < 5; i++)
			assertFalse(session.run("join").contains("master"));
		assertEquals(element, session.server("element"));
		// Another player's first login in this world draws for them.
		ServerPlayer other = new ServerPlayer(session.launcher.serverLevel);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(other));
		assertTrue(other.messages.get(0).startsWith("You are a master of "), other.messages.toString());
		// Another world draws again.
		assertTrue(new Session().run("join").contains("message: You are a master of "));
	}

	@Test
	void respawnDrawsAgain() {
		Session session = new Session();
		session.run("join");
		assertMasterOfElement(session, session.run("respawn"));
	}

	@Test
	void eachScrollSetsItsElementAndResetsProgress() {
		Session session = new Session();
		for (int element = 0; element < ELEMENTS.size(); element++) {
			// The player gains a level and raises intensity to 1 first, so the reset to zero can
			// be seen.
			session.run("hold empty", "leftclick block 0 63 0", "key intenup");
			assertEquals(1, session.server("intensity"));
			String scroll = ELEMENTS.get(element).equals("earth") ? "earthscroll" : ELEMENTS.get(element) + "scroll";
			String output = session.run("hold ninjagoelements:" + scroll, "use");
			// The scroll message starts with a lowercase "you", unlike the join message.
			assertTrue(output.contains("message: you are a master of " + ELEMENTS.get(element) + "\n"), output);
			assertEquals(element, session.server("element"));
			assertEquals(0, session.server("lvl"));
			assertEquals(0, session.server("intensity"));
			assertEquals(0, session.server("exp"));
		}
	}

	@Test
	void emptyHandClicksGainExpAndLevels() {
		Session session = new Session();
		// At intensity 0 each click gives 0.25; lvl rises once exp is above lvl * lvl * 0.8.
		assertTrue(session.run("leftclick block 0 63 0").contains("message: level increased to 1\n"));
		assertEquals(0.25, session.server("exp"));
		// At lvl 1 the threshold is 1 × 1 × 0.8 = 0.8. exp reaches 0.5 and then 0.75, so it stays
		// below.
		assertFalse(session.run("leftclick air", "leftclick block 0 63 0").contains("level increased"));
		assertEquals(0.75, session.server("exp"));
		// The next 0.25 brings exp to 1.0, which passes 0.8, so lvl becomes 2.
		assertTrue(session.run("leftclick air").contains("message: level increased to 2\n"));
		// With intensity 2, each click gives 2; lvl 2 needs exp above 3.2.
		session.run("key intenup", "key intenup");
		assertEquals(2, session.server("intensity"));
		// exp goes from 1 to 3, which is not above 3.2, so lvl stays at 2.
		assertFalse(session.run("leftclick air").contains("level increased"));
		assertEquals(3, session.server("exp"));
		// exp goes from 3 to 5, which passes 3.2, so lvl becomes 3.
		assertTrue(session.run("leftclick block 0 63 0").contains("message: level increased to 3\n"));
		assertEquals(5, session.server("exp"));
		// Holding an item gains nothing.
		session.run("hold minecraft:stick", "leftclick air", "leftclick block 0 63 0");
		assertEquals(5, session.server("exp"));
	}

	@Test
	void intensityKeysStayBetweenZeroAndLvl() {
		Session session = new Session();
		// At lvl 0 intensity is already at its limit, so pressing up only prints the message.
		assertTrue(session.run("key intenup").contains("message: max intensity reached\n"));
		assertEquals(0, session.server("intensity"));
		// One air click at lvl 0 gives exp 0.25, which is above 0, so lvl becomes 1 and one press
		// of up succeeds.
		session.run("leftclick air", "key intenup");
		assertEquals(1, session.server("intensity"));
		assertTrue(session.run("key intenup").contains("message: max intensity reached\n"));
		assertEquals(1, session.server("intensity"));
		// Two presses down from 1 stop at 0 rather than reaching -1.
		session.run("key intendown", "key intendown");
		assertEquals(0, session.server("intensity"));
	}
}
