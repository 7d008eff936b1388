/*
 * An empty client-to-server payload that signals a left click on air. It carries no fields, so the
 * codec writes nothing and each decode builds a fresh instance. The Type ties the payload to its
 * namespaced ID.
 */
package net.mcreator.betterbaritone;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public class LeftCLickAirPacket implements CustomPacketPayload {

    public static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("ninjagoelements", "left_click_air");
    public static final Type<LeftCLickAirPacket> TYPE = new Type<>(ID);
    /**
     * Encode and decode must stay symmetric: any field added later has to be written here and read
     * back in decode in the same order.
     */
    public static final StreamCodec<FriendlyByteBuf, LeftCLickAirPacket> CODEC = new StreamCodec<>() {
        @Override
        public LeftCLickAirPacket decode(FriendlyByteBuf buf) {
            return new LeftCLickAirPacket();
        }

        @Override
        public void encode(FriendlyByteBuf buf, LeftCLickAirPacket value) {
            // Empty packet, nothing to encode.
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
