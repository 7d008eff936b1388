/*
 * Registers the left-click payload for client-to-server delivery and lets the client send it. On
 * the server, the handler passes the sending player and that player's level to
 * ActiveProcedure.LeftClick.
 */
package net.mcreator.betterbaritone;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class MyModNetworking {

    public static final String VERSION = "1.0";

    public static void register() {

        // register builds its own registrar tagged with VERSION and then fills it through
        // registerPayloads.
        final PayloadRegistrar registrar = new PayloadRegistrar(VERSION);
        registerPayloads(registrar);
    }

    public static void sendLeftClickAirPacket() {
        Minecraft.getInstance().getConnection().send(new LeftCLickAirPacket());
    }
    public static void registerPayloads(final PayloadRegistrar registrar) {

        registrar.playToServer(
                LeftCLickAirPacket.TYPE,
                LeftCLickAirPacket.CODEC,
                (payload, context) -> {
                    Player player = context.player();
                    // The handler acts only when the context player is a ServerPlayer, so a
                    // payload arriving with any other player type is ignored.
                    if (player instanceof ServerPlayer serverPlayer) {
                            ActiveProcedure.LeftClick(serverPlayer, serverPlayer.level());
                    }
                }
        );
    }


}
