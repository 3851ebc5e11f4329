// Stands in for NeoForge's PayloadRegistrar, so the mod runs without the game.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<ResourceLocation, ServerBound<?>> SERVERBOUND = new HashMap<>();

    /**
     * The version is ignored here, where NeoForge's registrar keeps it for connection negotiation.
     */
    public PayloadRegistrar(String version) {
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        SERVERBOUND.put(type.id(), new ServerBound<>(reader, handler));
        return this;
    }

    public static boolean isRegistered(CustomPacketPayload.Type<?> type) {
        return SERVERBOUND.containsKey(type.id());
    }

    /** Encodes the payload with its registered codec, decodes it, and hands it to the handler for the server's player. */
    public static void receiveOnServer(CustomPacketPayload payload, ServerPlayer player) {
        ServerBound<?> entry = SERVERBOUND.get(payload.type().id());
        if (entry == null) {
            throw new IllegalStateException("Unregistered serverbound payload " + payload.type().id());
        }
        entry.receive(payload, player);
    }

    private record ServerBound<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        @SuppressWarnings("unchecked")
        void receive(CustomPacketPayload payload, ServerPlayer player) {
            var buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.level().registryAccess());
            codec.encode(buffer, (T) payload);
            handler.handle(codec.decode(buffer), new IPayloadContext() {
                public ServerPlayer player() {
                    return player;
                }

                public CompletableFuture<Void> enqueueWork(Runnable task) {
                    return CompletableFuture.runAsync(task, player.serverLevel().getServer()::execute);
                }
            });
        }
    }
}
