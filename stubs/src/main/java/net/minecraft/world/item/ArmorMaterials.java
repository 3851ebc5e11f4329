// Stands in for Minecraft's ArmorMaterials, so the mod runs without the game.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;

public class ArmorMaterials {
    /**
     * Held directly here; the game registers it in the armor material registry.
     */
    public static final Holder<ArmorMaterial> DIAMOND = Holder.direct(new ArmorMaterial(
            Map.of(ArmorItem.Type.BOOTS, 3, ArmorItem.Type.LEGGINGS, 6, ArmorItem.Type.CHESTPLATE, 8, ArmorItem.Type.HELMET, 3,
                    ArmorItem.Type.BODY, 11),
            10, SoundEvents.ARMOR_EQUIP_DIAMOND, () -> Ingredient.of(Items.DIAMOND),
            List.of(new ArmorMaterial.Layer(ResourceLocation.withDefaultNamespace("diamond"))), 2.0F, 0.0F));
}
