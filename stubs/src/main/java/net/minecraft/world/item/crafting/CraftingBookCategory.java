// Stands in for Minecraft's CraftingBookCategory, so the mod runs without the game.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;

import java.util.Locale;

public enum CraftingBookCategory {
    BUILDING,
    REDSTONE,
    EQUIPMENT,
    MISC;

    public static final Codec<CraftingBookCategory> CODEC = json -> valueOf(json.getAsString().toUpperCase(Locale.ROOT));
}
