package com.galtazo.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The Sleipnir tool: mines what a pickaxe, an axe and a shovel mine, at the tier's speed. Like the
 * other M3ore tools it never wears out.
 */
public class M3orePaxelItem extends DiggerItem {
    public M3orePaxelItem(Tier tier, Properties properties) {
        super(tier, BlockTags.MINEABLE_WITH_PICKAXE, properties);
    }

    private static boolean isPaxelBlock(BlockState state) {
        return state.is(BlockTags.MINEABLE_WITH_PICKAXE) || state.is(BlockTags.MINEABLE_WITH_AXE)
                || state.is(BlockTags.MINEABLE_WITH_SHOVEL);
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        return isPaxelBlock(state) ? getTier().getSpeed() : 1.0F;
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return isPaxelBlock(state) && !state.is(getTier().getIncorrectBlocksForDrops());
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        // Make the item unbreakable
        return false;
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        // Return 0 for infinite durability
        return 0;
    }
}
