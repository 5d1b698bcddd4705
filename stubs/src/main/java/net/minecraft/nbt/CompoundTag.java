// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag: only what CraftStation calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

// Values are kept as Integer, Float, String, Boolean, int[] or CompoundTag.
public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public boolean m_128441_(String key) {
        return contains(key);
    }

    public void m_128473_(String key) {
        values.remove(key);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void m_128405_(String key, int value) {
        putInt(key, value);
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        putString(key, value);
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public void m_128385_(String key, int[] value) {
        values.put(key, value.clone());
    }

    public void m_128365_(String key, CompoundTag tag) {
        values.put(key, tag);
    }

    // 0 when the key is missing or not a number.
    public int getInt(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public int m_128451_(String key) {
        return getInt(key);
    }

    public float m_128457_(String key) {
        return values.get(key) instanceof Number n ? n.floatValue() : 0.0F;
    }

    // "" when the key is missing or not a string.
    public String getString(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public String m_128461_(String key) {
        return getString(key);
    }

    /**
     * Only a stored Boolean gives true here. Minecraft stores booleans as bytes and gives true for
     * any nonzero number, so a key set by putInt to 1 reads false here but true there.
     */
    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean b && b;
    }

    public int[] m_128465_(String key) {
        return values.get(key) instanceof int[] array ? array : new int[0];
    }

    // The stored compound, or a new empty one (not stored) when missing.
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.m_6426_()
                : value instanceof int[] array ? array.clone() : value));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CompoundTag other) || !values.keySet().equals(other.values.keySet())) {
            return false;
        }
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (!Objects.deepEquals(entry.getValue(), other.values.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    // Equal tags have the same keys.
    @Override
    public int hashCode() {
        // Minecraft hashes keys and values together, while this stub hashes only the keys.
        return values.keySet().hashCode();
    }
}
