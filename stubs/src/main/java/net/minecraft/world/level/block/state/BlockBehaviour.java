// Stands in for Minecraft's BlockBehaviour, so the mod runs without the game.
package net.minecraft.world.level.block.state;

import java.util.HashSet;
import java.util.Set;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        /** The block tags the block is in: the game reads them from data; here Blocks sets them. */
        public final Set<TagKey<Block>> tags = new HashSet<>();
        float destroyTime;
        boolean requiresCorrectToolForDrops;
        boolean replaceable;
        boolean air;
        ToIntFunction<BlockState> lightEmission = state -> 0;

        public static Properties of() {
            return new Properties();
        }

        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.destroyTime = block.properties.destroyTime;
            copy.requiresCorrectToolForDrops = block.properties.requiresCorrectToolForDrops;
            copy.replaceable = block.properties.replaceable;
            copy.air = block.properties.air;
            copy.lightEmission = block.properties.lightEmission;
            return copy;
        }

        /**
         * Explosion resistance is ignored here, while the game stores it in Properties beside the
         * destroy time.
         */
        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            return this;
        }

        public Properties strength(float strength) {
            return strength(strength, strength);
        }

        public Properties requiresCorrectToolForDrops() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }

        /**
         * Here air also makes the block replaceable, while in the game air() sets only the air
         * flag and replaceable() is called separately.
         */
        public Properties air() {
            this.air = true;
            return replaceable();
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }
    }
}
