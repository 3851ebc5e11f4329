// Stands in for Minecraft's AbstractContainerScreen, so the mod runs without the game.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int leftPos;
    protected int topPos;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
    }

    public T getMenu() {
        return menu;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** The menu's own background; the stand-in draws no dim behind a container screen. */
    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBg(graphics, partialTick, mouseX, mouseY);
    }

    /** Background, widgets, title, then a coloured square for each item in a slot. */
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // Only the title label is drawn; Minecraft's container screen also draws the player
        // inventory label.
        graphics.drawString(font, title, leftPos + 8, topPos + 6, 0x404040);
        for (Slot slot : menu.slots) {
            if (slot.hasItem()) {
                // A flat colour from the hash of the item's toString stands in for Minecraft's
                // rendered item.
                int color = 0xFF000000 | slot.getItem().getItem().toString().hashCode() & 0xFFFFFF;
                graphics.fill(leftPos + slot.x + 2, topPos + slot.y + 2, leftPos + slot.x + 14, topPos + slot.y + 14, color);
            }
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
