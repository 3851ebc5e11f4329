// Stands in for Minecraft's SoundSource, so the mod runs without the game.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER,
    BLOCKS,
    NEUTRAL,
    PLAYERS
}
