/*
 * Defines the single tool tier the mod's tools share: netherite-level harvesting, 2500 uses,
 * mining speed 10, attack bonus 5, enchantability 15, repaired with netherite ingots.
 */
package com.galtazo.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.SimpleTier;

public class ModToolTiers {

    // Tool Tier: m3ore
    public static final Tier M3ORE = new SimpleTier(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            2500,
            10F,
            5F,
            15,
            () -> Ingredient.of(Items.NETHERITE_INGOT)
    );
}
