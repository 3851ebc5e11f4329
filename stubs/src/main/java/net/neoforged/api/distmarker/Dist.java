// Stands in for NeoForge's Dist, so the mod runs without the game.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
