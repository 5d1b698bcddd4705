// Stand-in for Minecraft's net.minecraft.core.NonNullList: only what CraftStation calls.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.Arrays;

public class NonNullList<E> extends AbstractList<E> {
    private final Object[] items;
    private final E defaultValue;

    private NonNullList(int size, E defaultValue) {
        this.items = new Object[size];
        this.defaultValue = defaultValue;
        Arrays.fill(items, defaultValue);
    }

    // Fixed-size list filled with the default value.
    public static <E> NonNullList<E> m_122780_(int size, E defaultValue) {
        return new NonNullList<>(size, defaultValue);
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @SuppressWarnings("unchecked")
    @Override
    public E set(int index, E value) {
        E old = (E) items[index];
        items[index] = value;
        return old;
    }

    @Override
    public int size() {
        return items.length;
    }

    // Keeps the size and resets every slot to the default.
    @Override
    public void clear() {
        Arrays.fill(items, defaultValue);
    }
}
