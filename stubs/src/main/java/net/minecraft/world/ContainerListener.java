// Stands in for Minecraft's ContainerListener, so the mod runs without the game.
package net.minecraft.world;

public interface ContainerListener {
    void containerChanged(Container container);
}
