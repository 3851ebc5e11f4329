// Stands in for Minecraft's DamageSource, so the mod runs without the game.
package net.minecraft.world.damagesource;

public class DamageSource {
}
