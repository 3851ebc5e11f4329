// Stands in for Minecraft's AbstractContainerMenu, so the mod runs without the game.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected static void checkContainerSize(Container container, int minSize) {
        if (container.getContainerSize() < minSize) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + minSize);
        }
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    /** Data slots only matter for syncing to a client, which the stand-in does not do. */
    protected void addDataSlots(ContainerData data) {
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    /**
     * Does nothing in this stub; the game sends each changed slot to the menu's listeners here.
     */
    public void broadcastChanges() {
    }

    public void slotsChanged(Container container) {
        broadcastChanges();
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public void removed(Player player) {
        if (!carried.isEmpty() && !player.getInventory().add(carried)) {
            player.drop(carried, false);
        }
        carried = ItemStack.EMPTY;
    }

    /** A click on a slot: PICKUP with button 0 (all) or 1 (half, or one to place), or QUICK_MOVE (shift-click). */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // The game reads a slot id of -999 as a click outside the window that drops the carried
        // stack; here any id outside the slot list throws.
        Slot slot = slots.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            if (!slot.mayPickup(player)) {
                return;
            }
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && moved.getItem() == slot.getItem().getItem()) {
                moved = quickMoveStack(player, slotId);
            }
            return;
        }
        // The game also handles SWAP, CLONE, THROW, QUICK_CRAFT and PICKUP_ALL; this stub ignores
        // them.
        if (clickType != ClickType.PICKUP) {
            return;
        }
        ItemStack slotStack = slot.getItem();
        ItemStack carriedStack = getCarried();
        if (slotStack.isEmpty()) {
            if (!carriedStack.isEmpty() && slot.mayPlace(carriedStack)) {
                setCarried(slot.safeInsert(carriedStack, button == 0 ? carriedStack.getCount() : 1));
            }
        } else if (slot.mayPickup(player)) {
            if (carriedStack.isEmpty()) {
                int amount = button == 0 ? slotStack.getCount() : (slotStack.getCount() + 1) / 2;
                slot.tryRemove(amount, Integer.MAX_VALUE, player).ifPresent(taken -> {
                    setCarried(taken);
                    slot.onTake(player, taken);
                });
            } else if (slot.mayPlace(carriedStack)) {
                if (ItemStack.isSameItemSameComponents(slotStack, carriedStack)) {
                    setCarried(slot.safeInsert(carriedStack, button == 0 ? carriedStack.getCount() : 1));
                } else if (carriedStack.getCount() <= slot.getMaxStackSize(carriedStack)) {
                    setCarried(slotStack);
                    slot.setByPlayer(carriedStack);
                }
            }
        }
        slot.setChanged();
    }

    /** Merges into matching stacks in [startIndex, endIndex), then fills the first empty slot that takes it. */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int n = 0; n < endIndex - startIndex && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
                ItemStack current = slot.getItem();
                if (pass == 0 && stack.getMaxStackSize() > 1 && !current.isEmpty() && ItemStack.isSameItemSameComponents(stack, current)) {
                    int amount = Math.min(stack.getCount(), slot.getMaxStackSize(current) - current.getCount());
                    if (amount > 0) {
                        stack.shrink(amount);
                        current.grow(amount);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && current.isEmpty() && slot.mayPlace(stack)) {
                    slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                    slot.setChanged();
                    return true;
                }
            }
        }
        return moved;
    }
}
