// Stands in for Minecraft's EntityEvent, so the mod runs without the game.
package net.minecraft.world.entity;

public class EntityEvent {
    public static final byte TAMING_SUCCEEDED = 7;
}
