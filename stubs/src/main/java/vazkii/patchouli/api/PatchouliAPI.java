// Stands in for Patchouli's PatchouliAPI, so the mod runs without the game.
package vazkii.patchouli.api;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class PatchouliAPI {
    private static final IPatchouliAPI INSTANCE = new IPatchouliAPI() {
        private ResourceLocation openBook;

        public boolean isStub() {
            return false;
        }

        /** Looks the book up in data/NAMESPACE/patchouli_books/NAME/book.json and keeps it as the open book. */
        public void openBookGUI(ResourceLocation book) {
            String path = "data/" + book.getNamespace() + "/patchouli_books/" + book.getPath() + "/book.json";
            URL url = PatchouliAPI.class.getClassLoader().getResource(path);
            if (url == null) {
                throw new IllegalArgumentException("Book " + book + " does not exist");
            }
            try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                String name = JsonParser.parseReader(reader).getAsJsonObject().get("name").getAsString();
                System.out.println("[Patchouli] Opened book " + book + ": " + name);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            openBook = book;
        }

        /** In one JVM the open-book packet needs no trip: the book opens at once. */
        public void openBookGUI(ServerPlayer player, ResourceLocation book) {
            openBookGUI(book);
        }

        public ResourceLocation getOpenBookGui() {
            return openBook;
        }
    };

    public static IPatchouliAPI get() {
        return INSTANCE;
    }
}
