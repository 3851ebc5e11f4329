// Stands in for Minecraft's Goal, so the mod runs without the game.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
