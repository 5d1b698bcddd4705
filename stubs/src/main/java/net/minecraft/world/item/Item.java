// Stand-in for Minecraft's net.minecraft.world.item.Item: only what CraftStation calls.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    private final int maxStackSize;
    private IClientItemExtensions clientExtensions;

    public Item(Item.Properties properties) {
        // Only the stack size is kept from the properties; Minecraft's Item also takes durability,
        // rarity, food, fire resistance and crafting remainder from them.
        this.maxStackSize = properties.maxStackSize;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) {
        return true;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Minecraft starts eating here when the item is food; this stub has no food and always
        // passes with the held stack.
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    /** What initializeClient gives, asked once on first use. */
    public IClientItemExtensions clientExtensions() {
        if (clientExtensions == null) {
            clientExtensions = IClientItemExtensions.DEFAULT;
            initializeClient(extensions -> clientExtensions = extensions);
        }
        return clientExtensions;
    }

    // "item.<namespace>.<path>" from the item's registered name.
    public String getDescriptionId() {
        ResourceLocation key = keyOf(this);
        return "item." + key.m_135827_() + "." + key.m_135815_();
    }

    public Component getDescription() {
        return Component.translatable(getDescriptionId());
    }

    // Registered name: vanilla items from Items, mod items from Forge's item registry.
    @Nullable
    public static ResourceLocation keyOf(Item item) {
        ResourceLocation vanilla = Items.keyOf(item);
        return vanilla != null ? vanilla : ForgeRegistries.ITEMS.getKey(item);
    }

    @Nullable
    public static Item byKey(ResourceLocation key) {
        Item vanilla = Items.byKey(key);
        return vanilla != null ? vanilla : ForgeRegistries.ITEMS.getValue(key);
    }

    public static class Properties {
        private int maxStackSize = 64;

        public Item.Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        // Fire resistance matters only to burning item entities, which the host does not have.
        public Item.Properties m_41486_() {
            return this;
        }
    }
}
