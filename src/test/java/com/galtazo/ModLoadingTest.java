/*
 * Boots the mod, opens a world and checks registration end to end. Every holder in the mod's
 * deferred registers must be bound, both entity types need default attributes, and the toggle
 * packet must be registered. On the client, it checks the key mapping, the two entity renderers
 * and the two menu screens.
 */
package com.galtazo;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galtazo.block.ModBlocks;
import com.galtazo.block.entity.ModBlockEntities;
import com.galtazo.client.ModKeyBindings;
import com.galtazo.client.renderer.M3oreHoundRenderer;
import com.galtazo.entity.ModEntities;
import com.galtazo.item.ModArmorMaterials;
import com.galtazo.item.ModItems;
import com.galtazo.menu.ModMenuTypes;
import com.galtazo.network.ModuleTogglePacket;
import com.galtazo.recipe.ModRecipes;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.WanderingTraderRenderer;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.junit.jupiter.api.Test;

/** J1: the launcher loads the mod and every part of it is registered. */
class ModLoadingTest {
    @Test
    void bootBindsEveryHolderAndRegistersTheClientParts() throws Exception {
        Game.newWorld();

        // Only the registers in this list are checked, and the assertion message names any holder
        // that is not bound.
        for (DeferredRegister<?> register : List.of(ModBlocks.BLOCKS, ModItems.ITEMS, ModBlockEntities.BLOCK_ENTITIES,
                ModEntities.ENTITY_TYPES, ModArmorMaterials.ARMOR_MATERIALS, ModCreativeTabs.CREATIVE_MODE_TABS,
                ModMenuTypes.MENU_TYPES, ModRecipes.RECIPE_SERIALIZERS)) {
            for (DeferredHolder<?, ?> holder : register.getEntries()) {
                assertTrue(holder.isBound(), holder.getId() + " is bound");
            }
        }
        assertTrue(DefaultAttributes.hasSupplier(ModEntities.M3ORE_HOUND.get()));
        assertTrue(DefaultAttributes.hasSupplier(ModEntities.VALHALLA_TRADER.get()));
        assertTrue(PayloadRegistrar.isRegistered(ModuleTogglePacket.TYPE));

        Minecraft minecraft = Minecraft.getInstance();
        assertTrue(List.of(minecraft.options.keyMappings).contains(ModKeyBindings.TOGGLE_MODULES));
        // The entities are created only so the dispatcher can be asked for their renderers; they
        // are never added to the level.
        var hound = ModEntities.M3ORE_HOUND.get().create(Game.level());
        var trader = ModEntities.VALHALLA_TRADER.get().create(Game.level());
        assertInstanceOf(M3oreHoundRenderer.class, minecraft.getEntityRenderDispatcher().getRenderer(hound));
        // The trader is rendered by the vanilla wandering trader renderer, not by a class from the
        // mod.
        assertInstanceOf(WanderingTraderRenderer.class, minecraft.getEntityRenderDispatcher().getRenderer(trader));
        // Each of the two menu types must have a screen factory registered on the client.
        assertTrue(MenuScreens.getScreenFactory(ModMenuTypes.UPGRADE_STATION.get()).isPresent());
        assertTrue(MenuScreens.getScreenFactory(ModMenuTypes.FORGE_OF_BROKKR.get()).isPresent());
    }
}
