// Stands in for DataFixerUpper's Applicative, so the mod runs without the game.
package com.mojang.datafixers.kinds;

public interface Applicative<F extends K1, Mu extends K1> {
}
