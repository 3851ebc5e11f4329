// Stands in for Minecraft's Rarity, so the mod runs without the game.
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC
}
