// Stands in for Minecraft's Entity, so the mod runs without the game.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource random = RandomSource.create();
    public int tickCount;
    private double x;
    private double y;
    private double z;
    private UUID uuid = UUID.randomUUID();
    private Component customName;
    private boolean customNameVisible;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    private int airSupply = 300;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public void tick() {
        // Minecraft's tick also does the per-tick base work, such as burning down fire ticks; this
        // stub only counts ticks, so fire and air never change on their own.
        tickCount++;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        // The rotation arguments are ignored, whereas Minecraft also sets the entity's yaw and
        // pitch.
        setPos(x, y, z);
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public double distanceToSqr(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public Component getName() {
        return customName != null ? customName : Component.translatable(type.getDescriptionId());
    }

    public void setCustomName(Component name) {
        this.customName = name;
    }

    public void setCustomNameVisible(boolean visible) {
        this.customNameVisible = visible;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean keyDown) {
        this.shiftKeyDown = keyDown;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch);
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0;
    }

    public void setRemainingFireTicks(int ticks) {
        this.remainingFireTicks = ticks;
    }

    public void clearFire() {
        setRemainingFireTicks(0);
    }

    public boolean isInLava() {
        return level.getBlockState(blockPosition()).is(Blocks.LAVA);
    }

    public boolean isUnderWater() {
        return level.getBlockState(BlockPos.containing(x, y + type.getHeight() * 0.85, z)).is(Blocks.WATER);
    }

    public int getAirSupply() {
        return airSupply;
    }

    public int getMaxAirSupply() {
        return 300;
    }

    public void setAirSupply(int air) {
        this.airSupply = air;
    }

    public boolean isSpectator() {
        return false;
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void remove(RemovalReason reason) {
        this.removalReason = reason;
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    /**
     * The game stores the position as a "Pos" list and the UUID as an int array; this stub's
     * doubles and UUID string are not read back by real saves.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.putString("UUID", uuid.toString());
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        uuid = UUID.fromString(tag.getString("UUID"));
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_TO_CHUNK
    }
}
