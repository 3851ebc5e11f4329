/*
 * Tests the module toggle screen and its packet by putting upgraded armor and tools on the player,
 * pressing V through the key mapping, and rendering the screen into a 427 by 240 GuiGraphics to
 * read back the drawn text and pixels. Toggle state is read from the stack's custom data under
 * Module_<TYPE>_Enabled, and flag returns null when the key is absent. A client-side change
 * reaches the server only after ticks. The packet test sends ModuleTogglePacket directly, with
 * slot indices from getIndexFromSlot, and checks which items change.
 */
package com.galtazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galtazo.client.screen.ModuleConfigScreen;
import com.galtazo.item.ArmorUpgradeHelper;
import com.galtazo.item.ArmorUpgradeItem.UpgradeType;
import com.galtazo.item.ModItems;
import com.galtazo.item.ToolUpgradeHelper;
import com.galtazo.item.ToolUpgradeItem;
import com.galtazo.network.ModuleTogglePacket;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/** J7: the V key's module screen and the ModuleTogglePacket it sends. */
class ModuleConfigScreenTest {
    /**
     * Armor slots in the order feet, legs, chest, head; the packet test puts upgrade type i on
     * entry i of this list.
     */
    private static final List<EquipmentSlot> ARMOR = List.of(EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD);
    /**
     * Display names of all armor upgrade types in enum order; labels keeps only drawn strings
     * found here, and the scroll test expects rows in this order.
     */
    private static final List<String> NAMES = Arrays.stream(UpgradeType.values()).map(UpgradeType::getDisplayName).toList();

    /** J7: V lists the worn modules; clicking night vision's button turns it off on client and server. */
    @Test
    void vOpensScreenAndToggleDisablesNightVision() throws Exception {
        Game.newWorld();
        // The helmet carries night vision and feeding and the chestplate regeneration; one tick
        // lets the server apply the night vision effect.
        Game.player.setItemSlot(EquipmentSlot.HEAD, armor(ModItems.BERSERKER_HELM.get(), UpgradeType.NIGHT_VISION, UpgradeType.FEEDING));
        Game.player.setItemSlot(EquipmentSlot.CHEST, armor(ModItems.BERSERKER_MAIL.get(), UpgradeType.REGENERATION));
        Game.tick(1);
        assertTrue(Game.player.hasEffect(MobEffects.NIGHT_VISION));

        Screen screen = open();
        GuiGraphics g = render(screen);
        List<String> labels = labels(g);
        // One label and one green ON appear for each of the three modules, across both armor
        // pieces.
        assertEquals(3, labels.size());
        assertTrue(labels.containsAll(List.of("Night Vision", "Feeding", "Regeneration")));
        assertEquals(3, g.getDrawnText().stream().filter("§aON"::equals).count());
        // Rows are 22 pixels apart, so the pixel at x 113 is checked at y 66, 88 and 110; the
        // pixel at (103,30) is checked separately.
        for (int row = 0; row < 3; row++) {
            assertEquals(0xFFFFFFFF, g.getImage().getRGB(113, 66 + 22 * row));
        }
        assertEquals(0xFF8B8B8B, g.getImage().getRGB(103, 30));

        // Buttons sit in children in the same order as the labels, so a label's index selects its
        // button.
        AbstractWidget button = screen.children().get(labels.indexOf("Night Vision"));
        assertTrue(screen.mouseClicked(button.getX() + 1, button.getY() + 1, 0));
        assertEquals("§cOFF", button.getMessage().getString());
        // The client copy of the helmet changes at once, while the server copy and the effect
        // change only after two ticks; FEEDING gets no flag because only the clicked module is
        // written.
        assertEquals(false, flag(Minecraft.getInstance().player.getItemBySlot(EquipmentSlot.HEAD), "NIGHT_VISION"));
        Game.tick(2);
        assertEquals(false, flag(Game.player.getItemBySlot(EquipmentSlot.HEAD), "NIGHT_VISION"));
        assertNull(flag(Game.player.getItemBySlot(EquipmentSlot.HEAD), "FEEDING"));
        assertFalse(Game.player.hasEffect(MobEffects.NIGHT_VISION));
    }

    /** J7: more than six modules scroll within bounds, buttons follow the window; with none it says so. */
    @Test
    void scrollStaysInBoundsAndEmptyScreenSaysNoModules() throws Exception {
        Game.newWorld();
        Screen screen = open();
        // With no upgrades, the screen says so and refuses the scroll by returning false.
        assertTrue(render(screen).getDrawnText().contains("No modules installed"));
        assertFalse(screen.mouseScrolled(0, 0, 0, -1));
        screen.onClose();

        // Seven modules on the helmet with six rows visible leave one row to scroll: a scroll of
        // -3 moves only to rows 1 to 7, and a scroll of 5 stops back at row 0, so the offset stays
        // within 0 to 1.
        Game.player.setItemSlot(EquipmentSlot.HEAD, armor(ModItems.BERSERKER_HELM.get(), Arrays.copyOf(UpgradeType.values(), 7)));
        Game.tick(1);
        screen = open();
        assertEquals(NAMES.subList(0, 6), labels(render(screen)));
        assertTrue(screen.mouseScrolled(0, 0, 0, -3));
        assertEquals(NAMES.subList(1, 7), labels(render(screen)));
        // After scrolling, the top button belongs to SPEED, the module now in row 0; clicking it
        // flags SPEED off, which shows the buttons follow the window.
        AbstractWidget first = screen.children().get(0);
        first.mouseClicked(first.getX(), first.getY(), 0);
        assertEquals(false, flag(Minecraft.getInstance().player.getItemBySlot(EquipmentSlot.HEAD), "SPEED"));
        assertTrue(screen.mouseScrolled(0, 0, 0, 5));
        assertEquals(NAMES.subList(0, 6), labels(render(screen)));
        // After scrolling back, row 0 is the untouched first module (ON) and row 1 is SPEED (OFF).
        assertEquals("§aON", screen.children().get(0).getMessage().getString());
        assertEquals("§cOFF", screen.children().get(1).getMessage().getString());
    }

    /** J7: the packet's slot index mapping, the armor and tool branches, modules not installed, a tool without upgrades. */
    @Test
    void packetSetsFlagOnMappedSlotAndToolEnchantmentsFollow() throws Exception {
        Game.newWorld();
        // Each armor piece gets one module, type i on entry i of ARMOR.
        Game.player.setItemSlot(EquipmentSlot.FEET, armor(ModItems.BERSERKER_BOOTS.get(), UpgradeType.values()[0]));
        Game.player.setItemSlot(EquipmentSlot.LEGS, armor(ModItems.BERSERKER_LEGGINGS.get(), UpgradeType.values()[1]));
        Game.player.setItemSlot(EquipmentSlot.CHEST, armor(ModItems.BERSERKER_MAIL.get(), UpgradeType.values()[2]));
        Game.player.setItemSlot(EquipmentSlot.HEAD, armor(ModItems.BERSERKER_HELM.get(), UpgradeType.values()[3]));
        Game.tick(1);
        for (EquipmentSlot slot : ARMOR) {
            String type = UpgradeType.values()[ARMOR.indexOf(slot)].name();
            // getIndexFromSlot gives each armor slot its packet index; the chest maps to 2, which
            // the later sends reuse.
            PacketDistributor.sendToServer(new ModuleTogglePacket(ModuleTogglePacket.getIndexFromSlot(slot), type, false));
        }
        // Index 7 with an unknown type, and the chest index with the helmet's type, both name
        // modules that are not installed there, so neither writes a flag.
        PacketDistributor.sendToServer(new ModuleTogglePacket(7, "OTHER", false));
        PacketDistributor.sendToServer(new ModuleTogglePacket(2, UpgradeType.values()[3].name(), false));
        Game.tick(1);
        for (EquipmentSlot slot : ARMOR) {
            assertEquals(false, flag(Game.player.getItemBySlot(slot), UpgradeType.values()[ARMOR.indexOf(slot)].name()));
            assertNull(flag(Game.player.getItemBySlot(slot), "OTHER"));
        }
        assertNull(flag(Game.player.getItemBySlot(EquipmentSlot.CHEST), UpgradeType.values()[3].name()));

        // With a Fortune 2 pick in the chest slot, index 2 reaches the tool branch: disabling
        // FORTUNE flags it off and drops the enchantment to 0, LOOTING is not installed and gets
        // no flag, and re-enabling restores level 2.
        ItemStack pick = new ItemStack(ModItems.DWARVEN_PICK.get());
        ToolUpgradeHelper.addUpgrade(pick, ToolUpgradeItem.UpgradeType.FORTUNE, 2, Game.level());
        Game.player.setItemSlot(EquipmentSlot.CHEST, pick);
        assertEquals(2, fortune(pick));
        PacketDistributor.sendToServer(new ModuleTogglePacket(2, "FORTUNE", false));
        Game.tick(1);
        PacketDistributor.sendToServer(new ModuleTogglePacket(2, "LOOTING", false));
        Game.tick(1);
        assertEquals(false, flag(pick, "FORTUNE"));
        assertNull(flag(pick, "LOOTING"));
        assertEquals(0, fortune(pick));
        PacketDistributor.sendToServer(new ModuleTogglePacket(2, "FORTUNE", true));
        Game.tick(1);
        assertEquals(2, fortune(pick));

        // A pick with no upgrades gets no custom data at all from a toggle.
        ItemStack plain = new ItemStack(ModItems.DWARVEN_PICK.get());
        Game.player.setItemSlot(EquipmentSlot.CHEST, plain);
        PacketDistributor.sendToServer(new ModuleTogglePacket(2, "FORTUNE", false));
        Game.tick(1);
        assertFalse(plain.has(DataComponents.CUSTOM_DATA));
    }

    /**
     * Adds each given type at level 1, in order.
     */
    private static ItemStack armor(net.minecraft.world.item.Item item, UpgradeType... types) {
        ItemStack stack = new ItemStack(item);
        for (UpgradeType type : types) {
            ArmorUpgradeHelper.addUpgrade(stack, type, 1);
        }
        return stack;
    }

    /**
     * Registers a press of the V key through the key mapping table; the client handles it on the
     * next tick and opens the screen.
     */
    private static Screen open() {
        KeyMapping.click(InputConstants.Type.KEYSYM.getOrCreate(InputConstants.KEY_V));
        Game.tick(1);
        return assertInstanceOf(ModuleConfigScreen.class, Minecraft.getInstance().screen);
    }

    private static GuiGraphics render(Screen screen) {
        // Each render uses a new canvas with the mouse at (0,0) and partial tick 0, so the text
        // and pixels read back come from that call only.
        GuiGraphics g = new GuiGraphics(427, 240);
        screen.render(g, 0, 0, 0);
        return g;
    }

    private static List<String> labels(GuiGraphics g) {
        return g.getDrawnText().stream().filter(NAMES::contains).toList();
    }

    private static int fortune(ItemStack stack) {
        var holder = Game.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolder(Enchantments.FORTUNE).orElseThrow();
        // A stack without an enchantments component counts as empty, so an unenchanted stack
        // returns 0.
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(holder);
    }

    private static Boolean flag(ItemStack stack, String type) {
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        String key = "Module_" + type + "_Enabled";
        // Returns null when the key is absent, so a test can tell a module switched off from one
        // never toggled.
        return tag.contains(key) ? tag.getBoolean(key) : null;
    }
}
