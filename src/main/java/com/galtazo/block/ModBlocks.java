package com.galtazo.block;

import com.galtazo.block.entity.UpgradeStationBlockEntity;
import com.galtazo.blockentity.ForgeOfBrokkrBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds every block of the mod. Like ModItems, each supplier runs once, when the block registry is
 * filled, so get() on a field works only after that.
 */
public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "m3ore");

    public static final DeferredHolder<Block, Block> UPGRADE_STATION = BLOCKS.register("upgrade_station",
            () -> new StationBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK), UpgradeStationBlockEntity::new));
    public static final DeferredHolder<Block, Block> FORGE_OF_BROKKR = BLOCKS.register("forge_of_brokkr",
            () -> new StationBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK), ForgeOfBrokkrBlockEntity::new));

    // The ores take the properties of iron ore, the storage block those of a block of iron.
    public static final DeferredHolder<Block, Block> COLTAN_ORE = BLOCKS.register("coltan_ore",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_ORE)));
    public static final DeferredHolder<Block, Block> DEEPSLATE_COLTAN_ORE = BLOCKS.register("deepslate_coltan_ore",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_IRON_ORE)));
    public static final DeferredHolder<Block, Block> COLTAN_BLOCK = BLOCKS.register("coltan_block",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK)));

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
