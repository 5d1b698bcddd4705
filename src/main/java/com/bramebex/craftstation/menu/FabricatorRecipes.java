/*
 * Holds the fixed list of fabricator recipes and the inventory checks behind them. A recipe's
 * position in ALL is its button id, which FabricatorMenu resolves through byButtonId. Each recipe
 * pairs a lazily fetched output item with its costs; hasIngredients counts matches across every
 * slot, and consumeIngredients then removes them slot by slot, so callers check before they
 * consume.
 */
package com.bramebex.craftstation.menu;

import com.bramebex.craftstation.registry.ModItems;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class FabricatorRecipes {
    /**
     * Reordering or inserting entries shifts the button id of every later recipe.
     */
    public static final List<FabricatorRecipe> ALL = List.of(
        recipe(ModItems.BIG_TV_ITEM,
            cost(Items.f_41904_, 3),
            cost(Items.f_42416_, 4),
            cost(Items.f_42451_, 2)),
        recipe(ModItems.MODERN_WHITE_TV_ITEM,
            cost(Items.f_41904_, 3),
            cost(Items.f_42692_, 4),
            cost(Items.f_42451_, 2)),
        recipe(ModItems.CONSOLE_ITEM,
            cost(Items.f_42416_, 5),
            cost(Items.f_42451_, 3),
            cost(Items.f_42415_, 1)),
        recipe(ModItems.TOWER_CONSOLE_ITEM,
            cost(Items.f_42416_, 6),
            cost(Items.f_151052_, 3),
            cost(Items.f_42451_, 3)),
        recipe(ModItems.GAMING_SOFA_ITEM,
            cost(Items.f_41937_, 6),
            cost(Items.f_42647_, 4),
            cost(Items.f_42416_, 2)),
        recipe(ModItems.TV_UNIT_ITEM,
            cost(Items.f_42796_, 6),
            cost(Items.f_42416_, 2)),
        recipe(ModItems.MODERN_WHITE_TV_UNIT_ITEM,
            cost(Items.f_42692_, 6),
            cost(Items.f_42416_, 2)),
        recipe(ModItems.WIRELESS_CONTROLLER,
            cost(Items.f_42416_, 2),
            cost(Items.f_42451_, 2),
            cost(Items.f_42692_, 1)),
        recipe(ModItems.DUAL_CONTROLLER_DOCK_ITEM,
            cost(Items.f_42416_, 3),
            cost(Items.f_42451_, 2),
            cost(Items.f_42692_, 1)),
        recipe(ModItems.CONTROLLER_TOWER_STAND_ITEM,
            cost(Items.f_42416_, 4),
            cost(Items.f_151052_, 2),
            cost(Items.f_42451_, 1))
    );

    public static FabricatorRecipe byButtonId(int buttonId) {
        // Any id outside 0 to size-1, negative ones included, yields null.
        return buttonId >= 0 && buttonId < ALL.size() ? ALL.get(buttonId) : null;
    }

    private static FabricatorRecipe recipe(Supplier<? extends Item> output, Cost... costs) {
        return new FabricatorRecipe(output, List.of(costs));
    }

    private static Cost cost(Item item, int count) {
        return new Cost(item, count);
    }

    public record FabricatorRecipe(Supplier<? extends Item> output, List<Cost> costs) {
        public ItemStack result() {
            // The supplier is resolved here, and each call builds a fresh one-item stack.
            return new ItemStack(this.output.get());
        }

        /**
         * Each cost is totalled over all slots on its own; for example, 4 needed with stacks of 3
         * and 5 finds 8 and passes.
         */
        public boolean hasIngredients(Container inventory) {
            for (Cost cost : this.costs) {
                int found = 0;
                for (int slot = 0; slot < inventory.m_6643_(); slot++) {
                    ItemStack stack = inventory.m_8020_(slot);
                    if (stack.m_150930_(cost.item())) {
                        found += stack.m_41613_();
                    }
                }
                if (found < cost.count()) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Assumes hasIngredients passed; otherwise it removes what it can and stops without error.
         */
        public void consumeIngredients(Container inventory) {
            for (Cost cost : this.costs) {
                int remaining = cost.count();
                for (int slot = 0; slot < inventory.m_6643_() && remaining > 0; slot++) {
                    ItemStack stack = inventory.m_8020_(slot);
                    if (stack.m_150930_(cost.item())) {
                        // Takes from slots in index order; with 4 needed and stacks of 3 then 5,
                        // the first stack empties and the second drops to 4.
                        int consumed = Math.min(remaining, stack.m_41613_());
                        stack.m_41774_(consumed);
                        remaining -= consumed;
                    }
                }
            }
            // Marks the container changed once, after every cost has been taken.
            inventory.m_6596_();
        }
    }

    public record Cost(Item item, int count) {
        /**
         * Counts below 1 throw here, so a bad entry in ALL fails when the class is first
         * initialized.
         */
        public Cost {
            if (count < 1) {
                throw new IllegalArgumentException("Fabricator cost must be positive");
            }
        }
    }

    /**
     * Static holder only; never instantiated.
     */
    private FabricatorRecipes() {
    }
}
