/*
 * Registers two creature entity types under the "m3ore" namespace through a deferred register, so
 * each type is only built when registration runs on the mod event bus. The public suppliers can be
 * held early, but calling get() on them only works after register(eventBus) has been called and
 * that registration has fired.
 */
package com.galtazo.entity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(
            BuiltInRegistries.ENTITY_TYPE, "m3ore");

    /**
     * The hitbox is 0.6 blocks wide and 0.85 tall, which is less than half the height of the
     * trader type below.
     */
    public static final Supplier<EntityType<M3oreHound>> M3ORE_HOUND = ENTITY_TYPES.register("m3ore_hound",
            () -> EntityType.Builder.of(M3oreHound::new, MobCategory.CREATURE)
                    .sized(0.6f, 0.85f)
                    .clientTrackingRange(10)
                    .build("m3ore_hound"));

    public static final Supplier<EntityType<ValhallaTrader>> VALHALLA_TRADER = ENTITY_TYPES.register("valhalla_trader",
            () -> EntityType.Builder.of(ValhallaTrader::new, MobCategory.CREATURE)
                    .sized(0.6f, 1.95f)
                    .clientTrackingRange(10)
                    .build("valhalla_trader"));

    /**
     * Hands the deferred register to the given bus; without this call neither supplier is ever
     * filled.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
