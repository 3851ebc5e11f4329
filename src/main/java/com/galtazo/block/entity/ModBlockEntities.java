/*
 * Registers two block entity types in the "m3ore" namespace, each built from its block entity's
 * constructor and bound to a single block from ModBlocks. register(eventBus) attaches the register
 * to the mod bus so that both lambdas run during registry setup.
 */
package com.galtazo.block.entity;

import com.galtazo.block.ModBlocks;
import com.galtazo.blockentity.ForgeOfBrokkrBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "m3ore");

    /**
     * The block is read inside the lambda, so ModBlocks.UPGRADE_STATION must already be registered
     * when this type is built; build(null) supplies no data-fixer type.
     */
    public static final Supplier<BlockEntityType<UpgradeStationBlockEntity>> UPGRADE_STATION = 
            BLOCK_ENTITIES.register("upgrade_station", () -> BlockEntityType.Builder.of(UpgradeStationBlockEntity::new, ModBlocks.UPGRADE_STATION.get()).build(null));
    /**
     * Only blocks passed to Builder.of may hold this type, so the forge block entity attaches only
     * to FORGE_OF_BROKKR.
     */
    public static final Supplier<BlockEntityType<ForgeOfBrokkrBlockEntity>> FORGE_OF_BROKKR = 
            BLOCK_ENTITIES.register("forge_of_brokkr", () -> BlockEntityType.Builder.of(ForgeOfBrokkrBlockEntity::new, ModBlocks.FORGE_OF_BROKKR.get()).build(null));

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
