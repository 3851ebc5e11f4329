/*
 * Keeps three harmful mob effects off a player while any worn piece of the mod's armor carries the
 * matching immunity upgrade with its module switched on. The applicability handler works out one
 * flag per immunity through hasUpgrade and compares the incoming effect with mining fatigue,
 * wither and poison. A match sets DO_NOT_APPLY. In every other case the event is left untouched,
 * so the game's normal rules decide. hasUpgrade scans the armor slots and reads a per-module
 * enabled flag from each stack's custom data.
 */
package com.galtazo.event;

import com.galtazo.item.ArmorUpgradeHelper;
import com.galtazo.item.ArmorUpgradeItem;
import com.galtazo.item.M3oreArmorItem;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

@EventBusSubscriber(modid = "m3ore")
public class ArmorImmunityEventHandler {

    @SubscribeEvent
    public static void onMobEffectApplicable(MobEffectEvent.Applicable event) {
        // Non-player entities return at once, so mobs wearing this armor get no immunity from it.
        if (!(event.getEntity() instanceof Player player)) return;

        var hasMiningFatigueImmunity = hasUpgrade(player, ArmorUpgradeItem.UpgradeType.MINING_FATIGUE_IMMUNITY);
        var hasWitherImmunity = hasUpgrade(player, ArmorUpgradeItem.UpgradeType.WITHER_IMMUNITY);
        var hasPoisonImmunity = hasUpgrade(player, ArmorUpgradeItem.UpgradeType.POISON_IMMUNITY);

        // The effect is compared by holder reference against the MobEffects constants, not by
        // registry id.
        var effectHolder = event.getEffectInstance().getEffect();

        if (hasMiningFatigueImmunity && effectHolder == MobEffects.DIG_SLOWDOWN) {
            event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
        } else if (hasWitherImmunity && effectHolder == MobEffects.WITHER) {
            event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
        } else if (hasPoisonImmunity && effectHolder == MobEffects.POISON) {
            event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
        }
    }

    private static boolean hasUpgrade(Player player, ArmorUpgradeItem.UpgradeType upgradeType) {
        for (var armorStack : player.getArmorSlots()) {
            if (armorStack.getItem() instanceof M3oreArmorItem) {
                var nbt = armorStack.getOrDefault(
                        DataComponents.CUSTOM_DATA,
                        CustomData.EMPTY
                ).copyTag();
                var upgrades = ArmorUpgradeHelper.getUpgrades(armorStack);
                for (var upgrade : upgrades) {
                    if (upgrade.type == upgradeType) {
                        // The toggle key is built from the enum constant name, for example
                        // Module_POISON_IMMUNITY_Enabled. Renaming a constant therefore changes
                        // which saved key is read.
                        var key = "Module_" + upgrade.type.name() + "_Enabled";
                        // A missing key counts as enabled, so a module is on until something
                        // stores false under its key.
                        var moduleEnabled = !nbt.contains(key) || nbt.getBoolean(key);
                        // The method returns on the first enabled match in any slot. One piece
                        // with the module disabled does not hide an enabled copy on another piece.
                        if (moduleEnabled) return true;
                    }
                }
            }
        }
        return false;
    }
}
