// Stand-in for Minecraft's net.minecraft.nbt.ListTag: only what CraftStation calls.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> items = new ArrayList<>();

    @Override
    public Tag get(int index) {
        return items.get(index);
    }

    @Override
    public void add(int index, Tag tag) {
        items.add(index, tag);
    }

    @Override
    public int size() {
        return items.size();
    }

    // The compound at index, or an empty compound when it is missing or of another type.
    public CompoundTag m_128728_(int index) {
        return index >= 0 && index < items.size() && items.get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    // Type id of the elements, 0 when empty.
    public byte m_7264_() {
        return items.isEmpty() ? 0 : items.get(0).m_7060_();
    }

    @Override
    public byte m_7060_() {
        return TAG_LIST;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : items) {
            copy.add(tag.m_6426_());
        }
        return copy;
    }
}
