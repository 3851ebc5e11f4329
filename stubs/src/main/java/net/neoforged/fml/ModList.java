// Stands in for NeoForge's ModList, so the mod runs without the game.
package net.neoforged.fml;

import java.util.Set;

public class ModList {
    private static ModList instance = new ModList(Set.of());
    private final Set<String> modIds;

    private ModList(Set<String> modIds) {
        this.modIds = modIds;
    }

    /** Called once by the launcher with the mods it loaded. */
    public static void setLoadedMods(Set<String> modIds) {
        instance = new ModList(Set.copyOf(modIds));
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
