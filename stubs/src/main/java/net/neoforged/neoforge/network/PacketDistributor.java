// Stands in for NeoForge's PacketDistributor, so the mod runs without the game.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class PacketDistributor {
    /** Sent from the client's player to the same player on the server. */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        ServerPlayer player = (ServerPlayer) ServerLifecycleHooks.getCurrentServer().overworld()
                .getPlayerByUUID(Minecraft.getInstance().player.getUUID());
        PayloadRegistrar.receiveOnServer(payload, player);
        for (CustomPacketPayload next : payloads) {
            PayloadRegistrar.receiveOnServer(next, player);
        }
    }
}
