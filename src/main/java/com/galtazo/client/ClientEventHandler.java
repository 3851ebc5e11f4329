/*
 * Client-only listeners on the mod event bus. They register a renderer for the Valhalla trader
 * entity type and bind the two menu types to the screens that open when a menu of that type
 * arrives. A client setup step is also queued.
 */
package com.galtazo.client;

import com.galtazo.M3ore;
import com.galtazo.entity.ModEntities;
import com.galtazo.menu.ModMenuTypes;
import com.galtazo.screen.ForgeOfBrokkrScreen;
import com.galtazo.screen.UpgradeStationScreen;

import net.minecraft.client.renderer.entity.WanderingTraderRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * With value = Dist.CLIENT this class is only loaded on the client, so it can refer to renderer
 * and screen classes that a dedicated server does not have.
 */
@EventBusSubscriber(modid = "m3ore", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEventHandler {

    /**
     * Renderers are keyed by entity type; an entity type with no renderer registered here cannot
     * be drawn on the client.
     */
    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Valhalla trader reuses the vanilla Wandering Trader renderer
        event.registerEntityRenderer(ModEntities.VALHALLA_TRADER.get(),
                WanderingTraderRenderer::new);
    }

    /**
     * Each factory receives the menu, the player inventory and the title, and passes them straight
     * to the screen constructor of the matching type.
     */
    @SubscribeEvent
    public static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
        // Register Upgrade Station screen
        event.register(ModMenuTypes.UPGRADE_STATION.get(), (menu, inventory, title) ->
                new UpgradeStationScreen(menu, inventory, title));
        
        // Register Forge of Brokkr screen
        event.register(ModMenuTypes.FORGE_OF_BROKKR.get(), (menu, inventory, title) ->
                new ForgeOfBrokkrScreen(menu, inventory, title));
        
        // Both messages are logged once the two register calls have returned.
        M3ore.LOGGER.info("Registered Upgrade Station screen!");
        M3ore.LOGGER.info("Registered Forge of Brokkr screen!");
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
        });
    }
}
