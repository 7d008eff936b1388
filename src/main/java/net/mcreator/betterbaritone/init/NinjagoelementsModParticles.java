/*
 * On the client only, binds each of the five custom particle types to its particle class's
 * provider factory when the particle-provider registration event fires. This lets the game create
 * those particles from their sprite sets.
 */
package net.mcreator.betterbaritone.init;

import net.mcreator.betterbaritone.client.particle.DirtParticle;
import net.mcreator.betterbaritone.client.particle.FireParticle;
import net.mcreator.betterbaritone.client.particle.IceParticle;
import net.mcreator.betterbaritone.client.particle.LightningParticle;
import net.mcreator.betterbaritone.client.particle.WaterParticle;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

@EventBusSubscriber(Dist.CLIENT)
public class NinjagoelementsModParticles {
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// registerSpriteSet hands each factory the sprite set loaded for that type's particle
		// definition, and the factory builds particle instances from it.
		event.registerSpriteSet(NinjagoelementsModParticleTypes.LIGHTNING.get(), LightningParticle::provider);
		event.registerSpriteSet(NinjagoelementsModParticleTypes.DIRT.get(), DirtParticle::provider);
		event.registerSpriteSet(NinjagoelementsModParticleTypes.FIRE.get(), FireParticle::provider);
		event.registerSpriteSet(NinjagoelementsModParticleTypes.WATER.get(), WaterParticle::provider);
		event.registerSpriteSet(NinjagoelementsModParticleTypes.ICE.get(), IceParticle::provider);
	}
}
