// Stands in for Minecraft's StreamDecoder, so the mod runs without the game.
package net.minecraft.network.codec;

public interface StreamDecoder<I, T> {
    T decode(I buffer);
}
