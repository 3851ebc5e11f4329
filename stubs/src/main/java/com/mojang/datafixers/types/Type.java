// Stands in for DataFixerUpper's Type, so the mod runs without the game.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
