/*
 * Creates the deferred register for recipe serializers under the m3ore namespace. Its one entry,
 * paxel_combine, is what PaxelCombineRecipe.getSerializer returns.
 */
package com.galtazo.recipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "m3ore");
    
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<PaxelCombineRecipe>> PAXEL_COMBINE_SERIALIZER =
            RECIPE_SERIALIZERS.register("paxel_combine", PaxelCombineRecipe.Serializer::new);
}
