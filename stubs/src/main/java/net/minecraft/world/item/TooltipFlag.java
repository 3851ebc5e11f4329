// Stands in for Minecraft's TooltipFlag, so the mod runs without the game.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
