/*
 * A special crafting recipe that turns three named tools, two diamond blocks, a nether star and a
 * master blueprint in a fixed 3x3 layout into an m3ore:sleipnir_tool. matches checks all nine
 * cells. assemble then builds the result and calls mergeUpgrades for the pickaxe, axe and shovel
 * in that order. Module on/off flags keep the first tool's value, while upgrade levels keep the
 * highest. The nested Serializer carries only the crafting book category, both from JSON and over
 * the network.
 */
package com.galtazo.recipe;

import com.galtazo.item.ToolUpgradeHelper;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class PaxelCombineRecipe extends CustomRecipe {
    public PaxelCombineRecipe(CraftingBookCategory category) {
        super(category);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // Cells are read row by row as row*3 + column: 0-2 is the top row, 3-5 the middle and 6-8
        // the bottom.
        if (input.width() != 3 || input.height() != 3) return false;
        ItemStack pickaxe = input.getItem(0);
        ItemStack axe = input.getItem(1);
        ItemStack shovel = input.getItem(2);
        ItemStack diamondBlock1 = input.getItem(3);
        ItemStack netherStar = input.getItem(4);
        ItemStack diamondBlock2 = input.getItem(5);
        ItemStack bottomLeft = input.getItem(6);
        ItemStack blueprint = input.getItem(7);
        ItemStack bottomRight = input.getItem(8);
        // Items are matched by a substring of their string form, not by exact identity, so any
        // item whose name contains, for example, diamond_block fits that cell.
        return pickaxe.getItem().toString().contains("dwarven_pick") &&
               axe.getItem().toString().contains("dane_axe") &&
               shovel.getItem().toString().contains("ymir_spade") &&
               diamondBlock1.getItem().toString().contains("diamond_block") &&
               netherStar.getItem().toString().contains("nether_star") &&
               diamondBlock2.getItem().toString().contains("diamond_block") &&
               bottomLeft.isEmpty() &&
               blueprint.getItem().toString().contains("m3ore_blueprint_master") &&
               bottomRight.isEmpty();
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        ItemStack pickaxe = input.getItem(0);
        ItemStack axe = input.getItem(1);
        ItemStack shovel = input.getItem(2);
        
        // The result starts as a single stack with no custom data, and each merge below adds to
        // it.
        ItemStack result = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("m3ore", "sleipnir_tool")));
        
        // Merge upgrades from all three tools
        mergeUpgrades(result, pickaxe);
        // The order matters: flags the pickaxe already set are not overwritten by the axe or the
        // shovel.
        mergeUpgrades(result, axe);
        mergeUpgrades(result, shovel);

        return result;
    }

    private void mergeUpgrades(ItemStack target, ItemStack source) {
        // Merge module states first: addUpgrade below writes an enabled flag wherever none is set,
        // which would hide a module the source has switched off.
        CompoundTag sourceNbt = source.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        // The target is re-read on each call, so data merged from earlier tools is kept.
        CompoundTag targetNbt = target.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        
        for (String key : sourceNbt.getAllKeys()) {
            if (key.startsWith("Module_") && key.endsWith("_Enabled")) {
                // If target doesn't have this module state yet, copy it from source
                if (!targetNbt.contains(key)) {
                    // If the pickaxe has Module_X_Enabled false and the axe has true, the pickaxe
                    // is merged first, so the result keeps false.
                    targetNbt.putBoolean(key, sourceNbt.getBoolean(key));
                }
            }
        }
        // This is stored before the loop, so the addUpgrade calls work on a stack that already
        // holds the merged flags.
        target.set(DataComponents.CUSTOM_DATA, CustomData.of(targetNbt));

        List<ToolUpgradeHelper.UpgradeData> upgrades = ToolUpgradeHelper.getUpgrades(source);
        for (ToolUpgradeHelper.UpgradeData upgrade : upgrades) {
            int currentLevel = ToolUpgradeHelper.getUpgradeLevel(target, upgrade.type);
            // Only a strictly higher level replaces the current one. A level 2 on the pickaxe and
            // a level 3 on the shovel give 3, and an equal level is skipped.
            if (upgrade.level > currentLevel) {
                ToolUpgradeHelper.addUpgrade(target, upgrade.type, upgrade.level);
            }
        }
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Only grids of at least 3x3 qualify, so the 2x2 inventory grid never offers this recipe.
        return width >= 3 && height >= 3;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.PAXEL_COMBINE_SERIALIZER.get();
    }

    public static class Serializer implements RecipeSerializer<PaxelCombineRecipe> {
        /**
         * The optional category field defaults to MISC when the recipe JSON leaves it out.
         */
        private static final MapCodec<PaxelCombineRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                CraftingBookCategory.CODEC.fieldOf("category").orElse(CraftingBookCategory.MISC).forGetter((PaxelCombineRecipe x) -> x.category())
        ).apply(instance, PaxelCombineRecipe::new));

        /**
         * Only the category enum goes over the network. The layout and the result are fixed in
         * code, so nothing else needs to be sent.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, PaxelCombineRecipe> STREAM_CODEC = StreamCodec.of(
                (RegistryFriendlyByteBuf buffer, PaxelCombineRecipe recipe) -> buffer.writeEnum(recipe.category()),
                (RegistryFriendlyByteBuf buffer) -> new PaxelCombineRecipe(buffer.readEnum(CraftingBookCategory.class))
        );

        @Override
        public MapCodec<PaxelCombineRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, PaxelCombineRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
