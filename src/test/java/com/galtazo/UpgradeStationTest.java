/*
 * Drives the Upgrade Station as a player would, on the stub game. open() builds a new world,
 * places and uses the station, then keeps the menu the player has open in the shared field that
 * put() and the asserts read. put() moves stacks with real pickup clicks, so anything a slot
 * refuses stays on the cursor and is checked through getCarried. The tests cover the rendered
 * screen, installing, refusing and removing modules, shift-click routing, a save and reload of the
 * block entity, and a fortune module read back as an enchantment level.
 */
package com.galtazo;

import static org.junit.jupiter.api.Assertions.*;

import com.galtazo.block.entity.UpgradeStationBlockEntity;
import com.galtazo.item.ArmorUpgradeHelper;
import com.galtazo.item.ArmorUpgradeItem;
import com.galtazo.item.ModItems;
import com.galtazo.item.ToolUpgradeHelper;
import com.galtazo.item.ToolUpgradeItem;
import com.galtazo.menu.UpgradeStationMenu;
import com.galtazo.screen.UpgradeStationScreen;

import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.junit.jupiter.api.Test;

/** J4 and J8: the Upgrade Station menu, screen and tool upgrades. */
class UpgradeStationTest {
    private UpgradeStationMenu menu;

    /**
     * Using the station item on the block at y 64 places the station at y 65. Using an empty hand
     * on that block then opens it, and the stub client also sets the screen the first test checks.
     */
    private void open() throws Exception {
        Game.newWorld();
        BlockPos ground = new BlockPos(0, 64, 0);
        Game.useOn(new ItemStack(ModItems.UPGRADE_STATION.get()), ground);
        Game.useOn(ItemStack.EMPTY, ground.above());
        menu = (UpgradeStationMenu) Game.player.containerMenu;
    }

    private void put(ItemLike item, int slot) {
        put(item, 1, slot);
    }

    /**
     * Puts the stack in player inventory slot 0 and picks it up by clicking menu slot 34, which
     * must show that inventory slot, then left-clicks the target. Whatever the target does not
     * take stays on the cursor, and the pickup leaves inventory slot 0 empty.
     */
    private void put(ItemLike item, int count, int slot) {
        Game.player.getInventory().setItem(0, new ItemStack(item, count));
        menu.clicked(34, 0, ClickType.PICKUP, Game.player);
        menu.clicked(slot, 0, ClickType.PICKUP, Game.player);
    }

    private static boolean hasArmor(ItemStack s, ArmorUpgradeItem.UpgradeType t) {
        return ArmorUpgradeHelper.hasUpgrade(s, t);
    }

    /** J4: placing and using the station opens menu and screen; a helm module is installed and shown. */
    @Test
    void stationOpensAndInstallsModule() throws Exception {
        open();
        UpgradeStationScreen screen = assertInstanceOf(UpgradeStationScreen.class, Minecraft.getInstance().screen);
        assertSame(menu, screen.getMenu());
        GuiGraphics g = new GuiGraphics(427, 240);
        screen.render(g, 0, 0, 0);
        BufferedImage img = g.getImage();
        // The 176 by 180 panel is centred: left = (427 - 176) / 2 = 125 and top = (240 - 180) / 2
        // = 30. The first inner point checked is therefore (297, 205), 4 pixels inside the panel's
        // bottom-right corner.
        int left = (427 - 176) / 2, top = (240 - 180) / 2;
        // The screen corner stays fully transparent because the stub container screen paints no
        // dim outside its panel.
        assertEquals(0, img.getRGB(2, 2));
        assertEquals(0xFFC6C6C6, img.getRGB(left + 172, top + 175));
        assertEquals(0xFF8B8B8B, img.getRGB(left + 88, top + 52));
        assertEquals(0xFF8B8B8B, img.getRGB(left + 20, top + 32));

        put(ModItems.BERSERKER_HELM.get(), 0);
        // Two modules are offered to slot 2, but the asserts below expect one installed on the
        // helm, shown in slot 1 rather than the clicked slot, and exactly one left on the cursor.
        put(ModItems.NIGHT_VISION_MODULE.get(), 2, 2);
        ItemStack helm = menu.getSlot(0).getItem();
        assertTrue(helm.is(ModItems.BERSERKER_HELM.get()));
        assertTrue(hasArmor(helm, ArmorUpgradeItem.UpgradeType.NIGHT_VISION));
        assertTrue(menu.getSlot(1).getItem().is(ModItems.NIGHT_VISION_MODULE.get()));
        assertTrue(menu.getCarried().is(ModItems.NIGHT_VISION_MODULE.get()));
        assertEquals(1, menu.getCarried().getCount());

        // Slot 3 must take nothing here: a carried stack of two speed modules clicked on it stays
        // whole and the slot stays empty.
        menu.setCarried(new ItemStack(ModItems.SPEED_MODULE.get(), 2));
        menu.clicked(3, 0, ClickType.PICKUP, Game.player);
        assertEquals(2, menu.getCarried().getCount());
        assertTrue(menu.getSlot(3).getItem().isEmpty());
    }

    /** J4: a chestplate with two modules comes back, modules shown again, in a station loaded from the saved data. */
    @Test
    void stationKeepsChestplateOverSaveAndLoad() throws Exception {
        open();
        put(ModItems.BERSERKER_MAIL.get(), 0);
        put(ModItems.FLIGHT_MODULE.get(), 1);
        put(ModItems.REGENERATION_MODULE.get(), 2);
        BlockEntity station = Game.level().getBlockEntity(new BlockPos(0, 65, 0));
        var registries = Game.level().registryAccess();
        // A fresh block entity at the same position and state is filled from the saved tag, so
        // both writing and reading are covered. The registries are needed to encode item stacks.
        var loaded = new UpgradeStationBlockEntity(station.getBlockPos(), station.getBlockState());
        loaded.loadWithComponents(station.saveWithoutMetadata(registries), registries);

        var reopened = (UpgradeStationMenu) loaded.createMenu(1, Game.player.getInventory(), Game.player);
        ItemStack mail = reopened.getSlot(0).getItem();
        assertTrue(mail.is(ModItems.BERSERKER_MAIL.get()));
        assertEquals(menu.getSlot(0).getItem().get(DataComponents.CUSTOM_DATA), mail.get(DataComponents.CUSTOM_DATA));
        assertTrue(hasArmor(mail, ArmorUpgradeItem.UpgradeType.FLIGHT));
        assertTrue(hasArmor(mail, ArmorUpgradeItem.UpgradeType.REGENERATION));
        assertTrue(reopened.getSlot(1).getItem().is(ModItems.FLIGHT_MODULE.get()));
        assertTrue(reopened.getSlot(2).getItem().is(ModItems.REGENERATION_MODULE.get()));
    }

    /** J4 menu rules: wrong modules refused, removal strips and returns, shift-click both ways. */
    @Test
    void menuRefusesRemovesAndQuickMoves() throws Exception {
        open();
        // The armour slot refuses a module on its own, so slot 0 stays empty and the module is
        // left on the cursor, which is cleared next.
        put(ModItems.NIGHT_VISION_MODULE.get(), 0);
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        menu.setCarried(ItemStack.EMPTY);
        put(ModItems.BERSERKER_HELM.get(), 0);
        put(ModItems.SPEED_MODULE.get(), 1);
        ItemStack helm = menu.getSlot(0).getItem();
        assertFalse(hasArmor(helm, ArmorUpgradeItem.UpgradeType.SPEED));
        assertTrue(menu.getCarried().is(ModItems.SPEED_MODULE.get()));
        menu.setCarried(ItemStack.EMPTY);

        put(ModItems.NIGHT_VISION_MODULE.get(), 1);
        // Picking an installed module out of slot 1 must uninstall it from the helm and hand the
        // module to the cursor.
        menu.clicked(1, 0, ClickType.PICKUP, Game.player);
        assertTrue(menu.getCarried().is(ModItems.NIGHT_VISION_MODULE.get()));
        assertFalse(hasArmor(menu.getSlot(0).getItem(), ArmorUpgradeItem.UpgradeType.NIGHT_VISION));
        assertTrue(menu.getSlot(1).getItem().isEmpty());
        menu.setCarried(ItemStack.EMPTY);

        put(ModItems.NIGHT_VISION_MODULE.get(), 1);
        // Shift-clicking a module out also uninstalls it, and it lands in player inventory slot 0,
        // which the earlier put emptied.
        menu.clicked(1, 0, ClickType.QUICK_MOVE, Game.player);
        assertFalse(hasArmor(menu.getSlot(0).getItem(), ArmorUpgradeItem.UpgradeType.NIGHT_VISION));
        assertTrue(Game.player.getInventory().getItem(0).is(ModItems.NIGHT_VISION_MODULE.get()));
        assertTrue(menu.getSlot(1).getItem().isEmpty());

        // The helm, shift-clicked out, is expected in menu slot 42, and shift-clicking it from
        // there must return it to slot 0.
        menu.clicked(0, 0, ClickType.QUICK_MOVE, Game.player);
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        assertTrue(menu.getSlot(42).getItem().is(ModItems.BERSERKER_HELM.get()));
        menu.clicked(42, 0, ClickType.QUICK_MOVE, Game.player);
        assertTrue(menu.getSlot(0).getItem().is(ModItems.BERSERKER_HELM.get()));
    }

    /** J8: a fortune module on the Dwarven Pick shows as fortune and keeps other enchantments; the query reports active modules on m3ore items only. */
    @Test
    void fortuneModuleOnPick() throws Exception {
        open();
        // The later asserts read pick again after module clicks, so the menu is expected to change
        // this very stack. Efficiency 3 is set on it to show that modules leave other enchantments
        // alone.
        put(ModItems.DWARVEN_PICK.get(), 0);
        ItemStack pick = menu.getSlot(0).getItem();
        var enchantments = Game.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        var fortune = enchantments.getHolder(Enchantments.FORTUNE).orElseThrow();
        var efficiency = enchantments.getHolder(Enchantments.EFFICIENCY).orElseThrow();
        ItemEnchantments.Mutable table = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        table.set(efficiency, 3);
        pick.set(DataComponents.ENCHANTMENTS, table.toImmutable());
        // Fortune module II should raise fortune to 2 in the enchantments component. The sharpness
        // module is refused for a pick and stays carried.
        put(ModItems.FORTUNE_MODULE_II.get(), 1);
        put(ModItems.SHARPNESS_MODULE_I.get(), 2);
        assertEquals(2, pick.get(DataComponents.ENCHANTMENTS).getLevel(fortune));
        assertEquals(3, pick.get(DataComponents.ENCHANTMENTS).getLevel(efficiency));
        assertEquals(2, pick.getEnchantmentLevel(fortune));
        assertFalse(ToolUpgradeHelper.hasUpgrade(pick, ToolUpgradeItem.UpgradeType.SHARPNESS));
        assertTrue(menu.getCarried().is(ModItems.SHARPNESS_MODULE_I.get()));
        menu.setCarried(ItemStack.EMPTY);
        menu.clicked(1, 0, ClickType.PICKUP, Game.player);
        assertTrue(menu.getCarried().is(ModItems.FORTUNE_MODULE_II.get()));
        assertEquals(0, pick.get(DataComponents.ENCHANTMENTS).getLevel(fortune));
        assertEquals(3, pick.get(DataComponents.ENCHANTMENTS).getLevel(efficiency));
        // Putting the carried module back reinstalls it, so the custom data read next has fortune
        // active.
        menu.clicked(1, 0, ClickType.PICKUP, Game.player);

        // Only the custom data is copied to a bare Dwarven Pick and to a diamond pickaxe.
        // getEnchantmentLevel then reports 2 for the first and 0 for the second, so the module is
        // read from custom data on this pick but not on the vanilla item.
        CustomData data = pick.get(DataComponents.CUSTOM_DATA);
        ItemStack bare = new ItemStack(ModItems.DWARVEN_PICK.get());
        ItemStack diamond = new ItemStack(Items.DIAMOND_PICKAXE);
        bare.set(DataComponents.CUSTOM_DATA, data);
        diamond.set(DataComponents.CUSTOM_DATA, data);
        assertEquals(2, bare.getEnchantmentLevel(fortune));
        assertEquals(0, diamond.getEnchantmentLevel(fortune));
        // copyTag gives a copy, so the pick's own data is untouched. Setting
        // Module_FORTUNE_Enabled to false on the copy makes the same module report 0.
        CompoundTag off = data.copyTag();
        off.putBoolean("Module_FORTUNE_Enabled", false);
        bare.set(DataComponents.CUSTOM_DATA, CustomData.of(off));
        assertEquals(0, bare.getEnchantmentLevel(fortune));
    }
}
