package net.mcreator.betterbaritone.procedures;

import net.mcreator.betterbaritone.network.NinjagoelementsModVariables;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

/**
 * Grants damage immunity by element: values 0 to 4 each zero out one set of damage types, and any
 * other value, including a fraction, leaves damage unchanged.
 */
public class Passiveworking {

    // Event handler for damage calculation
    @SubscribeEvent
    public static void onLivingDamagePre(LivingDamageEvent.Pre event) {
        if (event == null || event.getEntity() == null || event.getSource() == null)
            return;

        Entity entity = event.getEntity(); // Get the entity damaged
        DamageSource damageSource = event.getSource(); // Get the source of damage

        // Retrieve player's element
        double element = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES).element;

        // Determine if the player should be immune based on element and damage type
        if (element == 0 && isImmuneToFire(entity, damageSource)) {
            // Damage is set to zero in the Pre phase rather than cancelled, so the hit still
            // reaches later handlers as a zero-damage hit.
            event.setNewDamage(0.000F);
        } else if (element == 1 && isImmuneToSuffocation(entity, damageSource)) {
            event.setNewDamage(0.000F);
        } else if (element == 2 && isImmuneToHeat(entity, damageSource)) {
            event.setNewDamage(0.000F);
        } else if (element == 3 && isImmuneToDrowning(entity, damageSource)) {
            event.setNewDamage(0.000F);
        } else if (element == 4 && isImmuneToFreezing(entity, damageSource)) {
            event.setNewDamage(0.000F);
        }
        
    }

    // Check if the player is immune to fire-related damage
    private static boolean isImmuneToFire(Entity entity, DamageSource damageSource) {
        // For element 0, lightning and burning count for any entity, while standing in fire counts
        // only for players.
        if (damageSource.is(DamageTypes.LIGHTNING_BOLT) || damageSource.is(DamageTypes.ON_FIRE))
            return true;

        // Additional check for "In Fire" damage type (only for CampFire and Fire blocks)
        if (damageSource.is(DamageTypes.IN_FIRE) && entity instanceof Player player) {
            if (player.getCommandSenderWorld().getBlockState(player.blockPosition()).is(Blocks.FIRE)) {
                return true; // Immune if the player is directly in fire
            }
            // A campfire counts one block below the feet, so other fire blocks such as soul fire
            // give no immunity here.
            if (player.getCommandSenderWorld().getBlockState(player.blockPosition().below()).is(Blocks.CAMPFIRE)) {
                return true;
            }
        }

        return false;
    }

    // Check if the player is immune to suffocation damage
    private static boolean isImmuneToSuffocation(Entity entity, DamageSource damageSource) {
        return damageSource.is(DamageTypes.IN_WALL); // If inside walls, consider it suffocation
    }

    // Check if the player is immune to heat-related damage
    private static boolean isImmuneToHeat(Entity entity, DamageSource damageSource) {
        // Element 2 covers standing in fire with no block check, unlike element 0, and lava too.
        return damageSource.is(DamageTypes.HOT_FLOOR) ||
                damageSource.is(DamageTypes.IN_FIRE) ||
                damageSource.is(DamageTypes.LAVA) ||
                damageSource.is(DamageTypes.ON_FIRE);
    }

    // Check if the player is immune to drowning damage
    private static boolean isImmuneToDrowning(Entity entity, DamageSource damageSource) {
        return damageSource.is(DamageTypes.DROWN);
    }

    // Check if the player is immune to freezing damage
    private static boolean isImmuneToFreezing(Entity entity, DamageSource damageSource) {
        return damageSource.is(DamageTypes.FREEZE);
    }
}
