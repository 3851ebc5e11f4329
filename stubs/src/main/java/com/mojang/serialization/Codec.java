// Stands in for DataFixerUpper's Codec, so the mod runs without the game.
package com.mojang.serialization;

import com.google.gson.JsonElement;

/** Reads a value from JSON, the one format the stand-in's data comes in. */
public interface Codec<A> {
    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(json -> {
            if (!json.has(name)) {
                throw new IllegalStateException("No key " + name + " in " + json);
            }
            return decode(json.get(name));
        });
    }
}
