// Stand-in for Minecraft's Entity, part of the host in stubs/: position, look, vehicle, a few
// flags and NeoForge's data attachments, the serializable ones saved with the entity.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class Entity {
	private final EntityType<?> type;
	private final Level level;
	private Vec3 position = new Vec3(0, 0, 0);
	private Vec3 look = new Vec3(0, 0, 1);
	private Entity vehicle;
	private boolean invisible;
	private boolean silent;
	private boolean invulnerable;
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	public Level getCommandSenderWorld() {
		return level;
	}

	public HolderLookup.Provider registryAccess() {
		return level.registryAccess();
	}

	public double getX() {
		return position.x;
	}

	public double getY() {
		return position.y;
	}

	public double getZ() {
		return position.z;
	}

	public Vec3 position() {
		return position;
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(position);
	}

	public void teleportTo(double x, double y, double z) {
		position = new Vec3(x, y, z);
	}

	public void moveTo(Vec3 position) {
		this.position = position;
	}

	public Vec3 getLookAngle() {
		return look;
	}

	public void setLookAngle(Vec3 look) {
		this.look = look.normalize();
	}

	public boolean startRiding(Entity vehicle) {
		return startRiding(vehicle, false);
	}

	/**
	 * Only riding itself is refused, and the vehicle gains no passenger; Minecraft's entity also
	 * checks the vehicle can take it and adds itself to the vehicle's passengers.
	 */
	public boolean startRiding(Entity vehicle, boolean force) {
		if (vehicle == this)
			return false;
		this.vehicle = vehicle;
		return true;
	}

	public Entity getVehicle() {
		return vehicle;
	}

	public void setInvisible(boolean invisible) {
		this.invisible = invisible;
	}

	public boolean isInvisible() {
		return invisible;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setInvulnerable(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public <T> T getData(Supplier<AttachmentType<T>> type) {
		return getData(type.get());
	}

	@SuppressWarnings("unchecked")
	public <T> T getData(AttachmentType<T> type) {
		return (T) attachments.computeIfAbsent(type, AttachmentType::createDefault);
	}

	/** Writes the serializable attachments, as saving the entity does. */
	@SuppressWarnings("unchecked")
	public CompoundTag saveWithoutId(CompoundTag tag) {
		// Attachments go straight into the tag under their ids, with no position or other entity
		// data, whereas NeoForge nests them under one attachments key.
		Registry<AttachmentType<?>> types = Registry.of(NeoForgeRegistries.Keys.ATTACHMENT_TYPES);
		attachments.forEach((type, data) -> {
			if (data instanceof INBTSerializable<?> serializable)
				tag.put(types.getKey(type).toString(), ((INBTSerializable<CompoundTag>) serializable).serializeNBT(registryAccess()));
		});
		return tag;
	}

	/** Reads back what saveWithoutId wrote. */
	@SuppressWarnings("unchecked")
	public void load(CompoundTag tag) {
		Registry<AttachmentType<?>> types = Registry.of(NeoForgeRegistries.Keys.ATTACHMENT_TYPES);
		for (String id : tag.getAllKeys()) {
			AttachmentType<?> type = types.get(ResourceLocation.parse(id));
			if (type != null && getData(type) instanceof INBTSerializable<?> serializable)
				((INBTSerializable<CompoundTag>) serializable).deserializeNBT(registryAccess(), tag.getCompound(id));
		}
	}
}
