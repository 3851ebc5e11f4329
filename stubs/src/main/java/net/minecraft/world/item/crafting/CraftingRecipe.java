// Stands in for Minecraft's CraftingRecipe, so the mod runs without the game.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    CraftingBookCategory category();
}
