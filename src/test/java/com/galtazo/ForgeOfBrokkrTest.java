/*
 * Drives the Forge of Brokkr through the running game. The forge item is placed on the ground, an
 * empty-handed use on the placed block opens the screen, and the menu is read from that screen.
 * The tests move stacks by clicking menu slots, close and reopen the menu, and copy the block
 * entity through its saved data. They check both the forge slots and the player's inventory.
 */
package com.galtazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galtazo.blockentity.ForgeOfBrokkrBlockEntity;
import com.galtazo.item.ModItems;
import com.galtazo.menu.ForgeOfBrokkrMenu;
import com.galtazo.screen.ForgeOfBrokkrScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.junit.jupiter.api.Test;

/** J16: the Forge of Brokkr. */
class ForgeOfBrokkrTest {
    private static final BlockPos GROUND = new BlockPos(0, 64, 0);

    /** Placed and used with an empty hand, the forge opens its screen and keeps what is put in between openings. */
    @Test
    void forgeOpensAndKeepsItems() throws Exception {
        Game.newWorld();
        // Using the item on the block at GROUND places the forge above it, at GROUND.above(),
        // which is where open() and the save test look.
        Game.useOn(new ItemStack(ModItems.FORGE_OF_BROKKR.get()), GROUND);
        Game.player.getInventory().setItem(9, new ItemStack(ModItems.COLTAN_INGOT.get(), 5));
        ForgeOfBrokkrMenu menu = open();
        // Menu index 9 is inventory slot 9, the first main-inventory slot. Picking it up and then
        // clicking forge slot 4, the grid's centre, moves all 5 ingots there.
        menu.clicked(9, 0, ClickType.PICKUP, Game.player);
        menu.clicked(4, 0, ClickType.PICKUP, Game.player);
        Game.player.closeContainer();

        ForgeOfBrokkrMenu again = open();
        // A new menu showing the same stack shows that the items live in the block entity, not in
        // the menu.
        assertNotSame(menu, again);
        assertEquals(5, again.getSlot(4).getItem().getCount());
        assertTrue(Game.player.getInventory().getItem(9).isEmpty());
    }

    /** Two kinds of items put in through the menu come back in a forge loaded from its saved data. */
    @Test
    void forgeKeepsItemsOverSaveAndLoad() throws Exception {
        Game.newWorld();
        Game.useOn(new ItemStack(ModItems.FORGE_OF_BROKKR.get()), GROUND);
        Inventory inventory = Game.player.getInventory();
        inventory.setItem(9, new ItemStack(ModItems.COLTAN_INGOT.get(), 5));
        inventory.setItem(10, new ItemStack(Items.DIAMOND, 3));
        ForgeOfBrokkrMenu menu = open();
        // Shift-clicking menu slots 9 and 10 fills the first free forge slots in order: ingots go
        // to 0, diamonds to 1.
        menu.clicked(9, 0, ClickType.QUICK_MOVE, Game.player);
        menu.clicked(10, 0, ClickType.QUICK_MOVE, Game.player);
        BlockEntity forge = Game.level().getBlockEntity(GROUND.above());
        var registries = Game.level().registryAccess();
        var loaded = new ForgeOfBrokkrBlockEntity(forge.getBlockPos(), forge.getBlockState());
        // The new block entity is loaded from the old one's saved tag, so the checks below pass
        // only if saving and loading keep both stacks and their counts.
        loaded.loadWithComponents(forge.saveWithoutMetadata(registries), registries);

        var reopened = (ForgeOfBrokkrMenu) loaded.createMenu(1, inventory, Game.player);
        assertTrue(ItemStack.matches(new ItemStack(ModItems.COLTAN_INGOT.get(), 5), reopened.getSlot(0).getItem()));
        assertTrue(ItemStack.matches(new ItemStack(Items.DIAMOND, 3), reopened.getSlot(1).getItem()));
    }

    /** Shift-click moves inventory stacks into the first free forge slot, forge stacks to the hotbar's end, and nothing when the forge is full. */
    @Test
    void quickMoveInAndOut() throws Exception {
        Game.newWorld();
        Game.useOn(new ItemStack(ModItems.FORGE_OF_BROKKR.get()), GROUND);
        Inventory inventory = Game.player.getInventory();
        inventory.setItem(9, new ItemStack(ModItems.COLTAN_INGOT.get(), 10));
        ForgeOfBrokkrMenu menu = open();

        menu.clicked(9, 0, ClickType.QUICK_MOVE, Game.player);
        assertEquals(10, menu.getSlot(0).getItem().getCount());
        assertTrue(inventory.getItem(9).isEmpty());

        menu.clicked(0, 0, ClickType.QUICK_MOVE, Game.player);
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        // Forge stacks are tried against menu slots 9-44 from the end, so the ingots land in slot
        // 44, which is hotbar slot 8.
        assertEquals(10, inventory.getItem(8).getCount());

        for (int slot = 0; slot < 9; slot++) {
            menu.getSlot(slot).set(new ItemStack(ModItems.GUIDEBOOK.get()));
        }
        // Menu slot 44 holds the ten ingots. With all nine forge slots holding guidebooks the
        // ingots have nowhere to go and stay in the hotbar.
        menu.clicked(44, 0, ClickType.QUICK_MOVE, Game.player);
        assertEquals(10, inventory.getItem(8).getCount());
    }

    private static ForgeOfBrokkrMenu open() {
        // An empty-handed use on the forge goes through the block's useWithoutItem, which opens
        // the menu; the menu is then taken from the client screen.
        Game.useOn(ItemStack.EMPTY, GROUND.above());
        return assertInstanceOf(ForgeOfBrokkrScreen.class, Minecraft.getInstance().screen).getMenu();
    }
}
