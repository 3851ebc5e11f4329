// Stands in for Minecraft's Blocks, so the mod runs without the game.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Registers a small set of vanilla blocks with their strengths and tags. The game has many more
 * blocks, and it loads their tags from data packs instead of setting them at registration as
 * register does here.
 */
public class Blocks {
    public static final Block AIR = register("air", BlockBehaviour.Properties.of().air());
    /**
     * Only mineable tags are given, so none of these blocks is in a tool-tier tag such as
     * needs_iron_tool, where the game puts ores like iron and diamond ore.
     */
    public static final Block STONE = register("stone", ore(1.5F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block DEEPSLATE = register("deepslate", ore(3.0F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block DIRT = register("dirt", BlockBehaviour.Properties.of().strength(0.5F), BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block OAK_LOG = register("oak_log", BlockBehaviour.Properties.of().strength(2.0F), BlockTags.MINEABLE_WITH_AXE);
    public static final Block WATER = register("water", BlockBehaviour.Properties.of().replaceable());
    public static final Block LAVA = register("lava", BlockBehaviour.Properties.of().replaceable().lightLevel(state -> 15));
    public static final Block LIGHT = register("light", BlockBehaviour.Properties.of().replaceable().lightLevel(state -> 15));
    public static final Block COAL_ORE = register("coal_ore", ore(3.0F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block DEEPSLATE_COAL_ORE = register("deepslate_coal_ore", ore(4.5F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block IRON_ORE = register("iron_ore", ore(3.0F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", ore(4.5F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block COPPER_ORE = register("copper_ore", ore(3.0F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block DEEPSLATE_COPPER_ORE = register("deepslate_copper_ore", ore(4.5F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block GOLD_ORE = register("gold_ore", ore(3.0F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore", ore(4.5F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block NETHER_GOLD_ORE = register("nether_gold_ore", ore(3.0F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block REDSTONE_ORE = register("redstone_ore", ore(3.0F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block DEEPSLATE_REDSTONE_ORE = register("deepslate_redstone_ore", ore(4.5F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block EMERALD_ORE = register("emerald_ore", ore(3.0F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block DEEPSLATE_EMERALD_ORE = register("deepslate_emerald_ore", ore(4.5F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block LAPIS_ORE = register("lapis_ore", ore(3.0F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block DEEPSLATE_LAPIS_ORE = register("deepslate_lapis_ore", ore(4.5F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block DIAMOND_ORE = register("diamond_ore", ore(3.0F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", ore(4.5F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block COAL_BLOCK = register("coal_block", ore(5.0F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block IRON_BLOCK = register("iron_block", ore(5.0F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block GOLD_BLOCK = register("gold_block", ore(3.0F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block DIAMOND_BLOCK = register("diamond_block", ore(5.0F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block EMERALD_BLOCK = register("emerald_block", ore(5.0F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block LAPIS_BLOCK = register("lapis_block", ore(3.0F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block REDSTONE_BLOCK = register("redstone_block", ore(5.0F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block RAW_IRON_BLOCK = register("raw_iron_block", ore(5.0F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block RAW_COPPER_BLOCK = register("raw_copper_block", ore(5.0F), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block RAW_GOLD_BLOCK = register("raw_gold_block", ore(5.0F), BlockTags.MINEABLE_WITH_PICKAXE);

    private static BlockBehaviour.Properties ore(float strength) {
        return BlockBehaviour.Properties.of().strength(strength).requiresCorrectToolForDrops();
    }

    @SafeVarargs
    private static Block register(String name, BlockBehaviour.Properties properties, TagKey<Block>... tags) {
        properties.tags.addAll(java.util.List.of(tags));
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), new Block(properties));
    }
}
