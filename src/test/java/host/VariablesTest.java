/*
 * Checks through the launcher that the mod's player and world variables are mirrored to the client
 * and survive a saved-and-reloaded world. It also checks that after a restart the "master of" line
 * is not printed again on the next join, while joined and element keep their values.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VariablesTest {
	/** The lines `vars` prints for one side, without their side's name. */
	private static String copy(String vars, String side) {
		// Keeps only the lines that begin with the side and a space, and cuts the side name off.
		// So "server player: {...}" and "client player: {...}" both become " player: {...}", and
		// the two sides can be compared as strings.
		return vars.lines().filter(line -> line.startsWith(side + " ")).map(line -> line.substring(side.length())).reduce("", String::concat);
	}

	@Test
	void variablesSurviveARestartAndReachTheClient() {
		Session session = new Session();
		session.run("join", "hold ninjagoelements:waterscroll", "use", "hold empty", "leftclick air", "leftclick air", "leftclick air", "leftclick air", "key intenup", "leftclick air");
		String before = session.run("vars");
		assertTrue(before.contains("server player: {element=3.0, intensity=1.0, lvl=2.0, exp=2.0, placex=0.5, placez=2.5, joined=true}"), before);
		assertTrue(before.contains("server world: {placey=65.0}"), before);
		// The client copy must already match the server here, since each game command ends with
		// one tick.
		assertEquals(copy(before, "server"), copy(before, "client"));
		session.run("restart");
		String after = session.run("vars");
		assertEquals(copy(before, "server"), copy(after, "server"));
		assertEquals(copy(after, "server"), copy(after, "client"));
	}

	@Test
	void joinedFlagSurvivesARestart() {
		Session session = new Session();
		assertTrue(session.run("join").contains("master of"));
		double element = session.server("element");
		// restart itself posts a login event, and join then posts another. Neither output may
		// carry the "master of" line.
		assertFalse(session.run("restart", "join").contains("master of"));
		assertEquals(1, session.server("joined"));
		assertEquals(element, session.server("element"));
	}
}
