/*
 * Applies the effects of worn armor upgrades on every server-side player tick. onPlayerTick
 * gathers each enabled upgrade type from all armor slots holding the mod's armor, keeping the
 * highest level per type. It then hands that map to one handler per effect. Some handlers re-set
 * state every tick: attribute modifiers are removed and re-added, air is refilled and fire is
 * cleared. Others switch state on presence or absence, such as flight, step height and night
 * vision, so taking the armor off or disabling a module undoes them on a later tick. Night vision
 * uses a shared per-player map so that only the effect granted here gets removed.
 */
package com.galtazo.event;

import com.galtazo.item.ArmorUpgradeHelper;
import com.galtazo.item.ArmorUpgradeItem;
import com.galtazo.item.M3oreArmorItem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "m3ore")
public class ArmorUpgradeEventHandler {

    /**
     * Fixed modifier ids let each tick remove the previous speed and mining modifiers by id before
     * adding the current ones.
     */
    private static final ResourceLocation SPEED_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("m3ore", "speed_module");
    private static final ResourceLocation MINING_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("m3ore", "mining_module");
    /**
     * The map is keyed by player UUID. handleNightVision sets an entry to true when it grants the
     * effect and removes it when it takes the effect away. The map is static, so it is shared by
     * all players.
     */
    private static final Map<UUID, Boolean> modAppliedNightVision = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        var player = event.getEntity();
        // Only the logical server applies upgrades, so client ticks do nothing here.
        if (player.level().isClientSide) return;

        var totalUpgrades = new HashMap<ArmorUpgradeItem.UpgradeType, Integer>();

        for (var armorStack : player.getArmorSlots()) {
            if (armorStack.getItem() instanceof M3oreArmorItem) {
                var nbt = armorStack.getOrDefault(
                    DataComponents.CUSTOM_DATA,
                    CustomData.EMPTY
                ).copyTag();
                var upgrades = ArmorUpgradeHelper.getUpgrades(armorStack);
                for (var upgrade : upgrades) {
                    var key = "Module_" + upgrade.type.name() + "_Enabled";
                    var moduleEnabled = !nbt.contains(key) || nbt.getBoolean(key);
                    if (moduleEnabled) {
                        // Levels are not summed: with SPEED 1 on the boots and SPEED 3 on the
                        // chestplate, the map holds SPEED 3.
                        totalUpgrades.merge(upgrade.type, upgrade.level, Integer::max);
                    }
                }
            }
        }

        // handleMiningSpeed and handleAerialMining both change BLOCK_BREAK_SPEED, but they use
        // different modifier ids, so their bonuses stack instead of replacing each other.
        handleFlight(player, totalUpgrades);
        handleNightVision(player, totalUpgrades);
        handleSpeed(player, totalUpgrades);
        handleMiningSpeed(player, totalUpgrades);
        handleFeeding(player, totalUpgrades);
        handleRegeneration(player, totalUpgrades);
        handleFireResistance(player, totalUpgrades);
        handleWaterBreathing(player, totalUpgrades);
        handleStepAssist(player, totalUpgrades);
        handleAerialMining(player, totalUpgrades);
        handleAquaMining(player, totalUpgrades);
        handleMiningFatigueImmunity(player, totalUpgrades);
        handleWitherImmunity(player, totalUpgrades);
        handlePoisonImmunity(player, totalUpgrades);
        handleLavaImmunity(player, totalUpgrades);
    }

    private static void handleFlight(Player player, Map<ArmorUpgradeItem.UpgradeType, Integer> upgrades) {
        boolean hasFlight = upgrades.containsKey(ArmorUpgradeItem.UpgradeType.FLIGHT);
        // Abilities are changed and re-synced only when mayfly actually differs, not on every
        // tick.
        if (hasFlight && !player.getAbilities().mayfly) {
            player.getAbilities().mayfly = true;
            player.onUpdateAbilities();
        } else if (!hasFlight && player.getAbilities().mayfly && !player.isCreative() && !player.isSpectator()) {
            player.getAbilities().mayfly = false;
            player.getAbilities().flying = false;
            player.onUpdateAbilities();
        }
    }

    private static void handleNightVision(Player player, Map<ArmorUpgradeItem.UpgradeType, Integer> upgrades) {
        boolean hasNightVision = upgrades.containsKey(ArmorUpgradeItem.UpgradeType.NIGHT_VISION);
        var playerId = player.getUUID();
        
        if (hasNightVision) {
            // The effect is refreshed to 1000 ticks once fewer than 200 remain, so it never runs
            // out while the upgrade is worn. It has amplifier 0, and the three false flags hide
            // particles and the icon.
            if (!player.hasEffect(MobEffects.NIGHT_VISION) || player.getEffect(MobEffects.NIGHT_VISION).getDuration() < 200) {
                player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 1000, 0, false, false, false));
                modAppliedNightVision.put(playerId, true);
            }
        } else {
            // Night vision is removed only if this handler granted it. An effect the player got
            // some other way, without the upgrade, is left alone.
            if (modAppliedNightVision.getOrDefault(playerId, false)) {
                if (player.hasEffect(MobEffects.NIGHT_VISION)) {
                    player.removeEffect(MobEffects.NIGHT_VISION);
                }
                modAppliedNightVision.remove(playerId);
            }
        }
    }

    private static void handleSpeed(Player player, Map<ArmorUpgradeItem.UpgradeType, Integer> upgrades) {
        var speedAttr = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (speedAttr == null) return;
        
        var level = upgrades.get(ArmorUpgradeItem.UpgradeType.SPEED);
        // The modifier is removed unconditionally before being re-added. A level change is then
        // picked up on the next tick, and no second modifier with the same id is ever added.
        speedAttr.removeModifier(SPEED_MODIFIER_ID);
        
        if (level != null) {
            // For example, level 2 gives 0.10 with ADD_MULTIPLIED_BASE, which is 10 percent of
            // base movement speed.
            var bonus = 0.05 * level;
            speedAttr.addTransientModifier(new AttributeModifier(
                SPEED_MODIFIER_ID,
                bonus,
                AttributeModifier.Operation.ADD_MULTIPLIED_BASE
            ));
        }
    }

    private static void handleMiningSpeed(Player player, Map<ArmorUpgradeItem.UpgradeType, Integer> upgrades) {
        var miningAttr = player.getAttribute(Attributes.BLOCK_BREAK_SPEED);
        if (miningAttr == null) return;
        
        var level = upgrades.get(ArmorUpgradeItem.UpgradeType.MINING_SPEED);
        miningAttr.removeModifier(MINING_MODIFIER_ID);
        
        if (level != null) {
            // For example, level 2 gives 1.0, which adds 100 percent of base block break speed.
            var bonus = 0.5 * level;
            miningAttr.addTransientModifier(new AttributeModifier(
                MINING_MODIFIER_ID,
                bonus,
                AttributeModifier.Operation.ADD_MULTIPLIED_BASE
            ));
        }
    }

    private static void handleFeeding(Player player, Map<ArmorUpgradeItem.UpgradeType, Integer> upgrades) {
        if (upgrades.containsKey(ArmorUpgradeItem.UpgradeType.FEEDING)) {
            // Every 20 ticks the player gains 1 food point with a saturation modifier of 0.5,
            // whatever the upgrade level.
            if (player.tickCount % 20 == 0) {
                player.getFoodData().eat(1, 0.5f);
            }
        }
    }

    private static void handleRegeneration(Player player, Map<ArmorUpgradeItem.UpgradeType, Integer> upgrades) {
        var level = upgrades.get(ArmorUpgradeItem.UpgradeType.REGENERATION);
        // Every 50 ticks the player heals 0.5 per level, so level 3 restores 1.5 health. Nothing
        // happens at full health.
        if (level != null && player.tickCount % 50 == 0) {
            var healAmount = 0.5f * level;
            if (player.getHealth() < player.getMaxHealth()) {
                player.heal(healAmount);
            }
        }
    }

    private static void handleFireResistance(Player player, Map<ArmorUpgradeItem.UpgradeType, Integer> upgrades) {
        if (upgrades.containsKey(ArmorUpgradeItem.UpgradeType.FIRE_RESISTANCE)) {
            // Fire is cleared every tick while the upgrade is worn, so burning is put out as soon
            // as it starts.
            player.clearFire();
            if (player.isOnFire()) {
                player.setRemainingFireTicks(0);
            }
        }
    }

    private static void handleWaterBreathing(Player player, Map<ArmorUpgradeItem.UpgradeType, Integer> upgrades) {
        if (upgrades.containsKey(ArmorUpgradeItem.UpgradeType.WATER_BREATHING)) {
            // Air is topped up to the maximum every tick, so the supply never visibly drops
            // underwater.
            if (player.getAirSupply() < player.getMaxAirSupply()) {
                player.setAirSupply(player.getMaxAirSupply());
            }
        }
    }

    private static void handleStepAssist(Player player, Map<ArmorUpgradeItem.UpgradeType, Integer> upgrades) {
        boolean hasStepAssist = upgrades.containsKey(ArmorUpgradeItem.UpgradeType.STEP_ASSIST);
        if (hasStepAssist) {
            // This sets the base value, not a modifier. A step height of 1.0 lets the player walk
            // up full blocks.
            player.getAttribute(Attributes.STEP_HEIGHT).setBaseValue(1.0);
        } else {
            // Without the upgrade, the base is reset to 0.6 each tick for survival and adventure
            // players. Creative and spectator players keep whatever base they have.
            if (!player.isCreative() && !player.isSpectator()) {
                player.getAttribute(Attributes.STEP_HEIGHT).setBaseValue(0.6);
            }
        }
    }

    private static void handleAerialMining(Player player, Map<ArmorUpgradeItem.UpgradeType, Integer> upgrades) {
        boolean hasAerialMining = upgrades.containsKey(ArmorUpgradeItem.UpgradeType.AERIAL_MINING);
        // The id is rebuilt on each call. Its namespace and path are fixed, so hasModifier and
        // removeModifier match the modifier added on an earlier tick.
        var modifierId = ResourceLocation.fromNamespaceAndPath("m3ore", "aerial_mining");

        // The bonus applies only while actually flying. A value of 5.0 with ADD_MULTIPLIED_BASE
        // adds five times the base break speed.
        if (hasAerialMining && player.getAbilities().flying) {
            if (!player.getAttribute(Attributes.BLOCK_BREAK_SPEED).hasModifier(modifierId)) {
                player.getAttribute(Attributes.BLOCK_BREAK_SPEED).addTransientModifier(new AttributeModifier(
                        modifierId,
                        5.0,
                        AttributeModifier.Operation.ADD_MULTIPLIED_BASE
                ));
            }
        } else {
            // The modifier is removed whenever the upgrade is missing or the player is not flying,
            // so landing drops the bonus on the next tick.
            player.getAttribute(Attributes.BLOCK_BREAK_SPEED).removeModifier(modifierId);
        }
    }

    private static void handleAquaMining(Player player, Map<ArmorUpgradeItem.UpgradeType, Integer> upgrades) {
        boolean hasAquaMining = upgrades.containsKey(ArmorUpgradeItem.UpgradeType.AQUA_MINING);
        var modifierId = ResourceLocation.fromNamespaceAndPath("m3ore", "aqua_mining");

        // The bonus applies only while the player is under water, and adds four times the base
        // submerged mining speed.
        if (hasAquaMining && player.isUnderWater()) {
            if (!player.getAttribute(Attributes.SUBMERGED_MINING_SPEED).hasModifier(modifierId)) {
                player.getAttribute(Attributes.SUBMERGED_MINING_SPEED).addTransientModifier(new AttributeModifier(
                        modifierId,
                        4.0,
                        AttributeModifier.Operation.ADD_MULTIPLIED_BASE
                ));
            }
        } else {
            player.getAttribute(Attributes.SUBMERGED_MINING_SPEED).removeModifier(modifierId);
        }
    }

    private static void handleMiningFatigueImmunity(Player player, Map<ArmorUpgradeItem.UpgradeType, Integer> upgrades) {
        // Immunité gérée par ArmorImmunityEventHandler
    }

    private static void handleWitherImmunity(Player player, Map<ArmorUpgradeItem.UpgradeType, Integer> upgrades) {
        // Immunité gérée par ArmorImmunityEventHandler
    }

    private static void handlePoisonImmunity(Player player, Map<ArmorUpgradeItem.UpgradeType, Integer> upgrades) {
        // Immunité gérée par ArmorImmunityEventHandler
    }

    private static void handleLavaImmunity(Player player, Map<ArmorUpgradeItem.UpgradeType, Integer> upgrades) {
        boolean hasLavaImmunity = upgrades.containsKey(ArmorUpgradeItem.UpgradeType.LAVA_IMMUNITY);
        
        if (hasLavaImmunity) {
            // This gives the same per-tick fire clearing as the fire resistance upgrade, and also
            // clears fire while the player is in lava.
            player.clearFire();
            if (player.isOnFire()) {
                player.setRemainingFireTicks(0);
            }
            if (player.isInLava()) {
                player.clearFire();
            }
        }
    }
}
