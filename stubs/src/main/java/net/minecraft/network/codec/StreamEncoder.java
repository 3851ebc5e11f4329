// Stands in for Minecraft's StreamEncoder, so the mod runs without the game.
package net.minecraft.network.codec;

public interface StreamEncoder<O, T> {
    void encode(O buffer, T value);
}
