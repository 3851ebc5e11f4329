/*
 * Defines a tamable wolf-based mob that, once fed a mineral item, scans a cube around itself every
 * second for the matching ore, pauses and draws a particle line to the nearest one. tick() drives
 * the per-tick work in order: owner teleport, the pause countdown set by highlightNearbyOres, fuel
 * drain and scanning, then a short-lived trail of light blocks tracked in lightTrail and cleared
 * again by remove(). mobInteract routes a player's click to a cooldown-gated summon that hands off
 * to spawnBjornDelayed, to fuel feeding, to a status readout, or to Wolf's own handling. Fuel
 * time, detection type, the manual sit flag and the last summon time are written and read back
 * through the save-data methods.
 */
package com.galtazo.entity;

import com.galtazo.block.ModBlocks;
import com.galtazo.item.ModItems;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class M3oreHound extends Wolf {
    /**
     * Counts ticks toward the next scan and is reset to 0 when it reaches DETECTION_INTERVAL, so a
     * scan runs once per 20 fueled ticks.
     */
    private int oreDetectionTicks = 0;
    /**
     * Half-width of the scanned cube: offsets -16..16 on each axis give 33 × 33 × 33 = 35937 block
     * lookups per scan.
     */
    private static final int DETECTION_RANGE = 16;
    private static final int DETECTION_INTERVAL = 20;

    /**
     * Ticks left in the pause that follows an ore find; it is only set when already 0, so repeated
     * finds do not extend a running pause.
     */
    private int freezeTicks = 0;
    private static final int FREEZE_DURATION = 60;

    /**
     * True while the owner's own sit order is in force; tick() then skips the teleport and does
     * not auto-stand the hound.
     */
    private boolean manuallyOrdered = false;

    /**
     * Remaining fueled ticks; 3600 at 20 ticks per second is the three minutes named in the
     * feeding message.
     */
    private int detectionFuelTicks = 0;
    private static final int FUEL_DURATION = 3600;
    /**
     * Item last fed, which picks the ore blocks the scan matches; null until the first feeding.
     */
    private Item detectionType = null;

    /**
     * Positions where this hound placed a light block, each mapped to the ticks left before it is
     * turned back to air.
     */
    private Map<BlockPos, Integer> lightTrail = new HashMap<>();
    private static final int LIGHT_DECAY_TIME = 20;

    /**
     * Game time of the last summon; 0 is read as never summoned, which lets the first summon skip
     * the cooldown.
     */
    private long lastSummonTime = 0;
    /**
     * 36000 ticks, divided by 1200 ticks per minute in mobInteract, is a 30-minute cooldown.
     */
    private static final long SUMMON_COOLDOWN = 36000;

    public M3oreHound(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from Wolf's attribute set and replaces health, speed, damage and armor with higher
     * values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Wolf.createAttributes()
                .add(Attributes.MAX_HEALTH, 40.0)
                .add(Attributes.MOVEMENT_SPEED, 0.45)
                .add(Attributes.ATTACK_DAMAGE, 7.0)
                .add(Attributes.ARMOR, 5.0);
    }

    /**
     * Adds these goals after the ones Wolf registers; lower priority numbers win when goals
     * compete for the same controls, so floating and sitting come before attacking and following.
     */
    @Override
    protected void registerGoals() {
        super.registerGoals();

        this.goalSelector.addGoal(1, new FloatGoal(this));
        this.goalSelector.addGoal(2, new SitWhenOrderedToGoal(this));
        this.goalSelector.addGoal(3, new MeleeAttackGoal(this, 1.0D, true));
        this.goalSelector.addGoal(4, new LeapAtTargetGoal(this, 0.4F));
        this.goalSelector.addGoal(6, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0f));
        this.goalSelector.addGoal(8, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(10, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(10, new RandomLookAroundGoal(this));

        this.targetSelector.addGoal(1, new OwnerHurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new OwnerHurtTargetGoal(this));
        this.targetSelector.addGoal(3, new HurtByTargetGoal(this));
        // Hunts any visible Monster, at the lowest target priority after defending the owner and
        // retaliating.
        this.targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(this, Monster.class, true));
    }

    @Override
    public void tick() {
        super.tick();

        // Server only: a tamed hound more than 16 blocks from its owner jumps to the owner's exact
        // coordinates unless manuallyOrdered is set, and a running ore pause overrides that flag.
        if (!this.level().isClientSide && this.isTame() && this.getOwner() != null) {
            boolean shouldTeleport = !manuallyOrdered || (freezeTicks > 0);
            if (shouldTeleport) {
                double distanceToOwner = this.distanceTo(this.getOwner());
                if (distanceToOwner > 16.0D) {
                    this.teleportTo(this.getOwner().getX(), this.getOwner().getY(), this.getOwner().getZ());
                }
            }
        }


        // Runs on both sides without a client check; freezeTicks is only raised by the server-side
        // scan.
        if (freezeTicks > 0) {
            freezeTicks--;

            // Sitting goes through super so manuallyOrdered stays untouched, and a target cancels
            // the sit so a fight is not interrupted by the pause.
            if (!this.isOrderedToSit() && !manuallyOrdered && this.getTarget() == null) {
                super.setOrderedToSit(true);
            }

            if (this.getTarget() != null) {
                super.setOrderedToSit(false);
            }
        } else {
            // After the pause, a sit that came from it is undone, while a sit the owner ordered
            // stays.
            if (this.isOrderedToSit() && this.isTame() && this.getOwner() != null) {
                if (!manuallyOrdered) {
                    super.setOrderedToSit(false);
                }
            }
        }

        // Fuel only drains on the server while tamed, so an untamed hound keeps its remaining
        // time.
        if (!this.level().isClientSide && this.isTame() && detectionFuelTicks > 0) {
            detectionFuelTicks--;
            oreDetectionTicks++;
            if (oreDetectionTicks >= DETECTION_INTERVAL) {
                oreDetectionTicks = 0;
                highlightNearbyOres();
            }
        }

        if (!this.level().isClientSide && this.level() instanceof ServerLevel serverLevel) {
            // The light follows the block position the hound's feet are in.
            BlockPos currentPos = this.blockPosition();
            BlockState currentState = serverLevel.getBlockState(currentPos);

            // Places light only into air, so no block of the player's is replaced and later
            // removed. Positions still in the map are skipped, so standing still does not reset
            // their timer.
            if (currentState.isAir() && !lightTrail.containsKey(currentPos)) {
                serverLevel.setBlock(currentPos, Blocks.LIGHT.defaultBlockState(), Block.UPDATE_ALL);
                // A light placed this tick gets 20 and is decremented to 19 by the loop below in
                // the same tick, so it reaches 0 and is removed 19 ticks after placement.
                lightTrail.put(currentPos, LIGHT_DECAY_TIME);
            }

            // The iterator's own remove lets expired entries be dropped while walking the map
            // without a ConcurrentModificationException.
            Iterator<Map.Entry<BlockPos, Integer>> iterator = lightTrail.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<BlockPos, Integer> entry = iterator.next();
                BlockPos pos = entry.getKey();
                int timer = entry.getValue();

                timer--;

                if (timer <= 0) {
                    // Air is written back only if a light block is still there, so anything placed
                    // at that spot in the meantime is kept; the entry is dropped either way.
                    BlockState state = serverLevel.getBlockState(pos);
                    if (state.is(Blocks.LIGHT)) {
                        serverLevel.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                    }
                    iterator.remove();
                } else {
                    entry.setValue(timer);
                }
            }

            // A 1-in-3 roll per tick emits one flame within ±0.25 blocks horizontally and 0.5 to
            // 0.8 blocks above the feet.
            if (this.random.nextInt(3) == 0) {
                serverLevel.sendParticles(
                        ParticleTypes.SOUL_FIRE_FLAME,
                        this.getX() + (this.random.nextDouble() - 0.5) * 0.5,
                        this.getY() + 0.5 + this.random.nextDouble() * 0.3,
                        this.getZ() + (this.random.nextDouble() - 0.5) * 0.5,
                        1, 0.0, 0.0, 0.0, 0.01
                );
            }
        }
    }

    @Override
    public void remove(RemovalReason reason) {
        // Clears each light this hound still tracks before the entity goes, since tick() will no
        // longer run to expire them.
        if (!this.level().isClientSide) {
            for (BlockPos pos : lightTrail.keySet()) {
                BlockState state = this.level().getBlockState(pos);
                if (state.is(Blocks.LIGHT)) {
                    this.level().setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
            lightTrail.clear();
        }
        super.remove(reason);
    }

    /**
     * Scans the whole cube for blocks matching detectionType and keeps the nearest, measured from
     * block centers to a point half a block above the hound's feet; a find starts the pause and
     * traces particles from that point to the ore's center.
     */
    private void highlightNearbyOres() {
        if (!(this.level() instanceof ServerLevel serverLevel)) return;

        BlockPos houndPos = this.blockPosition();
        double houndX = this.getX();
        double houndY = this.getY() + 0.5;
        double houndZ = this.getZ();

        BlockPos closestOre = null;
        double closestDistance = Double.MAX_VALUE;

        for (int x = -DETECTION_RANGE; x <= DETECTION_RANGE; x++) {
            for (int y = -DETECTION_RANGE; y <= DETECTION_RANGE; y++) {
                for (int z = -DETECTION_RANGE; z <= DETECTION_RANGE; z++) {
                    BlockPos checkPos = houndPos.offset(x, y, z);
                    BlockState state = this.level().getBlockState(checkPos);
                    Block block = state.getBlock();

                    // Each fuel item maps to its ore, its deepslate ore and, except coltan, a
                    // storage or raw block; a null or unlisted detectionType matches nothing.
                    boolean isTargetOre = false;
                    if (detectionType == ModItems.COLTAN_INGOT.get()) {
                        isTargetOre = (block == ModBlocks.COLTAN_ORE.get() || block == ModBlocks.DEEPSLATE_COLTAN_ORE.get());
                    } else if (detectionType == Items.IRON_INGOT) {
                        isTargetOre = (block == Blocks.IRON_ORE || block == Blocks.DEEPSLATE_IRON_ORE || block == Blocks.RAW_IRON_BLOCK);
                    } else if (detectionType == Items.GOLD_INGOT) {
                        isTargetOre = (block == Blocks.GOLD_ORE || block == Blocks.DEEPSLATE_GOLD_ORE || block == Blocks.NETHER_GOLD_ORE || block == Blocks.RAW_GOLD_BLOCK);
                    } else if (detectionType == Items.COPPER_INGOT) {
                        isTargetOre = (block == Blocks.COPPER_ORE || block == Blocks.DEEPSLATE_COPPER_ORE || block == Blocks.RAW_COPPER_BLOCK);
                    } else if (detectionType == Items.DIAMOND) {
                        isTargetOre = (block == Blocks.DIAMOND_ORE || block == Blocks.DEEPSLATE_DIAMOND_ORE || block == Blocks.DIAMOND_BLOCK);
                    } else if (detectionType == Items.EMERALD) {
                        isTargetOre = (block == Blocks.EMERALD_ORE || block == Blocks.DEEPSLATE_EMERALD_ORE || block == Blocks.EMERALD_BLOCK);
                    } else if (detectionType == Items.COAL) {
                        isTargetOre = (block == Blocks.COAL_ORE || block == Blocks.DEEPSLATE_COAL_ORE || block == Blocks.COAL_BLOCK);
                    } else if (detectionType == Items.LAPIS_LAZULI) {
                        isTargetOre = (block == Blocks.LAPIS_ORE || block == Blocks.DEEPSLATE_LAPIS_ORE || block == Blocks.LAPIS_BLOCK);
                    } else if (detectionType == Items.REDSTONE) {
                        isTargetOre = (block == Blocks.REDSTONE_ORE || block == Blocks.DEEPSLATE_REDSTONE_ORE || block == Blocks.REDSTONE_BLOCK);
                    }

                    if (isTargetOre) {
                        double distance = Math.sqrt(
                                Math.pow(checkPos.getX() + 0.5 - houndX, 2) +
                                        Math.pow(checkPos.getY() + 0.5 - houndY, 2) +
                                        Math.pow(checkPos.getZ() + 0.5 - houndZ, 2)
                        );
                        // Strict less-than keeps the first of equally near blocks in loop order, x
                        // then y then z from the negative corner.
                        if (distance < closestDistance) {
                            closestDistance = distance;
                            closestOre = checkPos;
                        }
                    }
                }
            }
        }

        if (closestOre != null) {
            double targetX = closestOre.getX() + 0.5;
            double targetY = closestOre.getY() + 0.5;
            double targetZ = closestOre.getZ() + 0.5;

            if (freezeTicks == 0) {
                freezeTicks = FREEZE_DURATION;
                this.playSound(SoundEvents.WOLF_AMBIENT, 1.0f, 1.0f);
            }

            // Two particles per block of distance plus the endpoint: a distance of 5.2 gives
            // ceil(10.4) = 11, so i runs 0..11 and places 12 particles at ratios 0, 1/11, ..., 1.
            int particleCount = (int) Math.ceil(closestDistance * 2);
            for (int i = 0; i <= particleCount; i++) {
                double ratio = (double) i / particleCount;
                double px = houndX + (targetX - houndX) * ratio;
                double py = houndY + (targetY - houndY) * ratio;
                double pz = houndZ + (targetZ - houndZ) * ratio;

                serverLevel.sendParticles(ParticleTypes.WAX_ON, px, py, pz, 1, 0, 0, 0, 0);
            }
        }
    }

    @Override
    public boolean isTame() {
        return super.isTame();
    }

    /**
     * Returning false reports that no fall damage was taken.
     */
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return super.isFood(stack);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack itemStack = player.getItemInHand(hand);

        // Branches are checked in order: a sneaking owner holding coltan blocks summons, a held
        // fuel item attunes, a sneaking empty hand shows status, and anything else falls to Wolf's
        // handling.
        if (isTame() && player.isShiftKeyDown() && itemStack.is(ModItems.COLTAN_BLOCK.get())) {
            // Fewer than 8 blocks fails on both sides, but only the server sends the message.
            if (itemStack.getCount() < 8) {
                if (!this.level().isClientSide) {
                    player.displayClientMessage(Component.literal("§eGarmr requires 8 Coltan Blocks to summon Bjorn the Eternal"), true);
                }
                return InteractionResult.FAIL;
            }

            if (!this.level().isClientSide) {
                // The cooldown is checked only on the server, so the client still returns SUCCESS
                // below. Example: 12000 ticks after a summon, 24000 remain and 24000 / 1200 shows
                // 20 minutes.
                long currentTime = this.level().getGameTime();
                long timeSinceLastSummon = currentTime - lastSummonTime;

                if (timeSinceLastSummon < SUMMON_COOLDOWN && lastSummonTime > 0) {
                    long ticksRemaining = SUMMON_COOLDOWN - timeSinceLastSummon;
                    // Integer division drops the partial minute, so the last 1199 ticks show 0
                    // minutes.
                    int minutesRemaining = (int)(ticksRemaining / 1200);

                    player.displayClientMessage(
                            Component.literal("§eGarmr is exhausted. The connection to Valhalla needs time to recover. (" + minutesRemaining + " minutes)"),
                            true
                    );

                    return InteractionResult.FAIL;
                }

                // Players in creative mode keep their blocks.
                if (!player.getAbilities().instabuild) {
                    itemStack.shrink(8);
                }

                // Stored before the effects, so the cooldown counts from the howl.
                lastSummonTime = currentTime;

                this.playSound(SoundEvents.WOLF_HOWL, 2.0f, 0.8f);

                if (this.level() instanceof ServerLevel serverLevel) {
                    // A column of 50 rows, 0.5 blocks apart, rising to 24.5 above the hound.
                    for (int i = 0; i < 50; i++) {
                        double offsetY = i * 0.5;
                        serverLevel.sendParticles(ParticleTypes.END_ROD, this.getX(), this.getY() + offsetY, this.getZ(), 3, 0.15, 0.0, 0.15, 0.03);
                        serverLevel.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, this.getX(), this.getY() + offsetY, this.getZ(), 2, 0.2, 0.0, 0.2, 0.02);
                    }

                    for (int i = 0; i < 100; i++) {
                        // The angle grows to 8π over 100 steps, four turns of a radius-1.5 spiral
                        // that climbs 0.25 per step to 24.75 blocks.
                        double angle = (i / 100.0) * Math.PI * 8;
                        double radius = 1.5;
                        double offsetY = i * 0.25;
                        double offsetX = Math.cos(angle) * radius;
                        double offsetZ = Math.sin(angle) * radius;
                        serverLevel.sendParticles(ParticleTypes.SOUL, this.getX() + offsetX, this.getY() + offsetY, this.getZ() + offsetZ, 1, 0.05, 0.05, 0.05, 0.01);
                        serverLevel.sendParticles(ParticleTypes.GLOW, this.getX() + offsetX, this.getY() + offsetY, this.getZ() + offsetZ, 1, 0.05, 0.05, 0.05, 0.01);
                    }

                    for (int i = 0; i < 60; i++) {
                        // 60 points on a ring of radius 3 just above the ground.
                        double angle = (i / 60.0) * Math.PI * 2;
                        double radius = 3.0;
                        double offsetX = Math.cos(angle) * radius;
                        double offsetZ = Math.sin(angle) * radius;
                        serverLevel.sendParticles(ParticleTypes.WAX_ON, this.getX() + offsetX, this.getY() + 0.1, this.getZ() + offsetZ, 2, 0.1, 0.1, 0.1, 0.0);
                        serverLevel.sendParticles(ParticleTypes.ENCHANT, this.getX() + offsetX, this.getY() + 0.1, this.getZ() + offsetZ, 3, 0.05, 0.3, 0.05, 0.5);
                    }

                    serverLevel.sendParticles(ParticleTypes.FLASH, this.getX(), this.getY() + 1, this.getZ(), 5, 0.5, 0.5, 0.5, 0);
                    serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK, this.getX(), this.getY() + 1, this.getZ(), 30, 1.0, 1.0, 1.0, 0.2);

                    // 80 particles at random points of a 5-block disc 25 above the hound, then 40
                    // snowflakes over a 6 × 6 square two blocks higher.
                    double skyHeight = this.getY() + 25;
                    for (int i = 0; i < 80; i++) {
                        double angle = this.random.nextDouble() * Math.PI * 2;
                        double radius = this.random.nextDouble() * 5;
                        double offsetX = Math.cos(angle) * radius;
                        double offsetZ = Math.sin(angle) * radius;
                        serverLevel.sendParticles(ParticleTypes.END_ROD, this.getX() + offsetX, skyHeight, this.getZ() + offsetZ, 1, 0.3, 0.3, 0.3, 0.05);
                        serverLevel.sendParticles(ParticleTypes.DRAGON_BREATH, this.getX() + offsetX, skyHeight, this.getZ() + offsetZ, 1, 0.2, 0.2, 0.2, 0.02);
                    }

                    for (int i = 0; i < 40; i++) {
                        double offsetX = (this.random.nextDouble() - 0.5) * 6;
                        double offsetZ = (this.random.nextDouble() - 0.5) * 6;
                        serverLevel.sendParticles(ParticleTypes.SNOWFLAKE, this.getX() + offsetX, skyHeight + 2, this.getZ() + offsetZ, 1, 0.1, 0.0, 0.1, 0.0);
                    }

                    this.playSound(SoundEvents.END_PORTAL_SPAWN, 1.5f, 1.2f);
                    this.playSound(SoundEvents.BEACON_ACTIVATE, 1.0f, 0.8f);

                    // The delay is 200 to 599 ticks and is passed both to the block tick and to
                    // spawnBjornDelayed.
                    int delayTicks = 200 + this.random.nextInt(400);

                    serverLevel.scheduleTick(this.blockPosition(), Blocks.AIR, delayTicks);

                    // The trader appears later near the player, not near the hound.
                    spawnBjornDelayed(serverLevel, player, delayTicks);
                }

                player.displayClientMessage(Component.literal("§6Garmr's howl echoes through the realms..."), true);
            }
            return InteractionResult.SUCCESS;
        }

        // Feeding replaces both the ore type and the remaining time, resetting to the full 3600
        // ticks rather than adding.
        if (isTame() && isDetectionFuel(itemStack.getItem())) {
            if (!this.level().isClientSide) {
                detectionFuelTicks = FUEL_DURATION;
                detectionType = itemStack.getItem();

                if (!player.getAbilities().instabuild) {
                    itemStack.shrink(1);
                }

                this.playSound(SoundEvents.GENERIC_EAT, 1.0f, 1.0f);
                // Reuses the taming-success entity event so clients play its effect.
                this.level().broadcastEntityEvent(this, EntityEvent.TAMING_SUCCEEDED);

                String detectionName = getDetectionName(detectionType);
                player.displayClientMessage(Component.literal("Garmr is now attuned to: " + detectionName + " (3 minutes)"), true);
            }
            return InteractionResult.SUCCESS;
        }

        if (isTame() && itemStack.isEmpty() && player.isShiftKeyDown()) {
            if (!this.level().isClientSide) {
                // Example: 2500 ticks give 125 s, shown as 2:05.
                int secondsLeft = detectionFuelTicks / 20;
                int minutesLeft = secondsLeft / 60;
                int remainingSeconds = secondsLeft % 60;

                if (detectionFuelTicks > 0) {
                    String detectionName = getDetectionName(detectionType);
                    player.displayClientMessage(
                            Component.literal(String.format("Detecting: %s | Time: %d:%02d", detectionName, minutesLeft, remainingSeconds)),
                            true
                    );
                } else {
                    player.displayClientMessage(Component.literal("Garmr needs essence to detect ore! (Feed minerals or gems)"), true);
                }
            }
            return InteractionResult.SUCCESS;
        }

        return super.mobInteract(player, hand);
    }

    /**
     * The delay is wall-clock time, delayTicks × 50 ms, on a daemon Timer thread, so it does not
     * track actual server ticks. The world work is handed back to the server thread through
     * execute().
     */
    private void spawnBjornDelayed(ServerLevel level, Player player, int delayTicks) {
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer holds this one task, so its thread ends here.
                timer.cancel();
                level.getServer().execute(() -> {
                    // The player's position is read when the task runs; X and Z each get an offset
                    // of -2..2 from nextInt(5) - 2, and Y is the player's.
                    BlockPos spawnPos = player.blockPosition().offset(
                            level.random.nextInt(5) - 2,
                            0,
                            level.random.nextInt(5) - 2
                    );

                    for (int i = 0; i < 50; i++) {
                        double offsetY = i * 0.3;
                        // A column of 50 rows, 0.3 blocks apart, falling from Y 256 to 241.3 over
                        // the spawn point.
                        level.sendParticles(ParticleTypes.END_ROD, spawnPos.getX() + 0.5, 256 - offsetY, spawnPos.getZ() + 0.5, 3, 0.2, 0.0, 0.2, 0.05);
                    }

                    // If create returns null, nothing is spawned and the closing explosion and
                    // sound are skipped.
                    ValhallaTrader bjorn = ModEntities.VALHALLA_TRADER.get().create(level);
                    if (bjorn != null) {
                        bjorn.moveTo(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5, 0, 0);
                        level.addFreshEntity(bjorn);

                        level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, spawnPos.getX() + 0.5, spawnPos.getY() + 1, spawnPos.getZ() + 0.5, 1, 0, 0, 0, 0);
                        level.playSound(null, spawnPos, SoundEvents.ENDERMAN_TELEPORT, SoundSource.NEUTRAL, 1.0F, 0.8F);
                    }
                });
            }
        }, delayTicks * 50);
    }

    @Override
    public void setOrderedToSit(boolean sitting) {
        super.setOrderedToSit(sitting);
        // Every sit change ordered while the owner is a Player sets manuallyOrdered. The automatic
        // sits and releases in tick() go through super and leave it alone.
        if (getOwner() instanceof Player) {
            manuallyOrdered = sitting;
        }
    }

    /**
     * The same nine items that highlightNearbyOres and getDetectionName branch on.
     */
    private boolean isDetectionFuel(Item item) {
        return item == ModItems.COLTAN_INGOT.get() ||
                item == Items.IRON_INGOT ||
                item == Items.GOLD_INGOT ||
                item == Items.COPPER_INGOT ||
                item == Items.DIAMOND ||
                item == Items.EMERALD ||
                item == Items.COAL ||
                item == Items.LAPIS_LAZULI ||
                item == Items.REDSTONE;
    }

    /**
     * Null before any feeding gives "Nothing"; a non-null item outside the list gives "Unknown".
     */
    private String getDetectionName(Item item) {
        if (item == null) return "Nothing";
        if (item == ModItems.COLTAN_INGOT.get()) return "Coltan Ore";
        if (item == Items.IRON_INGOT) return "Iron Ore";
        if (item == Items.GOLD_INGOT) return "Gold Ore";
        if (item == Items.COPPER_INGOT) return "Copper Ore";
        if (item == Items.DIAMOND) return "Diamond Ore";
        if (item == Items.EMERALD) return "Emerald Ore";
        if (item == Items.COAL) return "Coal Ore";
        if (item == Items.LAPIS_LAZULI) return "Lapis Ore";
        if (item == Items.REDSTONE) return "Redstone Ore";
        return "Unknown";
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("DetectionFuelTicks", detectionFuelTicks);
        tag.putBoolean("ManuallyOrdered", manuallyOrdered);
        tag.putLong("LastSummonTime", lastSummonTime);
        // The item is stored as its registry id string, since an Item reference cannot be written
        // to NBT.
        if (detectionType != null) {
            tag.putString("DetectionType", BuiltInRegistries.ITEM.getKey(detectionType).toString());
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Missing keys read as 0 or false, so a save without these fields loads as unfueled, not
        // manually ordered and never summoned.
        detectionFuelTicks = tag.getInt("DetectionFuelTicks");
        manuallyOrdered = tag.getBoolean("ManuallyOrdered");
        lastSummonTime = tag.getLong("LastSummonTime");
        // Without a DetectionType key, or with an id that cannot be parsed, detectionType keeps
        // its current value.
        if (tag.contains("DetectionType")) {
            ResourceLocation itemId = ResourceLocation.tryParse(tag.getString("DetectionType"));
            if (itemId != null) {
                detectionType = BuiltInRegistries.ITEM.get(itemId);
            }
        }
    }
}
