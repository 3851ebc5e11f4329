/*
 * Backs the Forge of Brokkr block with a nine-slot container that is written to and read from the
 * block's NBT. The container instance itself goes to each ForgeOfBrokkrMenu, so a reopened menu
 * shows whatever the last one left. Slot changes mark the block entity dirty through the container
 * listener.
 */
package com.galtazo.blockentity;

import com.galtazo.block.entity.ModBlockEntities;
import com.galtazo.menu.ForgeOfBrokkrMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps the forge's nine slots, a 3 x 3 grid, so what is put in stays there between openings
 * and over a save and load.
 */
public class ForgeOfBrokkrBlockEntity extends BlockEntity implements MenuProvider {
    private final SimpleContainer container = new SimpleContainer(9);

    public ForgeOfBrokkrBlockEntity(BlockPos pos, BlockState state) {
        // The type comes from a deferred holder, so this constructor can run only after
        // ModBlockEntities has been registered; get() fails before that.
        super(ModBlockEntities.FORGE_OF_BROKKR.get(), pos, state);
        container.addListener(c -> setChanged());
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, container.getItems(), registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        ContainerHelper.loadAllItems(tag, container.getItems(), registries);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.m3ore.forge_of_brokkr");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // Unlike the station's menu, no data slots are passed here; ForgeOfBrokkrMenu takes only
        // the inventory and the container.
        return new ForgeOfBrokkrMenu(containerId, playerInventory, container);
    }
}
