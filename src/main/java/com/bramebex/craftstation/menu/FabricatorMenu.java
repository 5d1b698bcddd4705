/*
 * Turns button clicks on a fabricator screen into crafting: the button id picks a recipe from
 * FabricatorRecipes, and on the server the ingredients are checked and removed and the result is
 * given. The menu holds only the player's inventory slots, and its validity is checked against the
 * fabricator block at its stored position before any click is applied.
 */
package com.bramebex.craftstation.menu;

import com.bramebex.craftstation.registry.ModBlocks;
import com.bramebex.craftstation.registry.ModMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class FabricatorMenu extends AbstractContainerMenu {
    /**
     * Top-left pixel of the 3x9 main inventory grid; the hotbar row reuses INVENTORY_X.
     */
    private static final int INVENTORY_X = 96;
    private static final int INVENTORY_Y = 132;

    private final ContainerLevelAccess access;

    public FabricatorMenu(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
        this(containerId, inventory, buffer.m_130135_());
    }

    public FabricatorMenu(int containerId, Inventory inventory, BlockPos pos) {
        super(ModMenus.FABRICATOR.get(), containerId);
        this.access = ContainerLevelAccess.m_39289_(inventory.f_35978_.m_9236_(), pos);
        addPlayerInventory(inventory);
    }

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(this.access, player, ModBlocks.FABRICATOR.get());
    }

    @Override
    public boolean m_6366_(Player player, int buttonId) {
        // The button id is the recipe's index in FabricatorRecipes.ALL; an out-of-range id gives
        // null and the click is refused.
        FabricatorRecipes.FabricatorRecipe recipe = FabricatorRecipes.byButtonId(buttonId);
        if (recipe == null || !m_6875_(player)) {
            return false;
        }

        // The client side answers true without touching items; only the server applies the craft.
        if (player.m_9236_().f_46443_) {
            return true;
        }

        Inventory inventory = player.m_150109_();
        boolean creative = player.m_150110_().f_35937_;
        if (!creative && !recipe.hasIngredients(inventory)) {
            return false;
        }

        if (!creative) {
            recipe.consumeIngredients(inventory);
        }
        ItemStack result = recipe.result();
        // A result that doesn't fit in the inventory is handed to the player's drop call instead.
        if (!inventory.m_36054_(result)) {
            player.m_36176_(result, false);
        }
        m_38946_();
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    private void addPlayerInventory(Inventory inventory) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Main slots use inventory indices 9 to 35; for example row 1, column 2 is index
                // 20 at (132, 150).
                m_38897_(new Slot(inventory, column + row * 9 + 9, INVENTORY_X + column * 18, INVENTORY_Y + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            m_38897_(new Slot(inventory, column, INVENTORY_X + column * 18, 190));
        }
    }
}
