/*
 * Draws the fabricator screen from flat color fills and adds one button per entry of
 * FabricatorRecipes.ALL, five to a row. Clicking a button sends that recipe's list index as an
 * inventory button click, so the index is the only thing that tells the menu which recipe was
 * chosen. Each container tick, a button is enabled only when the player has instabuild or holds
 * the recipe's ingredients. Each frame, every recipe's result item is drawn over its button, and
 * the hovered button gets a tooltip listing each cost beside the amount the player holds.
 */
package com.bramebex.craftstation.client.screen;

import com.bramebex.craftstation.menu.FabricatorMenu;
import com.bramebex.craftstation.menu.FabricatorRecipes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class FabricatorScreen extends AbstractContainerScreen<FabricatorMenu> {
    /**
     * Colors are ARGB with a 0xFF alpha byte, so every fill is fully opaque.
     */
    private static final int PANEL = 0xFF20252B;
    private static final int PANEL_INNER = 0xFF2B323A;
    private static final int BORDER = 0xFF76838F;
    private static final int ACCENT = 0xFF68B88E;
    private static final int SLOT = 0xFF161A1E;
    /**
     * The grid in init steps 66 across and 46 down, which leaves a 4-pixel gap between these 62x42
     * buttons.
     */
    private static final int BUTTON_WIDTH = 62;
    private static final int BUTTON_HEIGHT = 42;

    private final List<RecipeButton> recipeButtons = new ArrayList<>();

    public FabricatorScreen(FabricatorMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        imageWidth = 354;
        imageHeight = 218;
        // Sits just above the inventory slot grid that renderBg draws starting at y 132.
        inventoryLabelY = 120;
    }

    @Override
    protected void init() {
        super.init();
        // init can run again on the same screen, for example after a resize, and the widgets are
        // rebuilt each time, so old entries must be dropped or tick and render would keep touching
        // stale buttons.
        recipeButtons.clear();
        for (int index = 0; index < FabricatorRecipes.ALL.size(); index++) {
            FabricatorRecipes.FabricatorRecipe recipe = FabricatorRecipes.ALL.get(index);
            // Example: index 7 gives column 2 and row 1, so the button sits at leftPos + 144,
            // topPos + 66.
            int column = index % 5;
            int row = index / 5;
            // The loop variable changes every pass, so the lambda needs this effectively final
            // copy.
            int buttonId = index;
            // The label is empty because render draws the result item on the button instead.
            Button button = Button.builder(Component.empty(), clicked -> craft(buttonId))
                    .bounds(leftPos + 12 + column * 66, topPos + 20 + row * 46, BUTTON_WIDTH, BUTTON_HEIGHT)
                    .build();
            addRenderableWidget(button);
            recipeButtons.add(new RecipeButton(button, recipe));
        }
    }

    private void craft(int buttonId) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.gameMode != null) {
            // The container id and button id go to the server, which acts on the click; with no
            // game mode, as outside a world, nothing is sent.
            mc.gameMode.handleInventoryButtonClick(menu.containerId, buttonId);
        }
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        if (minecraft.player == null) {
            return;
        }
        // Re-evaluated every tick so the enabled state follows inventory changes while the screen
        // is open.
        boolean creative = minecraft.player.getAbilities().instabuild;
        for (RecipeButton entry : recipeButtons) {
            entry.button.active = creative || entry.recipe.hasIngredients(minecraft.player.getInventory());
        }
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, PANEL);
        // The inner area is split at y 112 into a recipe region above and an inventory region
        // below.
        graphics.fill(leftPos + 4, topPos + 13, leftPos + imageWidth - 4, topPos + 112, PANEL_INNER);
        graphics.fill(leftPos + 4, topPos + 112, leftPos + imageWidth - 4, topPos + imageHeight - 4, PANEL_INNER);
        drawBorder(graphics, leftPos, topPos, imageWidth, imageHeight, BORDER);
        // Drawn after the inner fills so the accent strip under the title stays on top.
        graphics.fill(leftPos + 4, topPos + 12, leftPos + imageWidth - 4, topPos + 14, ACCENT);

        // Three rows of nine slots at an 18-pixel pitch; the hotbar row below starts at y 190,
        // which is 132 + 3 * 18 + 4, leaving a 4-pixel gap.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                drawSlot(graphics, leftPos + 96 + column * 18,
                        topPos + 132 + row * 18);
            }
        }
        for (int column = 0; column < 9; column++) {
            drawSlot(graphics, leftPos + 96 + column * 18,
                    topPos + 190);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // Label coordinates are relative to leftPos and topPos, because the container screen draws
        // labels in translated space.
        graphics.drawString(font, title, 8, 4, 0xFFE8EEF2, false);
        graphics.drawString(font, playerInventoryTitle, 96, inventoryLabelY, 0xFFD5DCE1, false);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Dims the world behind the panel before super.render draws the background, widgets and
        // slots.
        renderBackground(graphics);
        super.render(graphics, mouseX, mouseY, partialTick);

        for (RecipeButton entry : recipeButtons) {
            // The offsets center a 16-pixel icon on the button: (62 - 16) / 2 = 23 and (42 - 16) /
            // 2 = 13.
            graphics.renderItem(entry.recipe.result(), entry.button.getX() + 23, entry.button.getY() + 13);
        }

        // Slot tooltips are drawn first, so the recipe tooltip below is layered over them.
        renderTooltip(graphics, mouseX, mouseY);

        for (RecipeButton entry : recipeButtons) {
            if (!entry.button.isHovered()) {
                continue;
            }
            List<Component> tooltip = new ArrayList<>();
            tooltip.add(entry.recipe.result().getHoverName().copy().withStyle(ChatFormatting.WHITE));
            tooltip.add(Component.translatable("screen.craftstation.fabricator.requires").withStyle(ChatFormatting.GRAY));
            for (FabricatorRecipes.Cost cost : entry.recipe.costs()) {
                int owned = countOwned(cost.item());
                // Example: a cost of 4 with 3 owned reads "4 x <item>  [3/4]" in red; 4 or more
                // owned turns it green.
                tooltip.add(Component.literal(cost.count() + " x ")
                        .append(cost.item().getDescription())
                        .append(Component.literal("  [" + owned + "/" + cost.count() + "]"))
                        .withStyle(owned >= cost.count() ? ChatFormatting.GREEN : ChatFormatting.RED));
            }
            graphics.renderComponentTooltip(font, tooltip, mouseX, mouseY);
            // Only the first hovered button gets a tooltip.
            break;
        }
    }

    /**
     * Draws four 1-pixel strips (top, bottom, left, right); fill's end coordinates are exclusive,
     * so each strip ends exactly at the edge.
     */
    private static void drawBorder(GuiGraphics graphics, int x, int y, int width, int height, int color) {
        graphics.fill(x, y, x + width, y + 1, color);
        graphics.fill(x, y + height - 1, x + width, y + height, color);
        graphics.fill(x, y, x + 1, y + height, color);
        graphics.fill(x + width - 1, y, x + width, y + height, color);
    }

    /**
     * Draws an 18x18 border square and a 16x16 dark inside, so x and y are the top-left corner of
     * the item area.
     */
    private static void drawSlot(GuiGraphics graphics, int x, int y) {
        graphics.fill(x - 1, y - 1, x + 17, y + 17, BORDER);
        graphics.fill(x, y, x + 16, y + 16, SLOT);
    }

    /**
     * Adds up the stack counts for the item across every slot of the player inventory, which in
     * vanilla also covers armor and offhand slots; with no player it returns 0.
     */
    private int countOwned(Item item) {
        if (minecraft == null || minecraft.player == null) {
            return 0;
        }
        int count = 0;
        Inventory inventory = minecraft.player.getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (stack.is(item)) {
                count += stack.getCount();
            }
        }
        return count;
    }

    /**
     * Keeps each widget with its recipe so the tick and render loops can find the recipe behind a
     * button.
     */
    private record RecipeButton(Button button, FabricatorRecipes.FabricatorRecipe recipe) {
    }
}
