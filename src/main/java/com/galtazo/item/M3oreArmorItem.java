package com.galtazo.item;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

/**
 * The Berserker armor pieces. Only this class takes armor modules: the anvil, the Upgrade Station,
 * the worn effects and the module screen all look for it.
 */
public class M3oreArmorItem extends ArmorItem {
    public M3oreArmorItem(Holder<ArmorMaterial> material, Type type, Properties properties) {
        super(material, type, properties);
    }
}
