// Stand-in for Minecraft's EntityType, part of the host in stubs/.
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EntityType<T extends Entity> {
	public static final EntityType<Bat> BAT = new EntityType<>("minecraft:bat", Bat::new);
	public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>("minecraft:lightning_bolt", LightningBolt::new);
	public static final EntityType<Player> PLAYER = new EntityType<>("minecraft:player", null);
	private final String id;
	private final BiFunction<EntityType<T>, Level, T> factory;

	private EntityType(String id, BiFunction<EntityType<T>, Level, T> factory) {
		this.id = id;
		this.factory = factory;
	}

	public T create(Level level, EntitySpawnReason reason) {
		return factory == null ? null : factory.apply(this, level);
	}

	public T create(ServerLevel level, Consumer<T> config, BlockPos pos, EntitySpawnReason reason, boolean shouldOffsetY, boolean shouldOffsetYMore) {
		T entity = create(level, reason);
		if (entity != null) {
			// Both offset flags are ignored, so the entity stands at the block's bottom centre;
			// Minecraft can raise it by those flags and gives it a random yaw.
			entity.moveTo(Vec3.atBottomCenterOf(pos));
			if (config != null)
				config.accept(entity);
		}
		return entity;
	}

	public T spawn(ServerLevel level, ItemStack stack, LivingEntity player, BlockPos pos, EntitySpawnReason reason, boolean shouldOffsetY, boolean shouldOffsetYMore) {
		T entity = create(level, null, pos, reason, shouldOffsetY, shouldOffsetYMore);
		if (entity != null)
			level.addFreshEntity(entity);
		return entity;
	}

	@Override
	public String toString() {
		return id;
	}
}
