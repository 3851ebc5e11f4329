/*
 * Wires the mod into NeoForge while it is being constructed. Each content register is attached to
 * the mod event bus, and a listener is added that declares the mod's one network payload. The
 * registers are filled later, when the bus fires registration, so the constructor reads no
 * registered value.
 */
package com.galtazo;

import com.galtazo.block.ModBlocks;
import com.galtazo.block.entity.ModBlockEntities;
import com.galtazo.entity.ModEntities;
import com.galtazo.item.ModArmorMaterials;
import com.galtazo.item.ModItems;
import com.galtazo.menu.ModMenuTypes;
import com.galtazo.network.ModuleTogglePacket;
import com.galtazo.recipe.ModRecipes;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point. NeoForge builds it with the mod bus, and every deferred register is
 * attached to that bus here, before registration fires.
 */
@Mod("m3ore")
public class M3ore {
    public static final Logger LOGGER = LoggerFactory.getLogger(M3ore.class);

    public M3ore(IEventBus modEventBus, ModContainer modContainer) {
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModEntities.register(modEventBus);
        ModArmorMaterials.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModMenuTypes.MENU_TYPES.register(modEventBus);
        ModRecipes.RECIPE_SERIALIZERS.register(modEventBus);
        // The payload is declared only when the bus posts RegisterPayloadHandlersEvent, which
        // comes after construction, so it goes through a listener.
        modEventBus.addListener(this::registerPayloads);
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The registrar's version string is "1". playToServer makes the packet travel from client
        // to server only, and ModuleTogglePacket::handle runs it there.
        event.registrar("1").playToServer(ModuleTogglePacket.TYPE, ModuleTogglePacket.STREAM_CODEC, ModuleTogglePacket::handle);
    }
}
