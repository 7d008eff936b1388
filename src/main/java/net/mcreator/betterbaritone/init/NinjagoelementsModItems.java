/*
 * Declares the five scroll items in a deferred item register under the ninjagoelements namespace.
 * Each constant is a handle that resolves only after REGISTRY has been attached to the mod event
 * bus and registration has run.
 */
package net.mcreator.betterbaritone.init;

import java.util.function.Function;

import net.mcreator.betterbaritone.item.EarthscrollItem;
import net.mcreator.betterbaritone.item.FirescrollItem;
import net.mcreator.betterbaritone.item.IcescrollItem;
import net.mcreator.betterbaritone.item.LightningscrollItem;
import net.mcreator.betterbaritone.item.WaterscrollItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class NinjagoelementsModItems {
	/**
	 * REGISTRY must be declared before the item constants, because static fields initialise in
	 * declaration order and register uses it.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("ninjagoelements");
	public static final DeferredItem<Item> LIGHTNINGSCROLL = register("lightningscroll", LightningscrollItem::new);
	public static final DeferredItem<Item> EARTHSCROLL = register("earthscroll", EarthscrollItem::new);
	public static final DeferredItem<Item> FIRESCROLL = register("firescroll", FirescrollItem::new);
	public static final DeferredItem<Item> WATERSCROLL = register("waterscroll", WaterscrollItem::new);
	public static final DeferredItem<Item> ICESCROLL = register("icescroll", IcescrollItem::new);

	/**
	 * Each item gets fresh default Properties, which registerItem passes to the constructor
	 * reference. The name becomes the registry path, for example ninjagoelements:firescroll.
	 */
	private static <I extends Item> DeferredItem<I> register(String name, Function<Item.Properties, ? extends I> supplier) {
		return REGISTRY.registerItem(name, supplier, new Item.Properties());
	}
}
