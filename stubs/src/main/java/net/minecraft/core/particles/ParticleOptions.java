// Stands in for Minecraft's ParticleOptions, so the mod runs without the game.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
