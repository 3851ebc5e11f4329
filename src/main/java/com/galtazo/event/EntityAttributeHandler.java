/*
 * Registers the base attribute set for each of the mod's two living entity types during attribute
 * creation on the mod bus. Each set comes from the entity's own createAttributes builder and is
 * built once here. The game looks up a living entity's attributes from this registration when it
 * creates the entity.
 */
package com.galtazo.event;

import com.galtazo.entity.M3oreHound;
import com.galtazo.entity.ModEntities;
import com.galtazo.entity.ValhallaTrader;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

@EventBusSubscriber(modid = "m3ore", bus = EventBusSubscriber.Bus.MOD)
public class EntityAttributeHandler {

    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        event.put(ModEntities.M3ORE_HOUND.get(), M3oreHound.createAttributes().build());
        event.put(ModEntities.VALHALLA_TRADER.get(), ValhallaTrader.createAttributes().build());
    }
}
