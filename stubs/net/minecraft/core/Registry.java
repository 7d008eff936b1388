// Stand-in for Minecraft's registries, part of the host in stubs/: one id-to-value table per
// registry key.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Registry<T> {
	private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new ConcurrentHashMap<>();
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

	@SuppressWarnings("unchecked")
	public static <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
		return (Registry<T>) REGISTRIES.computeIfAbsent(key, k -> new Registry<>());
	}

	public static <V, T extends V> T register(ResourceKey<? extends Registry<V>> key, String path, T value) {
		of(key).register(ResourceLocation.withDefaultNamespace(path), value);
		return value;
	}

	/**
	 * Registration never closes here. The game's registries freeze after loading and refuse later
	 * entries.
	 */
	public synchronized void register(ResourceLocation id, T value) {
		if (byId.containsKey(id))
			throw new IllegalStateException("Duplicate registration " + id);
		byId.put(id, value);
		ids.put(value, id);
	}

	public synchronized T get(ResourceLocation id) {
		return byId.get(id);
	}

	public synchronized ResourceLocation getKey(T value) {
		return ids.get(value);
	}

	public synchronized Set<ResourceLocation> keySet() {
		return Set.copyOf(byId.keySet());
	}
}
