// Stands in for Minecraft's Options, so the mod runs without the game.
package net.minecraft.client;

public class Options {
    public KeyMapping[] keyMappings = new KeyMapping[0];
}
