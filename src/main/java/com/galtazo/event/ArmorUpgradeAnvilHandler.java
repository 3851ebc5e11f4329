/*
 * Lets an anvil fit an upgrade item onto the mod's armor. The left slot must hold the armor and
 * the right slot the upgrade item. The result is a copy of the armor with the upgrade added. Armor
 * that already has that upgrade type gets no output. The cost is the upgrade level plus two, and
 * one upgrade item is consumed.
 */
package com.galtazo.event;

import com.galtazo.item.ArmorUpgradeHelper;
import com.galtazo.item.ArmorUpgradeItem;
import com.galtazo.item.M3oreArmorItem;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

@EventBusSubscriber(modid = "m3ore")
public class ArmorUpgradeAnvilHandler {

    @SubscribeEvent
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        var left = event.getLeft();
        var right = event.getRight();

        if (!(left.getItem() instanceof M3oreArmorItem) ||
                !(right.getItem() instanceof ArmorUpgradeItem upgradeItem)) return;

        var upgradeType = upgradeItem.getUpgradeType();
        var upgradeLevel = upgradeItem.getLevel();

        if (ArmorUpgradeHelper.hasUpgrade(left, upgradeType)) return;

        // The left stack is copied so it stays unchanged until the player takes the result.
        var output = left.copy();
        // When addUpgrade returns false, no output is set and the anvil shows no result.
        if (ArmorUpgradeHelper.addUpgrade(output, upgradeType, upgradeLevel)) {
            event.setOutput(output);
            // For example, a level 3 upgrade costs 5 experience levels.
            event.setCost(upgradeLevel + 2);
            event.setMaterialCost(1);
        }
    }
}
