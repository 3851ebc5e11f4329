package com.galtazo.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The block of the Upgrade Station and of the Forge of Brokkr. It keeps the block entity it is
 * given and, used by a player, opens that block entity's menu on the server.
 */
public class StationBlock extends Block implements EntityBlock {
    private final BlockEntityType.BlockEntitySupplier<? extends BlockEntity> blockEntity;

    public StationBlock(Properties properties, BlockEntityType.BlockEntitySupplier<? extends BlockEntity> blockEntity) {
        super(properties);
        this.blockEntity = blockEntity;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return blockEntity.create(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof MenuProvider menuProvider) {
            player.openMenu(menuProvider);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
