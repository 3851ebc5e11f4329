// Stands in for Minecraft's AnvilMenu, so the mod runs without the game.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

/** Two inputs and a result; with both inputs in, it posts AnvilUpdateEvent. The game's own combining is left out. */
public class AnvilMenu extends AbstractContainerMenu {
    private final Player player;
    private final Container resultSlots = new SimpleContainer(1);
    private final Container inputSlots = new SimpleContainer(2) {
        @Override
        public void setChanged() {
            slotsChanged(this);
        }
    };
    private int cost;
    private int repairItemCountCost;

    public AnvilMenu(int containerId, Inventory playerInventory) {
        super(null, containerId);
        this.player = playerInventory.player;
        addSlot(new Slot(inputSlots, 0, 27, 47));
        addSlot(new Slot(inputSlots, 1, 76, 47));
        addSlot(new Slot(resultSlots, 0, 134, 47) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            // Unlike the game, taking the result here costs no experience levels, needs none, and
            // leaves the anvil undamaged; and with a material cost of zero the right input stays,
            // where the game empties it.
            @Override
            public void onTake(Player player, ItemStack stack) {
                ItemStack right = inputSlots.getItem(1);
                right.shrink(repairItemCountCost);
                inputSlots.setItem(0, ItemStack.EMPTY);
                inputSlots.setItem(1, right);
            }
        });
    }

    @Override
    public void slotsChanged(Container container) {
        super.slotsChanged(container);
        if (container == inputSlots) {
            createResult();
        }
    }

    public void createResult() {
        ItemStack left = inputSlots.getItem(0);
        ItemStack right = inputSlots.getItem(1);
        resultSlots.setItem(0, ItemStack.EMPTY);
        cost = 0;
        repairItemCountCost = 0;
        if (left.isEmpty() || right.isEmpty()) {
            return;
        }
        AnvilUpdateEvent event = NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(left, right, "", 0, player));
        if (!event.isCanceled() && !event.getOutput().isEmpty()) {
            resultSlots.setItem(0, event.getOutput());
            cost = (int) event.getCost();
            repairItemCountCost = event.getMaterialCost();
        }
    }

    public int getCost() {
        return cost;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
