// Stands in for DataFixerUpper's App, so the mod runs without the game.
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {
}
