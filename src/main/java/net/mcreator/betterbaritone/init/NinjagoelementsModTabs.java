/*
 * Adds the five scroll items to the vanilla Tools and Utilities creative tab when that tab's
 * contents are built. It also holds a deferred register for creative tabs under the
 * ninjagoelements namespace.
 */
package net.mcreator.betterbaritone.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber
public class NinjagoelementsModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "ninjagoelements");

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// The event fires for each tab, so this key check keeps the scrolls out of every other
		// tab. They appear in the order they are accepted here.
		if (tabData.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
			tabData.accept(NinjagoelementsModItems.LIGHTNINGSCROLL.get());
			tabData.accept(NinjagoelementsModItems.EARTHSCROLL.get());
			tabData.accept(NinjagoelementsModItems.FIRESCROLL.get());
			tabData.accept(NinjagoelementsModItems.WATERSCROLL.get());
			tabData.accept(NinjagoelementsModItems.ICESCROLL.get());
		}
	}
}
