// Stands in for NeoForge's KeyConflictContext, so the mod runs without the game.
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext {
    UNIVERSAL,
    GUI,
    IN_GAME
}
