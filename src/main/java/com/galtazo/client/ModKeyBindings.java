package com.galtazo.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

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
}
