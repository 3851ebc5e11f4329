package com.galtazo.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The forge's nine slots in a 3 x 3 grid above the player's inventory. Menu indices are 0-8 for the
 * forge, 9-35 for the main inventory and 36-44 for the hotbar.
 */
public class ForgeOfBrokkrMenu extends AbstractContainerMenu {
    private final Container container;

    public ForgeOfBrokkrMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        // Client-side constructor: an empty container of the forge's size, extraData unused.
        this(containerId, playerInventory, new SimpleContainer(9));
    }

    public ForgeOfBrokkrMenu(int containerId, Inventory playerInventory, Container container) {
        super(ModMenuTypes.FORGE_OF_BROKKR.get(), containerId);
        checkContainerSize(container, 9);
        this.container = container;
        container.startOpen(playerInventory.player);

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                this.addSlot(new Slot(container, col + row * 3, 62 + col * 18, 17 + row * 18));
            }
        }
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int slot = 0; slot < 9; ++slot) {
            this.addSlot(new Slot(playerInventory, slot, 8 + slot * 18, 142));
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack result = stack.copy();
        // Forge slots empty into the inventory, last slot first; inventory stacks go into the forge.
        boolean moved = index < 9 ? this.moveItemStackTo(stack, 9, 45, true) : this.moveItemStackTo(stack, 0, 9, false);
        if (!moved) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        slot.onTake(player, stack);
        return result;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.container.stillValid(player);
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        this.container.stopOpen(player);
    }
}
