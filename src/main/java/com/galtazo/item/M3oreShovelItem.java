/*
 * Shovel of the given tier that never wears out: both overrides report it as not damageable with a
 * maximum damage of 0, overriding the tier's durability.
 */
package com.galtazo.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;

public class M3oreShovelItem extends ShovelItem {
    public M3oreShovelItem(Tier tier, Properties properties) {
        super(tier, properties);
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        // Make the item unbreakable
        return false;
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        // Return 0 for infinite durability
        return 0;
    }
}
