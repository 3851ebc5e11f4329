package com.galtazo.screen;

import com.galtazo.menu.UpgradeStationMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

/**
 * Draws the station's panel and its slots with fills, so it needs no texture.
 */
public class UpgradeStationScreen extends AbstractContainerScreen<UpgradeStationMenu> {
    public UpgradeStationScreen(UpgradeStationMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The hotbar row of the menu sits at y 156, below the default 166-pixel height.
        this.imageHeight = 180;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        renderPanel(graphics, menu, leftPos, topPos, imageWidth, imageHeight);
    }

    /**
     * A grey panel with a darker 18-pixel square behind each slot of the menu. ForgeOfBrokkrScreen
     * draws the same way.
     */
    static void renderPanel(GuiGraphics graphics, AbstractContainerMenu menu, int left, int top, int width, int height) {
        graphics.fill(left, top, left + width, top + height, 0xFFC6C6C6);
        for (Slot slot : menu.slots) {
            graphics.fill(left + slot.x - 1, top + slot.y - 1, left + slot.x + 17, top + slot.y + 17, 0xFF8B8B8B);
        }
    }
}
