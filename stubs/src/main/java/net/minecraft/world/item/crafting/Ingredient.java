// Stands in for Minecraft's Ingredient, so the mod runs without the game.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient {
    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = items;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Stream.of(items).map(ItemLike::asItem).toList());
    }

    /**
     * Compares the item only; an ingredient of no items never matches here, not even an empty
     * stack.
     */
    public boolean test(ItemStack stack) {
        return items.contains(stack.getItem());
    }
}
