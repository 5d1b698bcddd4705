// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag: only what CraftStation calls.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

// Values are kept as Byte, Integer, Float, Double, String, int[], ListTag or CompoundTag.
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public boolean m_128441_(String key) {
        return contains(key);
    }

    public boolean m_128425_(String key, int type) {
        byte id = typeOf(values.get(key));
        return id == type || (type == TAG_ANY_NUMERIC && id >= TAG_BYTE && id <= TAG_DOUBLE);
    }

    public void m_128473_(String key) {
        values.remove(key);
    }

    public void m_128344_(String key, byte value) {
        values.put(key, value);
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

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, Objects.requireNonNull(value));
    }

    public void m_128359_(String key, String value) {
        putString(key, value);
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128385_(String key, int[] value) {
        values.put(key, value.clone());
    }

    public void m_128362_(String key, UUID value) {
        values.put(key, new int[] {
                (int) (value.getMostSignificantBits() >> 32), (int) value.getMostSignificantBits(),
                (int) (value.getLeastSignificantBits() >> 32), (int) value.getLeastSignificantBits()});
    }

    // Stores a CompoundTag or ListTag.
    public Tag m_128365_(String key, Tag tag) {
        values.put(key, Objects.requireNonNull(tag));
        return tag;
    }

    public byte m_128445_(String key) {
        return values.get(key) instanceof Number n ? n.byteValue() : 0;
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

    public double m_128459_(String key) {
        return values.get(key) instanceof Number n ? n.doubleValue() : 0.0D;
    }

    // "" when the key is missing or not a string.
    public String getString(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public String m_128461_(String key) {
        return getString(key);
    }

    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    public int[] m_128465_(String key) {
        return values.get(key) instanceof int[] array ? array : new int[0];
    }

    public boolean m_128403_(String key) {
        return values.get(key) instanceof int[] array && array.length == 4;
    }

    public UUID m_128342_(String key) {
        int[] a = m_128465_(key);
        if (a.length != 4) {
            throw new IllegalArgumentException("No UUID stored under " + key);
        }
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    // The stored compound, or a new empty one (not stored) when missing.
    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    // The stored list when its elements have the given type (or it is empty), otherwise a new empty list.
    public ListTag m_128437_(String key, int elementType) {
        if (values.get(key) instanceof ListTag list && (list.isEmpty() || list.m_7264_() == elementType)) {
            return list;
        }
        return new ListTag();
    }

    @Override
    public byte m_7060_() {
        return TAG_COMPOUND;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.m_6426_()
                : value instanceof int[] array ? array.clone() : value));
        return copy;
    }

    private static byte typeOf(Object value) {
        if (value instanceof Byte) {
            return TAG_BYTE;
        } else if (value instanceof Integer) {
            return TAG_INT;
        } else if (value instanceof Float) {
            return TAG_FLOAT;
        } else if (value instanceof Double) {
            return TAG_DOUBLE;
        } else if (value instanceof String) {
            return TAG_STRING;
        } else if (value instanceof int[]) {
            return TAG_INT_ARRAY;
        } else if (value instanceof Tag tag) {
            return tag.m_7060_();
        }
        return 0;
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

    @Override
    public int hashCode() {
        int hash = 0;
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            hash += entry.getKey().hashCode() ^ (value instanceof int[] array ? Arrays.hashCode(array) : value.hashCode());
        }
        return hash;
    }
}
