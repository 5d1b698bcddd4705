// Stand-in for Minecraft's net.minecraft.network.chat.Component: only what CraftStation calls.
package net.minecraft.network.chat;

public interface Component {
    // Plain text of this component and its appended parts.
    String getString();

    MutableComponent copy();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent m_237113_(String text) {
        return literal(text);
    }

    // No language files are loaded, so the text of a translatable component is its key.
    static MutableComponent translatable(String key) {
        return new MutableComponent(key);
    }

    static MutableComponent m_237115_(String key) {
        return translatable(key);
    }

    static MutableComponent empty() {
        return literal("");
    }
}
