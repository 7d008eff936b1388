/*
 * Checks mod loading through a fresh Session. The load log must name the mod, its five items and
 * its five particle types. The registered objects must resolve to the expected class, id and
 * attachment, and the scrolls must appear in the tools tab in a fixed order while the combat tab
 * stays empty.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.betterbaritone.init.NinjagoelementsModItems;
import net.mcreator.betterbaritone.init.NinjagoelementsModParticleTypes;
import net.mcreator.betterbaritone.item.IcescrollItem;
import net.mcreator.betterbaritone.network.NinjagoelementsModVariables;

class LoadTest {
	@Test
	void modLoadsAndFillsItsRegisters() {
		Session session = new Session();
		assertTrue(session.loaded.contains("Loaded mods [ninjagoelements]"), session.loaded);
		assertTrue(session.loaded.contains("Items registered: [ninjagoelements:earthscroll, ninjagoelements:firescroll, ninjagoelements:icescroll, ninjagoelements:lightningscroll, ninjagoelements:waterscroll]"), session.loaded);
		assertTrue(session.loaded.contains("Particle types registered: [ninjagoelements:dirt, ninjagoelements:fire, ninjagoelements:ice, ninjagoelements:lightning, ninjagoelements:water]"), session.loaded);
		// A deferred holder resolves only after its register has run, so these get calls show the
		// registers were attached to the mod bus.
		assertInstanceOf(IcescrollItem.class, NinjagoelementsModItems.ICESCROLL.get());
		assertEquals("ninjagoelements:water", NinjagoelementsModParticleTypes.WATER.get().toString());
		assertNotNull(NinjagoelementsModVariables.PLAYER_VARIABLES.get());
	}

	@Test
	void scrollsJoinTheToolsTabInOrder() {
		Session session = new Session();
		// The tab lists lightning, earth, fire, water and ice in that order, which differs from
		// the sorted registry listing checked in the other test.
		assertEquals("tab tools_and_utilities: [ninjagoelements:lightningscroll, ninjagoelements:earthscroll, ninjagoelements:firescroll, ninjagoelements:waterscroll, ninjagoelements:icescroll]\n",
				session.run("tab tools_and_utilities"));
		assertEquals("tab combat: []\n", session.run("tab combat"));
	}
}
