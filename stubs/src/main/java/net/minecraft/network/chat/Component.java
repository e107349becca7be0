// Stand-in for Minecraft: a translatable text with an optional colour, and the loaded translations.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.ChatFormatting;

public class Component {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final Object[] args;
    private ChatFormatting style;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    /**
     * Replaces any earlier formatting, unlike Minecraft, which merges the new format into the
     * existing style.
     */
    public Component withStyle(ChatFormatting format) {
        style = format;
        return this;
    }

    public ChatFormatting getStyle() {
        return style;
    }

    public String getString() {
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(LANGUAGE.getOrDefault(key, key), shown);
    }
}
