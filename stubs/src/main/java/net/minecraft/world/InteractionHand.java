// Stands in for Minecraft's InteractionHand, so the mod runs without the game.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
