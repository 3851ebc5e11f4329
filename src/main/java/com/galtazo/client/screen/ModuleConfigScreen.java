/*
 * Client screen listing the upgrade modules on the player's worn M3oreArmorItem pieces, with an
 * ON/OFF button for each one. init collects the entries from the humanoid armor slots and creates
 * buttons only for the rows visible from scrollOffset. mouseScrolled moves that offset and calls
 * rebuildWidgets, which runs init again. render draws the labels and scrollbar from the same list
 * and offset, so each label stays in the row of its button. A toggle flips a boolean in the armor
 * stack's custom data and sends the new state to the server as a ModuleTogglePacket.
 */
package com.galtazo.client.screen;

import com.galtazo.item.ArmorUpgradeHelper;
import com.galtazo.item.ArmorUpgradeItem;
import com.galtazo.item.M3oreArmorItem;
import com.galtazo.network.ModuleTogglePacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.PacketDistributor;

public class ModuleConfigScreen extends Screen {
    private final Player player;
    /**
     * init clears this list before filling it, so rebuilding on scroll never duplicates entries.
     */
    private final List<ModuleEntry> modules = new ArrayList<>();
    private static final int PANEL_WIDTH = 220;
    private static final int PANEL_HEIGHT = 180;
    /**
     * Index of the first visible entry, kept between 0 and modules.size() - 6 by mouseScrolled.
     */
    private int scrollOffset = 0;
    private static final int MAX_VISIBLE_MODULES = 6;
    /**
     * Rows are 22 pixels apart and hold 20-pixel buttons, which leaves a 2-pixel gap between rows.
     */
    private static final int MODULE_HEIGHT = 22;
    
    public ModuleConfigScreen(Player player) {
        super(Component.literal("Armor Module Configuration"));
        this.player = player;
    }
    
    @Override
    protected void init() {
        super.init();

        // Collect all modules from equipped armor
        modules.clear();

        // All slots are walked, and only those of type HUMANOID_ARMOR are kept (head, chest, legs,
        // feet).
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR) {
                ItemStack armor = player.getItemBySlot(slot);
                // Any other item in an armor slot adds no entries.
                if (armor.getItem() instanceof M3oreArmorItem) {
                    List<ArmorUpgradeHelper.UpgradeData> upgrades = ArmorUpgradeHelper.getUpgrades(armor);
                    for (ArmorUpgradeHelper.UpgradeData upgrade : upgrades) {
                        // The entry keeps the stack returned by getItemBySlot, and toggleModule
                        // later writes to that same object.
                        modules.add(new ModuleEntry(armor, slot, upgrade));
                    }
                }
            }
        }

        // Create toggle buttons for each module (scrollable)
        int startX = (this.width - PANEL_WIDTH) / 2 + 10;
        // Rows start 30 pixels below the panel top, leaving room for the title that render draws
        // at 10.
        int startY = (this.height - PANEL_HEIGHT) / 2 + 30;

        int startIndex = scrollOffset;
        // For example, with 8 modules and an offset of 2, buttons are made for entries 2 through
        // 7.
        int endIndex = Math.min(scrollOffset + MAX_VISIBLE_MODULES, modules.size());

        for (int i = startIndex; i < endIndex; i++) {
            ModuleEntry entry = modules.get(i);
            int displayIndex = i - scrollOffset;
            int y = startY + displayIndex * MODULE_HEIGHT;

            boolean isEnabled = getModuleEnabled(entry.armor, entry.upgrade.type);

            // Position button within the panel (right side) - leaves space for scrollbar
            this.addRenderableWidget(Button.builder(
                Component.literal(isEnabled ? "§aON" : "§cOFF"),
                button -> {
                    // The state is read back from the stack after the toggle, so the label shows
                    // what was actually stored.
                    toggleModule(entry);
                    // Update button text immediately
                    boolean newState = getModuleEnabled(entry.armor, entry.upgrade.type);
                    button.setMessage(Component.literal(newState ? "§aON" : "§cOFF"));
                }
            ).bounds(startX + PANEL_WIDTH - 60, y, 50, 20).build());
        }
        
        // Close button
        this.addRenderableWidget(Button.builder(
            Component.literal("Close"),
            button -> this.onClose()
        ).bounds((this.width - 80) / 2, (this.height + PANEL_HEIGHT) / 2 - 30, 80, 20).build());
    }
    
    /**
     * The custom data is copied before it is read, so checking the state never alters the stack. A
     * missing key counts as enabled.
     */
    private boolean getModuleEnabled(ItemStack armor, ArmorUpgradeItem.UpgradeType type) {
        CompoundTag nbt = armor.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        String key = "Module_" + type.name() + "_Enabled";
        // Default to true if not set
        return !nbt.contains(key) || nbt.getBoolean(key);
    }
    
    private void toggleModule(ModuleEntry entry) {
        // Toggle on client
        CompoundTag nbt = entry.armor.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        String key = "Module_" + entry.upgrade.type.name() + "_Enabled";
        // The same default applies here: a missing key reads as true, so the first toggle writes
        // false.
        boolean currentState = !nbt.contains(key) || nbt.getBoolean(key);
        boolean newState = !currentState;
        nbt.putBoolean(key, newState);
        // The edited copy is stored as a new CustomData component, replacing the old one on the
        // stack.
        entry.armor.set(DataComponents.CUSTOM_DATA, CustomData.of(nbt));

        // Send to server with the equipment slot converted to an index
        int slotIndex = ModuleTogglePacket.getIndexFromSlot(entry.slot);
        // The packet carries the type as its enum name and the state that was just written on the
        // client.
        PacketDistributor.sendToServer(
            new ModuleTogglePacket(slotIndex, entry.upgrade.type.name(), newState)
        );

        System.out.println("Client: Toggled " + entry.upgrade.type + " to " + newState + ", sent to server");
    }
    
    /**
     * Drawing order matters: background, then the panel, then the widgets, then the text, so each
     * layer ends up above the one before it.
     */
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The default background (blur and dim) goes first, under the panel.
        super.renderBackground(graphics, mouseX, mouseY, partialTick);

        // Calculate panel position
        int panelX = (this.width - PANEL_WIDTH) / 2;
        int panelY = (this.height - PANEL_HEIGHT) / 2;
        
        // Draw a bordered rectangle panel (like other GUIs)
        int panelColor = 0xC0101010; // Semi-transparent dark background
        int borderColor = 0xFF8B8B8B; // Light gray border
        int innerBorderColor = 0xFF373737; // Darker inner border
        
        // Main panel background
        graphics.fill(panelX, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, panelColor);
        
        // Outer border
        graphics.fill(panelX, panelY, panelX + PANEL_WIDTH, panelY + 1, borderColor); // Top
        graphics.fill(panelX, panelY, panelX + 1, panelY + PANEL_HEIGHT, borderColor); // Left
        graphics.fill(panelX + PANEL_WIDTH - 1, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, innerBorderColor); // Right
        graphics.fill(panelX, panelY + PANEL_HEIGHT - 1, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, innerBorderColor); // Bottom
        
        // Default screen rendering: the buttons, as the background is already drawn
        super.render(graphics, mouseX, mouseY, partialTick);
        
        // Draw title
        graphics.drawCenteredString(font, this.title, this.width / 2, panelY + 10, 0xFFFFFF);
        
        // These match startX and startY in init, so each label lines up with the button in its
        // row.
        int startX = panelX + 10;
        int startY = panelY + 30;
        
        // When the list is empty, init created no toggle buttons, so only this message and the
        // Close button are shown.
        if (modules.isEmpty()) {
            graphics.drawString(font, "No modules installed", startX, startY, 0x888888);
        } else {
            // Draw modules (scrollable)
            int startIndex = scrollOffset;
            int endIndex = Math.min(scrollOffset + MAX_VISIBLE_MODULES, modules.size());
            
            for (int i = startIndex; i < endIndex; i++) {
                ModuleEntry entry = modules.get(i);
                int displayIndex = i - scrollOffset;
                int y = startY + displayIndex * MODULE_HEIGHT;
                
                int textColor = 0xFFFFFF;
                
                // Draw module name
                String moduleName = formatModuleName(entry.upgrade.type);
                // Level 1 gets no numeral; for example, level 3 draws as "<name> III".
                if (entry.upgrade.level > 1) {
                    moduleName += " " + toRoman(entry.upgrade.level);
                }
                graphics.drawString(font, moduleName, startX, y + 6, textColor);

            }
            
            // Draw scrollbar if needed
            if (modules.size() > MAX_VISIBLE_MODULES) {
                // The track sits at panel right minus 70, just left of the buttons, which start at
                // panel right minus 50.
                int scrollBarX = panelX + PANEL_WIDTH - 70;
                // 180 - 48 gives 132, the height of six 22-pixel rows.
                int scrollBarHeight = PANEL_HEIGHT - 48;
                int scrollBarY = startY;
                
                // Background track
                graphics.fill(scrollBarX, scrollBarY, scrollBarX + 3, scrollBarY + scrollBarHeight, 0x80000000);
                
                // Thumb
                float scrollPercentage = (float)scrollOffset / (modules.size() - MAX_VISIBLE_MODULES);
                // For example, 10 modules at an offset of 2 give 2/4 = 0.5, which puts the thumb
                // 56 pixels down the 112-pixel travel. The divisor is at least 1 inside this
                // branch.
                int thumbHeight = 20;
                int thumbY = scrollBarY + (int)(scrollPercentage * (scrollBarHeight - thumbHeight));
                graphics.fill(scrollBarX, thumbY, scrollBarX + 3, thumbY + thumbHeight, 0xFFAAAAAA);
            }
        }
    }
    
    /**
     * This is left empty because render already draws the background first; if super.render drew
     * it again, it would cover the panel.
     */
    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Drawn at the start of render, so super.render does not draw it again over the panel.
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (modules.size() > MAX_VISIBLE_MODULES) {
            // Subtracting scrollY moves toward the first entry when the wheel turns up. For
            // example, with 9 modules the clamp keeps the offset within 0 to 3.
            scrollOffset -= (int)scrollY;
            scrollOffset = Math.max(0, Math.min(scrollOffset, modules.size() - MAX_VISIBLE_MODULES));
            // Rebuild buttons for scrolled view
            this.rebuildWidgets();
            // Returning true marks the scroll as handled; with 6 or fewer modules the event goes
            // to the parent instead.
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }
    
    /**
     * Underscores become spaces, and each word is capitalised and the rest lowercased, so
     * FIRE_RESISTANCE becomes "Fire Resistance".
     */
    private String formatModuleName(ArmorUpgradeItem.UpgradeType type) {
        String name = type.name().replace("_", " ");
        // Capitalize first letter of each word
        String[] words = name.split(" ");
        StringBuilder result = new StringBuilder();
        for (String word : words) {
            if (!result.isEmpty()) result.append(" ");
            result.append(word.substring(0, 1).toUpperCase()).append(word.substring(1).toLowerCase());
        }
        return result.toString();
    }
    
    private String formatSlotName(EquipmentSlot slot) {
        return switch (slot) {
            case HEAD -> "Helmet";
            case CHEST -> "Chest";
            case LEGS -> "Legs";
            case FEET -> "Boots";
            default -> "";
        };
    }
    
    /**
     * Levels 1 to 5 map to numerals; any other number is shown as plain digits, for example 6
     * shows as "6".
     */
    private String toRoman(int number) {
        return switch (number) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            default -> String.valueOf(number);
        };
    }
    
    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the screen is open.
        return false;
    }
    
    /**
     * Links an upgrade to the stack and slot it came from, so a toggle can write to that stack and
     * report the slot to the server.
     */
    private static class ModuleEntry {
        final ItemStack armor;
        final EquipmentSlot slot;
        final ArmorUpgradeHelper.UpgradeData upgrade;

        ModuleEntry(ItemStack armor, EquipmentSlot slot, ArmorUpgradeHelper.UpgradeData upgrade) {
            this.armor = armor;
            this.slot = slot;
            this.upgrade = upgrade;
        }
    }
}
