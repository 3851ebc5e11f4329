/*
 * Makes tool upgrades count as vanilla enchantments. When the game asks for enchantment levels on
 * a stack whose item id is in the m3ore namespace, the fortune, looting and sharpness upgrade
 * levels from ToolUpgradeHelper are written into the event's enchantment set. If the query names
 * one target enchantment, only that one is set. Otherwise all three are looked up in the registry
 * and set. A level of 0 leaves the existing level unchanged.
 */
package com.galtazo.event;

import com.galtazo.item.ToolUpgradeHelper;
import com.galtazo.item.ToolUpgradeItem;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.enchanting.GetEnchantmentLevelEvent;

@EventBusSubscriber(modid = "m3ore")
public class ToolUpgradeEventHandler {

    @SubscribeEvent
    public static void onGetEnchantmentLevel(GetEnchantmentLevelEvent event) {
        ItemStack stack = event.getStack();
        if (stack.isEmpty()) return;

        String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        // The mod's items are recognised by the registry id prefix alone, so items from other mods
        // are never affected.
        if (!itemId.startsWith("m3ore:")) return;

        Holder<Enchantment> targetEnchant = event.getTargetEnchant();

        // A null target means the query covers all enchantments on the stack, which the else
        // branch handles.
        if (targetEnchant != null) {
            if (targetEnchant.is(Enchantments.FORTUNE)) {
                int fortuneLevel = ToolUpgradeHelper.getActiveEnchantmentLevel(stack, ToolUpgradeItem.UpgradeType.FORTUNE);
                if (fortuneLevel > 0) {
                    // set replaces any level already present. For example, a real Fortune III on
                    // the tool with a level 2 upgrade reports Fortune II.
                    event.getEnchantments().set(targetEnchant, fortuneLevel);
                }
            } else if (targetEnchant.is(Enchantments.LOOTING)) {
                int lootingLevel = ToolUpgradeHelper.getActiveEnchantmentLevel(stack, ToolUpgradeItem.UpgradeType.LOOTING);
                if (lootingLevel > 0) {
                    event.getEnchantments().set(targetEnchant, lootingLevel);
                }
            } else if (targetEnchant.is(Enchantments.SHARPNESS)) {
                int sharpnessLevel = ToolUpgradeHelper.getActiveEnchantmentLevel(stack, ToolUpgradeItem.UpgradeType.SHARPNESS);
                if (sharpnessLevel > 0) {
                    event.getEnchantments().set(targetEnchant, sharpnessLevel);
                }
            }
        } else {
            ItemEnchantments.Mutable enchantments = event.getEnchantments();
            HolderLookup.RegistryLookup<Enchantment> lookup = event.getLookup();

            int fortuneLevel = ToolUpgradeHelper.getActiveEnchantmentLevel(stack, ToolUpgradeItem.UpgradeType.FORTUNE);
            if (fortuneLevel > 0) {
                // If the registry lookup has no Fortune entry, ifPresent skips it and nothing is
                // added.
                lookup.get(Enchantments.FORTUNE).ifPresent(holder -> enchantments.set(holder, fortuneLevel));
            }

            int lootingLevel = ToolUpgradeHelper.getActiveEnchantmentLevel(stack, ToolUpgradeItem.UpgradeType.LOOTING);
            if (lootingLevel > 0) {
                lookup.get(Enchantments.LOOTING).ifPresent(holder -> enchantments.set(holder, lootingLevel));
            }

            int sharpnessLevel = ToolUpgradeHelper.getActiveEnchantmentLevel(stack, ToolUpgradeItem.UpgradeType.SHARPNESS);
            if (sharpnessLevel > 0) {
                lookup.get(Enchantments.SHARPNESS).ifPresent(holder -> enchantments.set(holder, sharpnessLevel));
            }
        }
    }

    @SubscribeEvent
    public static void onItemAttributeModifier(ItemAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        if (stack.isEmpty()) return;
    }
}
