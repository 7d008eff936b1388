// Stand-in for Minecraft's ServerLevel, part of the host in stubs/: it counts the particles it
// sends and hands them to each player's client.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
	private final List<ServerPlayer> players = new ArrayList<>();
	private final DimensionDataStorage dataStorage;
	private final Random random = new Random();
	/** Particles sent since the host last read them, counted per type. */
	public final Map<ParticleType<?>, Integer> particlesSent = new LinkedHashMap<>();

	public ServerLevel(Map<BlockPos, BlockState> blocks, Map<String, CompoundTag> savedData) {
		super(false, blocks);
		this.dataStorage = new DimensionDataStorage(savedData, registryAccess());
	}

	public List<ServerPlayer> players() {
		return players;
	}

	public DimensionDataStorage getDataStorage() {
		return dataStorage;
	}

	public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		particlesSent.merge(type.getType(), Math.max(count, 1), Integer::sum);
		for (ServerPlayer player : players) {
			if (player.connection == null)
				continue;
			// As the client does: no count means one particle moving by the offsets.
			if (count == 0) {
				Minecraft.getInstance().particleEngine.createParticle(type, x, y, z, xDist * speed, yDist * speed, zDist * speed);
				continue;
			}
			for (int i = 0; i < count; i++) {
				Minecraft.getInstance().particleEngine.createParticle(type, x + random.nextGaussian() * xDist, y + random.nextGaussian() * yDist, z + random.nextGaussian() * zDist, random.nextGaussian() * speed,
						random.nextGaussian() * speed, random.nextGaussian() * speed);
			}
		}
		return count;
	}
}
