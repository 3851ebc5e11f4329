// Stands in for Minecraft's MutableComponent, so the mod runs without the game.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    // Null for a literal; the format arguments for a translatable component.
    private final Object[] args;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    @Override
    public String getString() {
        if (args == null) {
            return text;
        }
        String template = Language.getInstance().getOrDefault(text);
        Object[] resolved = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
        try {
            // Java's String.format takes every specifier, such as %d; the game's translations
            // accept only %s, %1$s-style and %%.
            return String.format(template, resolved);
        } catch (IllegalFormatException e) {
            return template;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent other && text.equals(other.text) && Arrays.equals(args, other.args);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return getString();
    }
}
