// Stands in for DataFixerUpper's Products, so the mod runs without the game.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public interface Products {
    final class P1<F extends K1, T1> {
        private final App<F, T1> t1;

        public P1(App<F, T1> t1) {
            this.t1 = t1;
        }

        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function<T1, R> function) {
            // The instance argument is ignored; DataFixerUpper applies the function through that
            // Applicative.
            RecordCodecBuilder<Object, T1> field = (RecordCodecBuilder<Object, T1>) t1;
            return (App<F, R>) RecordCodecBuilder.of(json -> function.apply(field.decode(json)));
        }
    }
}
