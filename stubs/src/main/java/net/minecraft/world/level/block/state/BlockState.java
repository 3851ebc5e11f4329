// Stands in for Minecraft's BlockState, so the mod runs without the game.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return block.properties.tags.contains(tag);
    }

    public boolean isAir() {
        return block.properties.air;
    }

    public boolean canBeReplaced() {
        return block.properties.replaceable;
    }

    public int getLightEmission() {
        return block.properties.lightEmission.applyAsInt(this);
    }

    /**
     * Takes no level or position here, unlike Minecraft, whose getDestroySpeed takes a BlockGetter
     * and a BlockPos.
     */
    public float getDestroySpeed() {
        return block.properties.destroyTime;
    }

    public boolean requiresCorrectToolForDrops() {
        return block.properties.requiresCorrectToolForDrops;
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
        return block.useWithoutItem(this, level, hitResult.getBlockPos(), player, hitResult);
    }
}
