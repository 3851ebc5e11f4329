// Stands in for NeoForge's ModContainer, so the mod runs without the game.
package net.neoforged.fml;

public class ModContainer {
    public ModContainer(String modId) {
    }

}
