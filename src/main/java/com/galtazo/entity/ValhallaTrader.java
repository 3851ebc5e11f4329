/*
 * A wandering-trader subclass that stays for a fixed countdown, then leaves with a farewell and
 * effects. Each server tick greets nearby players once, counts lifeTicks down, warns once when
 * 1200 ticks remain, and removes the entity at zero. The countdown and both flags are saved to and
 * read from the entity's NBT, so a reloaded trader continues its remaining time. updateTrades
 * replaces the inherited offers with a fixed list priced in coltan blocks, and registerGoals swaps
 * in a short goal list that has no walking goal.
 */
package com.galtazo.entity;

import com.galtazo.item.ModItems;

import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.LookAtTradingPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class ValhallaTrader extends WanderingTrader {

    /**
     * Only the server copy changes this, one step per tick; it is saved as "LifeTicks" so a reload
     * resumes the count rather than restarting it.
     */
    private int lifeTicks = 6000; // 5 minutes = 6000 ticks
    /**
     * Latches the one-time warning and is saved with the entity.
     */
    private boolean hasWarned = false;
    /**
     * Set right after the first greeting so it is sent once; saving it keeps a reloaded trader
     * from greeting again.
     */
    private boolean hasGreeted = false;

    /**
     * Compared with == after the decrement, so from the default 6000 the warning fires on the
     * 4800th server tick, when the count first equals 1200.
     */
    private static final int WARNING_TIME = 1200; // Warn when 1 minute left

    /**
     * One line is chosen at random each time a greeting is sent.
     */
    private static final String[] GREETINGS = {
        "By Odin's beard, you possess the essence of earth's bones!",
        "Garmr trusts you. That earns my respect, mortal.",
        "Valhalla's armory is vast. What treasures seek you?"
    };

    private static final String[] FAREWELLS = {
        "The feast awaits! Until Garmr calls again!",
        "May the Valkyries watch over you, warrior.",
        "Odin be with you. The Bifrost fades..."
    };

    /**
     * The name is set in the constructor, so every instance, spawned or loaded, carries it and
     * shows it above its head.
     */
    public ValhallaTrader(EntityType<? extends WanderingTrader> type, Level level) {
        super(type, level);
        this.setCustomName(Component.literal("Bjorn the Eternal"));
        this.setCustomNameVisible(true);
    }

    /**
     * Starts from the default mob attributes and sets health 20, speed 0.35 and follow range 48;
     * the caller builds the result.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.35D)
                .add(Attributes.FOLLOW_RANGE, 48.0D);
    }

    /**
     * Does not call super, so only these five goals run and none of them walks the trader
     * anywhere; lower numbers take priority.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new TradeWithPlayerGoal(this));
        this.goalSelector.addGoal(1, new LookAtTradingPlayerGoal(this));
        this.goalSelector.addGoal(2, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
    }

    @Override
    public void tick() {
        super.tick();

        // Greeting, countdown, despawn and particles all run only on the server, so the client
        // copy keeps no countdown of its own.
        if (!this.level().isClientSide) {
            // Initial greeting
            if (!hasGreeted) {
                sendGreeting();
                hasGreeted = true;
            }

            // Counted down before the checks: from 6000 the first tick leaves 5999, and the 6000th
            // tick brings it to 0.
            lifeTicks--;

            // Warning when 1 minute left
            if (lifeTicks == WARNING_TIME && !hasWarned) {
                sendWarning();
                hasWarned = true;
            }

            // Despawn with effects
            if (lifeTicks <= 0) {
                despawnWithEffects();
            }

            // Spawn Bifrost particles occasionally
            if (this.random.nextInt(5) == 0 && this.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                    this.getX() + (this.random.nextDouble() - 0.5) * 0.8,
                    this.getY() + this.random.nextDouble() * 2.0,
                    this.getZ() + (this.random.nextDouble() - 0.5) * 0.8,
                    1, 0, 0, 0, 0.01);
            }
        }
    }

    /**
     * Picks with a new java.util.Random rather than the entity's own random source.
     */
    private void sendGreeting() {
        String greeting = GREETINGS[new Random().nextInt(GREETINGS.length)];

        // Send to nearby players
        for (Player player : level().getEntitiesOfClass(Player.class, this.getBoundingBox().inflate(16.0))) {
            player.sendSystemMessage(Component.literal("§b[Bjorn] §f" + greeting));
        }
        // A pitch of 0.8 plays the villager "yes" sound lower than normal.
        this.playSound(SoundEvents.VILLAGER_YES, 1.0F, 0.8F);
    }

    private void sendWarning() {
        // Uses the same 16-block box as the greeting.
        for (Player player : level().getEntitiesOfClass(Player.class, this.getBoundingBox().inflate(16.0))) {
            player.sendSystemMessage(Component.literal("§b[Bjorn] §e⚠ The Bifrost weakens... I must return soon."));
        }
        this.playSound(SoundEvents.BELL_BLOCK, 0.5F, 1.5F);
    }

    /**
     * Sends the farewell, particles and sound before discard, so every step still reads this
     * entity's level and position.
     */
    private void despawnWithEffects() {
        String farewell = FAREWELLS[new Random().nextInt(FAREWELLS.length)];

        // Send farewell message
        for (Player player : level().getEntitiesOfClass(Player.class, this.getBoundingBox().inflate(16.0))) {
            player.sendSystemMessage(Component.literal("§b[Bjorn] §f" + farewell));
        }

        // Bifrost departure effects
        if (this.level() instanceof ServerLevel serverLevel) {
            // Pillar of light
            for (int i = 0; i < 50; i++) {
                double y = i * 0.2;
                serverLevel.sendParticles(ParticleTypes.END_ROD,
                    this.getX(), this.getY() + y, this.getZ(),
                    3, 0.3, 0, 0.3, 0.05);
            }

            // Burst at end
            serverLevel.sendParticles(ParticleTypes.EXPLOSION_EMITTER,
                this.getX(), this.getY() + 1, this.getZ(),
                1, 0, 0, 0, 0);
        }

        this.playSound(SoundEvents.ENDERMAN_TELEPORT, 1.0F, 1.2F);

        // Removes the entity from the level; only this countdown path calls it here.
        this.discard();
    }

    /**
     * Clearing first drops any inherited offers, and the tiers are added in order, which fixes
     * their order in the offer list.
     */
    @Override
    protected void updateTrades() {
        MerchantOffers offers = this.getOffers();
        offers.clear();

        addTier1Trades(offers);
        addTier2Trades(offers);
        addTier3Trades(offers);
        addTier4Trades(offers);
    }

    /**
     * The MerchantOffer arguments are the cost, the result, the uses before restock, the trader XP
     * given and the price multiplier. For example, the first offer takes 2 coltan blocks for one
     * night vision module, five times, for 10 XP.
     */
    private void addTier1Trades(MerchantOffers offers) {
        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 2),
                new ItemStack(ModItems.NIGHT_VISION_MODULE.get()),
                5, 10, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 2),
                new ItemStack(ModItems.SPEED_MODULE.get()),
                5, 10, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 1),
                new ItemStack(ModItems.STEP_ASSIST_MODULE.get()),
                4, 10, 0.2f
        ));
    }

    /**
     * Mid-price modules cost 2 to 3 blocks, with 3 or 4 uses.
     */
    private void addTier2Trades(MerchantOffers offers) {
        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 3),
                new ItemStack(ModItems.FIRE_RESISTANCE_MODULE.get()),
                4, 10, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 2),
                new ItemStack(ModItems.MINING_SPEED_MODULE.get()),
                3, 15, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 2),
                new ItemStack(ModItems.AQUA_MINING_MODULE.get()),
                3, 15, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 2),
                new ItemStack(ModItems.AERIAL_MINING_MODULE.get()),
                3, 15, 0.2f
        ));
    }

    private void addTier3Trades(MerchantOffers offers) {
        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 5),
                new ItemStack(ModItems.FEEDING_MODULE.get()),
                2, 20, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 5),
                new ItemStack(ModItems.REGENERATION_MODULE.get()),
                2, 20, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 3),
                new ItemStack(ModItems.WATER_BREATHING_MODULE.get()),
                3, 15, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 4),
                new ItemStack(ModItems.MINING_FATIGUE_IMMUNITY_MODULE.get()),
                3, 15, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 5),
                new ItemStack(ModItems.WITHER_IMMUNITY_MODULE.get()),
                2, 20, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 3),
                new ItemStack(ModItems.POISON_IMMUNITY_MODULE.get()),
                3, 15, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 6),
                new ItemStack(ModItems.LAVA_IMMUNITY_MODULE.get()),
                2, 25, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 3),
                new ItemStack(ModItems.FORTUNE_MODULE_I.get()),
                4, 15, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 5),
                new ItemStack(ModItems.FORTUNE_MODULE_II.get()),
                3, 20, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 7),
                new ItemStack(ModItems.FORTUNE_MODULE_III.get()),
                2, 25, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 3),
                new ItemStack(ModItems.UNBREAKING_MODULE_I.get()),
                4, 15, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 5),
                new ItemStack(ModItems.UNBREAKING_MODULE_II.get()),
                3, 20, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 7),
                new ItemStack(ModItems.UNBREAKING_MODULE_III.get()),
                2, 25, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 2),
                new ItemStack(ModItems.SHARPNESS_MODULE_I.get()),
                5, 10, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 3),
                new ItemStack(ModItems.SHARPNESS_MODULE_II.get()),
                4, 15, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 4),
                new ItemStack(ModItems.SHARPNESS_MODULE_III.get()),
                3, 20, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 6),
                new ItemStack(ModItems.SHARPNESS_MODULE_IV.get()),
                2, 25, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 8),
                new ItemStack(ModItems.SHARPNESS_MODULE_V.get()),
                2, 30, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 4),
                new ItemStack(ModItems.LOOTING_MODULE_I.get()),
                3, 20, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 6),
                new ItemStack(ModItems.LOOTING_MODULE_II.get()),
                2, 25, 0.2f
        ));

        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 8),
                new ItemStack(ModItems.LOOTING_MODULE_III.get()),
                2, 30, 0.2f
        ));
    }

    /**
     * The dearest offer, at 10 blocks with a single use before restock.
     */
    private void addTier4Trades(MerchantOffers offers) {
        offers.add(new MerchantOffer(
                new ItemCost(ModItems.COLTAN_BLOCK.get(), 10),
                new ItemStack(ModItems.FLIGHT_MODULE.get()),
                1, 30, 0.2f
        ));
    }

    /**
     * The key names must match those read in readAdditionalSaveData.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("LifeTicks", lifeTicks);
        tag.putBoolean("HasWarned", hasWarned);
        tag.putBoolean("HasGreeted", hasGreeted);
    }

    /**
     * Reads the keys written by addAdditionalSaveData. If a key is absent, CompoundTag returns 0
     * or false, so such a trader greets on its next tick, and the countdown then passes below zero
     * and removes it at once.
     */
    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        lifeTicks = tag.getInt("LifeTicks");
        hasWarned = tag.getBoolean("HasWarned");
        hasGreeted = tag.getBoolean("HasGreeted");
    }

    /**
     * Distance from players never removes the trader; only the countdown ends its stay.
     */
    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }
}
