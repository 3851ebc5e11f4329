// Stands in for Minecraft's Language, so the mod runs without the game.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Language {
    /**
     * The game's default instance already holds the built-in English strings; this one starts
     * empty, so every key maps to itself until loadFrom runs.
     */
    private static Language instance = new Language(Map.of());
    private final Map<String, String> entries;

    private Language(Map<String, String> entries) {
        this.entries = entries;
    }

    public static Language getInstance() {
        return instance;
    }

    /** Reads assets/NAMESPACE/lang/en_us.json of each namespace from the class path. */
    public static void loadFrom(Collection<String> namespaces) {
        Map<String, String> entries = new HashMap<>();
        for (String namespace : namespaces) {
            URL url = Language.class.getClassLoader().getResource("assets/" + namespace + "/lang/en_us.json");
            if (url == null) continue;
            try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                json.entrySet().forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        instance = new Language(entries);
    }

    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }

    public boolean has(String key) {
        return entries.containsKey(key);
    }
}
