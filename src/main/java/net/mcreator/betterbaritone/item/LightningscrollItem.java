/*
 * An item whose right-click keeps the base item's result and also runs
 * LightningscrollRightclickedProcedure with the using player.
 */
package net.mcreator.betterbaritone.item;

import net.mcreator.betterbaritone.procedures.LightningscrollRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class LightningscrollItem extends Item {
	public LightningscrollItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level world, Player entity, InteractionHand hand) {
		// The base result is returned unchanged, so the procedure's effects do not alter how the
		// click is reported.
		InteractionResult result = super.use(world, entity, hand);
		LightningscrollRightclickedProcedure.execute(entity);
		return result;
	}
}
