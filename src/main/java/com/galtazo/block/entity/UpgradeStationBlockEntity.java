/*
 * Backs the Upgrade Station block with one seven-slot container. That container is saved in the
 * block's NBT and passed directly to each UpgradeStationMenu it creates, so every menu opened on
 * the block edits the same stacks. A listener on the container marks the block entity dirty on
 * each change, so the next save includes the edit.
 */
package com.galtazo.block.entity;

import com.galtazo.menu.UpgradeStationMenu;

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
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps the station's seven slots: slot 0 for the armor or tool, slots 1-6 for the modules that
 * UpgradeStationMenu shows from it.
 */
public class UpgradeStationBlockEntity extends BlockEntity implements MenuProvider {
    private final SimpleContainer container = new SimpleContainer(7);

    public UpgradeStationBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.UPGRADE_STATION.get(), pos, state);
        // Changes made through the menu reach setChanged only through this listener; without it
        // they could be missing from the saved chunk.
        container.addListener(c -> setChanged());
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // saveAllItems writes only the non-empty stacks, each with its slot index. loadAllItems
        // puts them back by that index into the same seven-element list.
        ContainerHelper.saveAllItems(tag, container.getItems(), registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Any saved index outside 0-6 is skipped, because the item list's size stays fixed at
        // seven.
        ContainerHelper.loadAllItems(tag, container.getItems(), registries);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.m3ore.upgrade_station");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // No data slots, as the menu's client constructor registers none.
        return new UpgradeStationMenu(containerId, playerInventory, container, new SimpleContainerData(0));
    }
}
