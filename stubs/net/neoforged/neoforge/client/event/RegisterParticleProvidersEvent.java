// Stand-in for NeoForge's RegisterParticleProvidersEvent, part of the host in stubs/: reads each
// particle description, assets/<namespace>/particles/<name>.json, for its textures.
package net.neoforged.neoforge.client.event;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterParticleProvidersEvent extends Event implements IModBusEvent {
	/**
	 * Reads and checks the particle description as soon as a provider registers, while in
	 * Minecraft the particle engine loads the textures later, during a resource reload.
	 */
	public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
		ResourceLocation id = Registry.of(Registries.PARTICLE_TYPE).getKey(type);
		List<ResourceLocation> textures = new ArrayList<>();
		for (JsonElement texture : readJson("assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json").getAsJsonObject().getAsJsonArray("textures")) {
			ResourceLocation sprite = ResourceLocation.parse(texture.getAsString());
			String file = "assets/" + sprite.getNamespace() + "/textures/particle/" + sprite.getPath() + ".png";
			if (getClass().getClassLoader().getResource(file) == null)
				throw new IllegalStateException("Missing texture " + file + " for particle " + id);
			textures.add(sprite);
		}
		Minecraft.getInstance().particleEngine.register(type, registration.create(new SpriteSet(textures)));
	}

	private JsonElement readJson(String path) {
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
			if (in == null)
				throw new IllegalStateException("Missing particle description " + path);
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
