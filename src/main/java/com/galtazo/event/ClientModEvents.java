/*
 * Registers client-only parts of the mod on the mod event bus: the key mapping for toggling
 * modules, and a renderer for each of the mod's two custom entities. The trader entity reuses the
 * vanilla wandering trader renderer, while the hound gets its own. The Dist.CLIENT setting keeps
 * this class off dedicated servers.
 */
package com.galtazo.event;

import com.galtazo.client.ModKeyBindings;
import com.galtazo.client.renderer.M3oreHoundRenderer;
import com.galtazo.entity.ModEntities;

import net.minecraft.client.renderer.entity.WanderingTraderRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

@EventBusSubscriber(modid = "m3ore", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void registerKeyBindings(RegisterKeyMappingsEvent event) {
        event.register(ModKeyBindings.TOGGLE_MODULES);
    }

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.M3ORE_HOUND.get(), M3oreHoundRenderer::new);
        event.registerEntityRenderer(ModEntities.VALHALLA_TRADER.get(), WanderingTraderRenderer::new);
    }
}
