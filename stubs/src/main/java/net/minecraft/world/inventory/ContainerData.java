// Stands in for Minecraft's ContainerData, so the mod runs without the game.
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int index);

    void set(int index, int value);

    int getCount();
}
