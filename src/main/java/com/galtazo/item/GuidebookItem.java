/*
 * Opens the mod's Patchouli guide book when the item is used, or tells the player that Patchouli
 * is missing. The check runs on both sides; when Patchouli is absent only the server sends the
 * chat message and both sides return fail. Otherwise the client opens the GUI itself, the server
 * asks Patchouli to open it for the ServerPlayer, and any exception on either path is logged
 * rather than rethrown.
 */
package com.galtazo.item;

import com.galtazo.M3ore;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;

import vazkii.patchouli.api.PatchouliAPI;

public class GuidebookItem extends Item {
    private static final ResourceLocation BOOK_ID = ResourceLocation.fromNamespaceAndPath("m3ore", "m3ore_guide");

    public GuidebookItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);

        // Checked first, so no PatchouliAPI call runs when the mod is absent.
        if (!ModList.get().isLoaded("patchouli")) {
            if (!level.isClientSide) {
                // false sends the text to chat rather than to the action bar.
                player.displayClientMessage(
                    Component.translatable("item.m3ore.guidebook.missing_patchouli"),
                    false
                );
            }
            return InteractionResultHolder.fail(itemstack);
        }

        if (level.isClientSide) {
            // Client-side: Open the book GUI
            try {
                M3ore.LOGGER.info("Attempting to open book: {}", BOOK_ID);
                M3ore.LOGGER.info("PatchouliAPI stub? {}", PatchouliAPI.get().isStub());
                PatchouliAPI.get().openBookGUI(BOOK_ID);
                M3ore.LOGGER.info("Successfully called openBookGUI");
            } catch (Exception e) {
                M3ore.LOGGER.error("Failed to open Patchouli book", e);
            }
        } else {
            // Server-side: Send packet to client
            if (player instanceof ServerPlayer serverPlayer) {
                try {
                    PatchouliAPI.get().openBookGUI(serverPlayer, BOOK_ID);
                    M3ore.LOGGER.info("Sent Patchouli book packet for player {}", player.getName().getString());
                } catch (Exception e) {
                    M3ore.LOGGER.error("Failed to send Patchouli packet", e);
                }
            }
        }

        // Success is returned even when opening failed, since errors are only logged.
        return InteractionResultHolder.success(itemstack);
    }
}
