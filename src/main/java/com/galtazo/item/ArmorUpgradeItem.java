/*
 * Defines upgrade module items and the UpgradeType enum that names each upgrade, its effect id and
 * the one armor slot it fits. Each module item holds a fixed type and level set at construction
 * and shows them in its tooltip. createModuleItem turns a type back into its registered module
 * stack, which is how ArmorUpgradeHelper.removeUpgrade hands a removed upgrade back, while the
 * helper keeps installed upgrades on the armor as enum constant names.
 */
package com.galtazo.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class ArmorUpgradeItem extends Item {

    /**
     * Type and level are fixed per registered item, so every stack of one module item carries the
     * same values.
     */
    private final UpgradeType upgradeType;
    private final int level;

    public ArmorUpgradeItem(Properties properties, UpgradeType upgradeType, int level) {
        super(properties);
        this.upgradeType = upgradeType;
        this.level = level;
    }

    public UpgradeType getUpgradeType() {
        return upgradeType;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Lines appear in this order: type, level, fitting slot, a spacer, then the usage hint;
        // the slot text comes from getArmorSlotName rather than from a translation key.
        tooltip.add(Component.translatable("item.m3ore.upgrade.type", upgradeType.getDisplayName()));
        tooltip.add(Component.translatable("item.m3ore.upgrade.level", level));
        tooltip.add(Component.translatable("item.m3ore.upgrade.armor_slot", upgradeType.getArmorSlotName()));
        tooltip.add(Component.literal(""));
        tooltip.add(Component.translatable("item.m3ore.upgrade.usage"));
    }

    /**
     * Creates the appropriate upgrade module item based on upgrade type
     */
    public static ItemStack createModuleItem(UpgradeType type, int level) {
        // The switch expression has no default, so adding an UpgradeType constant without a case
        // here stops compilation instead of silently returning nothing.
        return switch (type) {
            case NIGHT_VISION -> new ItemStack(ModItems.NIGHT_VISION_MODULE.get());
            case SPEED -> new ItemStack(ModItems.SPEED_MODULE.get());
            case MINING_SPEED -> new ItemStack(ModItems.MINING_SPEED_MODULE.get());
            case FEEDING -> new ItemStack(ModItems.FEEDING_MODULE.get());
            case REGENERATION -> new ItemStack(ModItems.REGENERATION_MODULE.get());
            case FLIGHT -> new ItemStack(ModItems.FLIGHT_MODULE.get());
            case FIRE_RESISTANCE -> new ItemStack(ModItems.FIRE_RESISTANCE_MODULE.get());
            case WATER_BREATHING -> new ItemStack(ModItems.WATER_BREATHING_MODULE.get());
            case STEP_ASSIST -> new ItemStack(ModItems.STEP_ASSIST_MODULE.get());
            case AERIAL_MINING -> new ItemStack(ModItems.AERIAL_MINING_MODULE.get());
            case AQUA_MINING -> new ItemStack(ModItems.AQUA_MINING_MODULE.get());
            case MINING_FATIGUE_IMMUNITY -> new ItemStack(ModItems.MINING_FATIGUE_IMMUNITY_MODULE.get());
            case WITHER_IMMUNITY -> new ItemStack(ModItems.WITHER_IMMUNITY_MODULE.get());
            case POISON_IMMUNITY -> new ItemStack(ModItems.POISON_IMMUNITY_MODULE.get());
            case LAVA_IMMUNITY -> new ItemStack(ModItems.LAVA_IMMUNITY_MODULE.get());
        };
    }

    /**
     * ArmorUpgradeHelper saves upgrades by constant name and reads them back with valueOf, so
     * renaming or removing a constant makes stored upgrades of that type unreadable and
     * getUpgrades then skips them.
     */
    public enum UpgradeType {
        NIGHT_VISION("Night Vision", "night_vision", ArmorItem.Type.HELMET),
        SPEED("Speed", "speed", ArmorItem.Type.LEGGINGS),
        /**
         * The effect id need not match the constant name: MINING_SPEED reports haste.
         */
        MINING_SPEED("Mining Speed", "haste", ArmorItem.Type.CHESTPLATE),
        FEEDING("Feeding", "feeding", ArmorItem.Type.HELMET),
        REGENERATION("Regeneration", "regeneration", ArmorItem.Type.CHESTPLATE),
        FLIGHT("Flight", "flight", ArmorItem.Type.CHESTPLATE),
        FIRE_RESISTANCE("Fire Resistance", "fire_resistance", ArmorItem.Type.BOOTS),
        WATER_BREATHING("Water Breathing", "water_breathing", ArmorItem.Type.HELMET),
        STEP_ASSIST("Step Assist", "step_assist", ArmorItem.Type.BOOTS),
        AERIAL_MINING("Aerial Mining", "aerial_mining", ArmorItem.Type.BOOTS),
        AQUA_MINING("Aqua Mining", "aqua_mining", ArmorItem.Type.BOOTS),
        MINING_FATIGUE_IMMUNITY("Mining Fatigue Immunity", "mining_fatigue_immunity", ArmorItem.Type.LEGGINGS),
        WITHER_IMMUNITY("Wither Immunity", "wither_immunity", ArmorItem.Type.CHESTPLATE),
        POISON_IMMUNITY("Poison Immunity", "poison_immunity", ArmorItem.Type.LEGGINGS),
        LAVA_IMMUNITY("Lava Immunity", "lava_immunity", ArmorItem.Type.BOOTS);

        private final String displayName;
        private final String effectId;
        private final ArmorItem.Type armorType;

        UpgradeType(String displayName, String effectId, ArmorItem.Type armorType) {
            this.displayName = displayName;
            this.effectId = effectId;
            this.armorType = armorType;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getEffectId() {
            return effectId;
        }

        public ArmorItem.Type getArmorType() {
            return armorType;
        }

        public String getArmorSlotName() {
            // No constant uses BODY, so the default branch is reached only for slots other than
            // the four named ones.
            return switch (armorType) {
                case HELMET -> "Helmet";
                case CHESTPLATE -> "Chestplate";
                case LEGGINGS -> "Leggings";
                case BOOTS -> "Boots";
                default -> "Unknown";
            };
        }

        /**
         * Exact equality means each upgrade fits one slot only, e.g. FLIGHT accepts CHESTPLATE and
         * rejects BOOTS.
         */
        public boolean canApplyTo(ArmorItem.Type type) {
            return this.armorType == type;
        }
    }
}
