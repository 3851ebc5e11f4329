/*
 * Checks, in a fresh world, that using the guidebook item in the air returns SUCCESS and leaves
 * Patchouli reporting m3ore:m3ore_guide as the open book.
 */
package com.galtazo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galtazo.item.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import vazkii.patchouli.api.PatchouliAPI;

/** J14: the guidebook with Patchouli loaded. */
class GuidebookTest {
    /** Using the guidebook opens book m3ore:m3ore_guide and succeeds. */
    @Test
    void useOpensTheBook() throws Exception {
        Game.newWorld();
        assertEquals(InteractionResult.SUCCESS, Game.use(new ItemStack(ModItems.GUIDEBOOK.get())));
        // Game.use returns only the interaction result, so the opened book is read back afterwards
        // from Patchouli's API.
        assertEquals(ResourceLocation.fromNamespaceAndPath("m3ore", "m3ore_guide"), PatchouliAPI.get().getOpenBookGui());
    }
}
