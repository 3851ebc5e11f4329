// Stands in for Minecraft's Unbreakable, so the mod runs without the game.
package net.minecraft.world.item.component;

public record Unbreakable(boolean showInTooltip) {
}
