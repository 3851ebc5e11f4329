/*
 * Registers the single m3ore armor material through a DeferredRegister; register must be given the
 * mod event bus so the material exists when the registry fires, and M3ORE resolves only after
 * that.
 */
package com.galtazo.item;

import com.galtazo.M3ore;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModArmorMaterials {
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
        DeferredRegister.create(Registries.ARMOR_MATERIAL, "m3ore");

    /**
     * Defense is 5 helmet, 10 chestplate, 8 leggings and 5 boots, so a full set gives 5+10+8+5 =
     * 28; BODY gets 13. Repair uses netherite ingots, and the layer id is where the armor texture
     * is looked up.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> M3ORE =
        ARMOR_MATERIALS.register("m3ore", () -> new ArmorMaterial(
            Util.make(new EnumMap<>(ArmorItem.Type.class), map -> {
                map.put(ArmorItem.Type.BOOTS, 5);
                map.put(ArmorItem.Type.LEGGINGS, 8);
                map.put(ArmorItem.Type.CHESTPLATE, 10);
                map.put(ArmorItem.Type.HELMET, 5);
                map.put(ArmorItem.Type.BODY, 13);
            }),
            15,                           // Enchantability
            SoundEvents.ARMOR_EQUIP_NETHERITE,
            () -> Ingredient.of(Items.NETHERITE_INGOT), // Repair ingredient
            List.of(new ArmorMaterial.Layer(
                ResourceLocation.fromNamespaceAndPath("m3ore", "m3ore")
            )),
            4.0F,                         // Toughness
            0.15F                         // Knockback resistance
        ));

    /**
     * Must run once, during mod setup, with the mod event bus; a DeferredRegister rejects a second
     * registration.
     */
    public static void register(IEventBus eventBus) {
        ARMOR_MATERIALS.register(eventBus);
        M3ore.LOGGER.info("Registering armor materials for m3ore");
    }
}
