package com.galtazo.client;

import com.galtazo.client.screen.ModuleConfigScreen;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

/**
 * Game bus, client only: the V key opens the module configuration screen.
 */
@EventBusSubscriber(modid = "m3ore", value = Dist.CLIENT)
public class ModKeyBindings {
    public static final String KEY_CATEGORY = "key.categories.m3ore";
    /**
     * Defaults to V and only conflicts with other in-game bindings. The name and KEY_CATEGORY are
     * translation keys.
     */
    public static final KeyMapping TOGGLE_MODULES = new KeyMapping(
            "key.m3ore.toggle_modules",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_V,
            KEY_CATEGORY
    );
    
    public static void register() {
    }

    /**
     * Each click of TOGGLE_MODULES opens the screen for the client's player, unless another screen
     * is already open.
     */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        while (TOGGLE_MODULES.consumeClick()) {
            if (minecraft.player != null && minecraft.screen == null) {
                minecraft.setScreen(new ModuleConfigScreen(minecraft.player));
            }
        }
    }
}
