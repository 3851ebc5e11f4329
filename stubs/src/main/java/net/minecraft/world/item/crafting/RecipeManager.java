// Stands in for Minecraft's RecipeManager, so the mod runs without the game.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import standin.ClassPath;

public class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();

    /** Loads every data/NAMESPACE/recipe/*.json on the class path with its serializer's codec. */
    public RecipeManager() {
        for (Path file : ClassPath.files("data", "data/*/recipe/*.json")) {
            try {
                JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString()));
                if (serializer == null) {
                    // An unknown type stops the whole load here, where the game logs the bad
                    // recipe and skips it.
                    throw new IllegalStateException("Unknown recipe serializer in " + file + ": " + json.get("type"));
                }
                recipes.add(serializer.codec().decode(json));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * Returns the recipe itself rather than the game's holder with its id, taking the first
     * crafting match in load order.
     */
    public Optional<CraftingRecipe> getRecipeFor(CraftingInput input, Level level) {
        return recipes.stream()
                .filter(recipe -> recipe instanceof CraftingRecipe crafting && crafting.matches(input, level))
                .map(recipe -> (CraftingRecipe) recipe)
                .findFirst();
    }
}
