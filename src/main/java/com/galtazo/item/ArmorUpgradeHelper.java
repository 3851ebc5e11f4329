package com.galtazo.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Upgrades live in the stack's custom data as a list of compounds under UPGRADES_KEY, each holding
 * an enum name and a level.
 */
public class ArmorUpgradeHelper {

    private static final String UPGRADES_KEY = "ArmorUpgrades";
    private static final String UPGRADE_TYPE_KEY = "Type";
    private static final String UPGRADE_LEVEL_KEY = "Level";

    /**
     * Add an upgrade to an armor item
     * @param armorStack The armor item stack
     * @param type The type of upgrade
     * @param level The level of the upgrade
     * @return true if successful, false if the upgrade is already present or the item is invalid
     */
    public static boolean addUpgrade(ItemStack armorStack, ArmorUpgradeItem.UpgradeType type, int level) {
        // Only M3oreArmorItem stacks accept upgrades; the upgrade's armor slot is not compared
        // with the piece here.
        if (armorStack.isEmpty() || !(armorStack.getItem() instanceof M3oreArmorItem)) {
            return false;
        }

        // Check if upgrade already exists
        List<UpgradeData> upgrades = getUpgrades(armorStack);
        // At most one entry per type; entries whose type name no longer parses do not block a new
        // one.
        for (UpgradeData upgrade : upgrades) {
            if (upgrade.type == type) {
                return false; // Already has this upgrade
            }
        }

        CustomData customData = armorStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // copyTag hands back a copy, so edits take effect only once the tag is written back with
        // set below.
        CompoundTag tag = customData.copyTag();

        // A missing key yields an empty list, so the first upgrade starts a fresh list.
        ListTag upgradesList = tag.getList(UPGRADES_KEY, Tag.TAG_COMPOUND);

        // Add new upgrade
        CompoundTag upgradeTag = new CompoundTag();
        // Stored by enum constant name, so renaming a constant leaves old entries unreadable.
        upgradeTag.putString(UPGRADE_TYPE_KEY, type.name());
        upgradeTag.putInt(UPGRADE_LEVEL_KEY, level);
        upgradesList.add(upgradeTag);

        tag.put(UPGRADES_KEY, upgradesList);
        armorStack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

        return true;
    }

    /**
     * Get all upgrades on an armor item
     */
    public static List<UpgradeData> getUpgrades(ItemStack armorStack) {
        List<UpgradeData> upgrades = new ArrayList<>();

        if (armorStack.isEmpty()) {
            return upgrades;
        }

        CustomData customData = armorStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();

        if (!tag.contains(UPGRADES_KEY)) {
            return upgrades;
        }

        ListTag upgradesList = tag.getList(UPGRADES_KEY, Tag.TAG_COMPOUND);

        for (int i = 0; i < upgradesList.size(); i++) {
            CompoundTag upgradeTag = upgradesList.getCompound(i);
            // valueOf throws on unknown names; such entries are left out of the result but stay in
            // the tag.
            try {
                ArmorUpgradeItem.UpgradeType type = ArmorUpgradeItem.UpgradeType.valueOf(
                    upgradeTag.getString(UPGRADE_TYPE_KEY)
                );
                // A missing level reads back as 0.
                int level = upgradeTag.getInt(UPGRADE_LEVEL_KEY);
                upgrades.add(new UpgradeData(type, level));
            } catch (IllegalArgumentException e) {
                // Invalid upgrade type, skip
            }
        }

        return upgrades;
    }

    /**
     * Check if an armor item has a specific upgrade
     */
    public static boolean hasUpgrade(ItemStack armorStack, ArmorUpgradeItem.UpgradeType type) {
        return getUpgrades(armorStack).stream().anyMatch(upgrade -> upgrade.type == type);
    }

    /**
     * Remove upgrade from armor item and return the module item
     */
    public static ItemStack removeUpgrade(ItemStack armorStack, ArmorUpgradeItem.UpgradeType type) {
        if (armorStack.isEmpty() || !(armorStack.getItem() instanceof M3oreArmorItem)) {
            return ItemStack.EMPTY;
        }

        List<UpgradeData> upgrades = getUpgrades(armorStack);
        // Kept so the returned module can be built from the parsed type and level.
        UpgradeData toRemove = null;

        for (UpgradeData upgrade : upgrades) {
            if (upgrade.type == type) {
                toRemove = upgrade;
                break;
            }
        }

        if (toRemove == null) {
            return ItemStack.EMPTY;
        }

        // Remove from list
        CustomData customData = armorStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = customData.copyTag();
        ListTag upgradesList = tag.getList(UPGRADES_KEY, Tag.TAG_COMPOUND);
        ListTag newUpgradesList = new ListTag();

        // Rebuild the list without the removed type, keeping every other entry, unreadable ones
        // included, in order.
        for (int i = 0; i < upgradesList.size(); i++) {
            CompoundTag upgradeTag = upgradesList.getCompound(i);
            try {
                ArmorUpgradeItem.UpgradeType existingType = ArmorUpgradeItem.UpgradeType.valueOf(
                    upgradeTag.getString(UPGRADE_TYPE_KEY)
                );
                if (existingType != type) {
                    newUpgradesList.add(upgradeTag);
                }
            } catch (IllegalArgumentException e) {
                newUpgradesList.add(upgradeTag); // Keep invalid ones
            }
        }

        tag.put(UPGRADES_KEY, newUpgradesList);
        armorStack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

        // The module item is chosen by type alone; the stored level does not appear on the
        // returned stack.
        return ArmorUpgradeItem.createModuleItem(toRemove.type, toRemove.level);
    }

    /**
     * Get the level of a specific upgrade on an armor item
     * @return The level of the upgrade, or 0 if not found
     */
    public static int getUpgradeLevel(ItemStack armorStack, ArmorUpgradeItem.UpgradeType type) {
        // A level of 0 means either no such upgrade or a stored level of 0.
        return getUpgrades(armorStack).stream()
            .filter(upgrade -> upgrade.type == type)
            .mapToInt(upgrade -> upgrade.level)
            .findFirst()
            .orElse(0);
    }

    /**
     * Data class for upgrade information
     */
    public static class UpgradeData {
        public final ArmorUpgradeItem.UpgradeType type;
        public final int level;

        public UpgradeData(ArmorUpgradeItem.UpgradeType type, int level) {
            this.type = type;
            this.level = level;
        }
    }
}
