// Stands in for DataFixerUpper's K1, so the mod runs without the game.
package com.mojang.datafixers.kinds;

public interface K1 {
}
