// Stand-in for Minecraft's net.minecraft.world.item.ItemStack: only what CraftStation calls.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() {
        // Unlike Minecraft, air is not checked here; only a null item or a count of zero or less
        // makes a stack empty.
        return item == null || count <= 0;
    }

    // Null for an empty stack.
    public Item m_41720_() {
        // Minecraft gives the air item for an empty stack, where this stub gives null.
        return m_41619_() ? null : item;
    }

    public boolean is(Item other) {
        return !m_41619_() && item == other;
    }

    public boolean m_150930_(Item other) {
        return is(other);
    }

    public int getCount() {
        return m_41619_() ? 0 : count;
    }

    public int m_41613_() {
        return getCount();
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41774_(int amount) {
        m_41764_(count - amount);
    }

    public int getMaxStackSize() {
        return item.getMaxStackSize();
    }

    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public Component getHoverName() {
        // Minecraft shows a custom name from the tag's display entry first; this stub always uses
        // the item's own name.
        return item.getDescription();
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    // Same item, count and tag; all empty stacks match.
    public static boolean matches(ItemStack a, ItemStack b) {
        return (a.m_41619_() && b.m_41619_()) || (isSameItemSameTags(a, b) && a.getCount() == b.getCount());
    }

    // Writes "id", "Count" and, when present, "tag".
    public CompoundTag save(CompoundTag out) {
        out.putString("id", Item.keyOf(item).toString());
        // Minecraft writes Count as a byte; this stub writes an int.
        out.putInt("Count", count);
        if (tag != null) {
            out.m_128365_("tag", tag.m_6426_());
        }
        return out;
    }

    // The stack that save wrote.
    public static ItemStack of(CompoundTag in) {
        String id = in.getString("id");
        int colon = id.indexOf(':');
        ItemStack stack = new ItemStack(Item.byKey(new ResourceLocation(id.substring(0, colon), id.substring(colon + 1))),
                in.getInt("Count"));
        if (in.contains("tag")) {
            stack.tag = in.m_128469_("tag").m_6426_();
        }
        return stack;
    }
}
