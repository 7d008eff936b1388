/*
 * Cancels some damage based on a numeric element stored in an entity's attached player variables.
 * A LivingDamageEvent.Pre listener reads that element, picks the one rule for it, and sets the
 * damage to zero when the rule matches the damage source. register must be called to put the
 * static listener on the NeoForge event bus. Elements 0 to 4 cover burning and fire, suffocation,
 * heat sources, drowning and freezing in turn; any other value leaves damage unchanged.
 */
package net.mcreator.betterbaritone;

import net.mcreator.betterbaritone.network.NinjagoelementsModVariables;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@Mod("ninjagoelements")
public class Passiveworking {
    public static void register() {
        NeoForge.EVENT_BUS.register(Passiveworking.class);
    }

    @SubscribeEvent
    public static void onLivingDamagePre(LivingDamageEvent.Pre event) {
        // If the event, entity or source is null, the damage is left as it is.
        if (event != null && event.getEntity() != null && event.getSource() != null) {
            Entity entity = event.getEntity();
            DamageSource damageSource = event.getSource();

            // Every damaged entity goes through this read, not only players, so the rules apply to
            // whatever element value that entity's attachment holds.
            NinjagoelementsModVariables.PlayerVariables vars = entity.getData(NinjagoelementsModVariables.PLAYER_VARIABLES);
            double currentElement = vars.element;

            // Only the branch for the current element is tested, and a match sets the new damage
            // to 0. For example, element 3 with DROWN damage yields 0, while element 3 with LAVA
            // damage keeps its amount. The element is compared as an exact double, so a value such
            // as 2.5 matches no branch.
            if (currentElement == 0.0 && isImmuneToFire(entity, damageSource)) {
                event.setNewDamage(0.0f);
            } else if (currentElement == 1.0 && isImmuneToSuffocation(entity, damageSource)) {
                event.setNewDamage(0.0f);
            } else if (currentElement == 2.0 && isImmuneToHeat(entity, damageSource)) {
                event.setNewDamage(0.0f);
            } else if (currentElement == 3.0 && isImmuneToDrowning(entity, damageSource)) {
                event.setNewDamage(0.0f);
            } else if (currentElement == 4.0 && isImmuneToFreezing(entity, damageSource)) {
                event.setNewDamage(0.0f);
            }
        }
    }

    /**
     * Fire-element rule: IN_FIRE damage is cancelled only for players with fire or a campfire at
     * their feet. Non-players still take it.
     */
    private static boolean isImmuneToFire(Entity entity, DamageSource damageSource) {
        // Always immune to lightning and on-fire
        if (damageSource.is(DamageTypes.LIGHTNING_BOLT) || damageSource.is(DamageTypes.ON_FIRE)) {
            return true;
        }
        // IN_FIRE only immune for players standing in fire or on a campfire
        if (damageSource.is(DamageTypes.IN_FIRE) && entity instanceof Player player) {
            // Fire at feet, or a campfire stood on, which is lower than a block
            if (player.level().getBlockState(player.blockPosition()).is(Blocks.FIRE)) {
                return true;
            }
            // Both checks read the same single position, so a fire or campfire in an adjacent
            // block gives no immunity.
            if (player.level().getBlockState(player.blockPosition()).is(Blocks.CAMPFIRE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Element 1 rule: this is true only for IN_WALL damage, whatever the entity.
     */
    private static boolean isImmuneToSuffocation(Entity entity, DamageSource damageSource) {
        // Immune to suffocation
        if (damageSource.is(DamageTypes.IN_WALL)) {
            return true;
        }
        return false;
    }

    /**
     * Element 2 rule: it covers hot floors, fire blocks, lava and burning for any entity. The fire
     * rule, by contrast, limits IN_FIRE immunity to players.
     */
    private static boolean isImmuneToHeat(Entity entity, DamageSource damageSource) {
        // Immune to various fire damages
        if (damageSource.is(DamageTypes.HOT_FLOOR) || damageSource.is(DamageTypes.IN_FIRE) || damageSource.is(DamageTypes.LAVA) || damageSource.is(DamageTypes.ON_FIRE)) {
            return true;
        }
        return false;
    }

    /**
     * Element 3 rule: this is true only for DROWN damage.
     */
    private static boolean isImmuneToDrowning(Entity entity, DamageSource damageSource) {
        // Immune to drowning
        if (damageSource.is(DamageTypes.DROWN)) {
            return true;
        }
        return false;
    }

    /**
     * Element 4 rule: this is true only for FREEZE damage, such as from powder snow.
     */
    private static boolean isImmuneToFreezing(Entity entity, DamageSource damageSource) {
        // Immune to freezing
        if (damageSource.is(DamageTypes.FREEZE)) {
            return true;
        }
        return false;
    }
}
