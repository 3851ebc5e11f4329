// Stands in for DataFixerUpper's MapCodec, so the mod runs without the game.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public class MapCodec<A> {
    private final Function<JsonObject, A> decoder;

    public MapCodec(Function<JsonObject, A> decoder) {
        this.decoder = decoder;
    }

    public A decode(JsonObject json) {
        return decoder.apply(json);
    }

    public MapCodec<A> orElse(A value) {
        return new MapCodec<>(json -> {
            try {
                return decode(json);
            } catch (RuntimeException e) {
                return value;
            }
        });
    }

    /**
     * The getter is ignored because this stub only decodes; DataFixerUpper keeps it for encoding.
     */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(this::decode);
    }
}
