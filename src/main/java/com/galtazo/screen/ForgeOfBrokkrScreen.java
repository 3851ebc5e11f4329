/*
 * Shows ForgeOfBrokkrMenu on the client, drawing its background with
 * UpgradeStationScreen.renderPanel so the two screens look alike.
 */
package com.galtazo.screen;

import com.galtazo.menu.ForgeOfBrokkrMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Draws the forge's panel and its slots with fills, as the Upgrade Station's screen does.
 */
public class ForgeOfBrokkrScreen extends AbstractContainerScreen<ForgeOfBrokkrMenu> {
    public ForgeOfBrokkrScreen(ForgeOfBrokkrMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // The image height stays at the default 166, since the forge's hotbar row at y 142 ends at
        // 160.
        UpgradeStationScreen.renderPanel(graphics, menu, leftPos, topPos, imageWidth, imageHeight);
    }
}
