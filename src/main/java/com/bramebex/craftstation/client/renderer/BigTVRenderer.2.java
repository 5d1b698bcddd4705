package com.bramebex.craftstation.client.renderer;

import com.bramebex.craftstation.blockentity.BigTVBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;

/**
 * Renders the big TV screen. Every position and size below is in the units drawRectScreen and the
 * text helpers take; the HUD stays within 0 to 1 on both axes.
 */
public class BigTVRenderer implements BlockEntityRenderer<BigTVBlockEntity> {
    private static final String[] MENU_TITLES = {
            "Mine Pong",
            "Zombie Defense",
            "Block Kart",
            "Pixel Fighter",
            "Cave Dodger",
            "Snake",
            "Block Puzzle",
            "Space Shooter",
            "Flappy Craft",
            "Memory Match",
            "Game Store",
            "Player Profile",
            "Settings",
            "Fishing Clicker"
    };
    /**
     * Order in which menu entries appear, as indices into MENU_TITLES. Fishing Clicker (13) sits
     * after Memory Match and before Game Store, so the menu index and the on-screen position
     * differ from slot 10 onward. Every index 0..13 appears exactly once.
     */
    private static final int[] VISIBLE_MENU_INDICES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 13, 10, 11, 12};
    /**
     * Store display order, as indices into STORE_TITLES. Fishing Clicker (12) is shown before the
     * two non-game items (10, 11).
     */
    private static final int[] VISIBLE_STORE_INDICES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 12, 10, 11};
    private static final String[] STORE_TITLES = {
            "Mine Pong",
            "Zombie Defense",
            "Block Kart",
            "Pixel Fighter",
            "Cave Dodger",
            "Snake",
            "Block Puzzle",
            "Space Shooter",
            "Flappy Craft",
            "Memory Match",
            "Galaxy Theme",
            "Gold Premium",
            "Fishing Clicker"
    };

    private void drawSoftRect(PoseStack poseStack, MultiBufferSource bufferSource, float x1, float y1, float x2, float y2, float radius, int color) {
        // Caps the corner radius at a quarter of the shorter side so the bands below never cross.
        // For example, a 0.20 x 0.08 rect allows r up to 0.02, so a requested 0.018 stays 0.018.
        float maxRadius = Math.max(0.0F, Math.min((x2 - x1) * 0.25F, (y2 - y1) * 0.25F));
        float r = Math.min(Math.max(0.0F, radius), maxRadius);
        // Below this radius the corner bands would be near zero height, so a plain rect is drawn
        // instead.
        if (r <= 0.0001F) {
            drawRectScreen(poseStack, bufferSource, x1, y1, x2, y2, color);
            return;
        }

        // Corners are approximated by two stepped bands top and bottom rather than true curves.
        // With r = 0.018 the step is about 0.0076. The five bands share no rows, so translucent
        // colours never overlap and darken.
        float step = r * 0.42F;
        drawRectScreen(poseStack, bufferSource, x1 + r, y1, x2 - r, y1 + step, color);
        drawRectScreen(poseStack, bufferSource, x1 + step, y1 + step, x2 - step, y1 + r, color);
        drawRectScreen(poseStack, bufferSource, x1, y1 + r, x2, y2 - r, color);
        drawRectScreen(poseStack, bufferSource, x1 + step, y2 - r, x2 - step, y2 - step, color);
        drawRectScreen(poseStack, bufferSource, x1 + r, y2 - step, x2 - r, y2, color);
    }

    private void drawSurface(PoseStack poseStack, MultiBufferSource bufferSource, float x1, float y1, float x2, float y2, int fill, int border) {
        // Order matters: offset shadow first, then the border, then the fill inset by 0.004. That
        // inset leaves a 0.004 border ring showing around the fill.
        drawSoftRect(poseStack, bufferSource, x1 + 0.006F, y1 - 0.008F, x2 + 0.006F, y2 - 0.008F, 0.018F, 0x50000000);
        drawSoftRect(poseStack, bufferSource, x1, y1, x2, y2, 0.018F, border);
        drawSoftRect(poseStack, bufferSource, x1 + 0.004F, y1 + 0.004F, x2 - 0.004F, y2 - 0.004F, 0.015F, fill);
        drawRectScreen(poseStack, bufferSource, x1 + 0.020F, y2 - 0.008F, x2 - 0.020F, y2 - 0.004F, withAlpha(0xFFF4F7FA, 18));
    }

    private void drawFocusFrame(PoseStack poseStack, MultiBufferSource bufferSource, float x1, float y1, float x2, float y2, int accent) {
        // Three layers from outside in: a faint accent glow, a 0.005 light ring, then the dark
        // body.
        drawSoftRect(poseStack, bufferSource, x1 - 0.010F, y1 - 0.010F, x2 + 0.010F, y2 + 0.010F, 0.022F, withAlpha(accent, 38));
        drawSoftRect(poseStack, bufferSource, x1 - 0.005F, y1 - 0.005F, x2 + 0.005F, y2 + 0.005F, 0.020F, 0xFFF4F7FA);
        drawSoftRect(poseStack, bufferSource, x1, y1, x2, y2, 0.016F, 0xF01D222A);
    }

    private void drawProgressBar(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float width, float height, float progress, int accent) {
        // Progress outside 0..1 is clamped, so callers may pass raw ratios.
        float ratio = clampFloat(progress, 0.0F, 1.0F);
        drawSoftRect(poseStack, bufferSource, x, y, x + width, y + height, height * 0.45F, 0xCC307742);
        // Fills under 0.1% are skipped entirely, so an empty bar shows only its track.
        if (ratio > 0.001F) {
            // The fill is never narrower than the bar height, so its rounded ends stay whole. For
            // example, height 0.018, width 0.3 and progress 0.02 give a fill of 0.018 rather than
            // 0.006. Math.min keeps it from running past the bar end.
            float fillWidth = Math.max(height, width * ratio);
            drawSoftRect(poseStack, bufferSource, x, y, Math.min(x + width, x + fillWidth), y + height, height * 0.45F, accent);
            drawRectScreen(poseStack, bufferSource, Math.min(x + width - 0.004F, x + fillWidth - 0.006F), y + 0.003F,
                    Math.min(x + width, x + fillWidth), y + height - 0.003F, withAlpha(0xFFF4F7FA, 150));
        }
    }

    private void drawToggle(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float width, float height, boolean enabled, int accent) {
        int track = enabled ? withAlpha(accent, 205) : 0xFF303742;
        drawSoftRect(poseStack, bufferSource, x, y, x + width, y + height, height * 0.45F, track);
        // The knob is square and inset 0.005 on every side. Enabled puts it at the right end,
        // disabled at the left.
        float knobSize = height - 0.010F;
        float knobX = enabled ? x + width - knobSize - 0.005F : x + 0.005F;
        drawSoftRect(poseStack, bufferSource, knobX, y + 0.005F, knobX + knobSize, y + height - 0.005F, knobSize * 0.42F, 0xFFF4F7FA);
    }

    private void drawActionButton(PoseStack poseStack, MultiBufferSource bufferSource, String label, float x1, float y1, float x2, float y2, boolean active, int accent) {
        // Only the active button gets the outer glow. Its fill takes the accent and its label
        // turns dark and slightly larger.
        if (active) drawSoftRect(poseStack, bufferSource, x1 - 0.008F, y1 - 0.008F, x2 + 0.008F, y2 + 0.008F, 0.022F, withAlpha(accent, 42));
        drawSurface(poseStack, bufferSource, x1, y1, x2, y2, active ? accent : 0xF01D222A, active ? 0xFFF4F7FA : 0xFF303742);
        drawTextFitCentered(poseStack, bufferSource, label, (x1 + x2) * 0.5F, y1 + (y2 - y1) * 0.62F, active ? 0xFF071015 : 0xFFF4F7FA, active ? 0.37F : 0.33F, x2 - x1 - 0.030F);
    }

    private void drawOptionRow(PoseStack poseStack, MultiBufferSource bufferSource, String label, String value, float x1, float y1, float x2, float y2, boolean active, int accent) {
        // The active row gets the focus frame instead of the plain surface, never both.
        if (active) drawFocusFrame(poseStack, bufferSource, x1, y1, x2, y2, accent);
        else drawSurface(poseStack, bufferSource, x1, y1, x2, y2, 0xE614171D, 0xFF303742);
        drawSoftRect(poseStack, bufferSource, x1 + 0.014F, y1 + 0.014F, x1 + 0.034F, y2 - 0.014F, 0.006F, accent);
        // The label may use up to 58% of the row width and the value up to 30%, so the two cannot
        // overlap.
        drawTextFit(poseStack, bufferSource, label, x1 + 0.052F, y1 + (y2 - y1) * 0.64F, active ? 0xFFF4F7FA : 0xFFA8B0BC, 0.34F, (x2 - x1) * 0.58F);
        // A null or empty value draws nothing on the right.
        if (value != null && !value.isEmpty()) drawTextFitRight(poseStack, bufferSource, value, x2 - 0.020F, y1 + (y2 - y1) * 0.64F, active ? accent : 0xFF6F7885, 0.29F, (x2 - x1) * 0.30F);
    }

    private void drawStatusBadge(PoseStack poseStack, MultiBufferSource bufferSource, String label, float x1, float y1, float x2, float y2, int color) {
        drawSoftRect(poseStack, bufferSource, x1, y1, x2, y2, (y2 - y1) * 0.38F, withAlpha(color, 52));
        drawSoftRect(poseStack, bufferSource, x1 + 0.003F, y1 + 0.003F, x2 - 0.003F, y2 - 0.003F, (y2 - y1) * 0.33F, withAlpha(0xFF090B10, 205));
        drawTextFitCentered(poseStack, bufferSource, label, (x1 + x2) * 0.5F, y1 + (y2 - y1) * 0.63F, color, 0.25F, x2 - x1 - 0.018F);
    }

    private void drawBrandMark(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float size, int accent) {
        drawSoftRect(poseStack, bufferSource, x, y, x + size, y + size, size * 0.22F, withAlpha(accent, 78));
        float inset = size * 0.18F;
        drawSoftRect(poseStack, bufferSource, x + inset, y + inset, x + size - inset, y + size - inset, size * 0.14F, 0xFF090B10);
        float stroke = size * 0.105F;
        drawRectScreen(poseStack, bufferSource, x + size * 0.27F, y + size * 0.68F, x + size * 0.74F, y + size * 0.68F + stroke, 0xFFF4F7FA);
        drawRectScreen(poseStack, bufferSource, x + size * 0.27F, y + size * 0.25F, x + size * 0.74F, y + size * 0.25F + stroke, 0xFFF4F7FA);
        drawRectScreen(poseStack, bufferSource, x + size * 0.25F, y + size * 0.30F, x + size * 0.25F + stroke, y + size * 0.72F, 0xFFF4F7FA);
        drawRectScreen(poseStack, bufferSource, x + size * 0.64F, y + size * 0.43F, x + size * 0.82F, y + size * 0.57F, accent);
    }

    private void drawConsoleGlyph(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int accent) {
        drawSoftRect(poseStack, bufferSource, x, y, x + w, y + h, h * 0.16F, 0xF01D222A);
        drawSoftRect(poseStack, bufferSource, x + w * 0.10F, y + h * 0.12F, x + w * 0.90F, y + h * 0.88F, h * 0.12F, 0xFF0F1217);
        drawRectScreen(poseStack, bufferSource, x + w * 0.18F, y + h * 0.68F, x + w * 0.82F, y + h * 0.76F, accent);
        drawSoftRect(poseStack, bufferSource, x + w * 0.43F, y + h * 0.20F, x + w * 0.57F, y + h * 0.34F, h * 0.05F, 0xFFF4F7FA);
    }

    private void drawControllerGlyph(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int accent) {
        drawSoftRect(poseStack, bufferSource, x + w * 0.10F, y + h * 0.22F, x + w * 0.90F, y + h * 0.78F, h * 0.18F, 0xF01D222A);
        drawRectScreen(poseStack, bufferSource, x + w * 0.25F, y + h * 0.44F, x + w * 0.43F, y + h * 0.52F, 0xFFF4F7FA);
        drawRectScreen(poseStack, bufferSource, x + w * 0.30F, y + h * 0.35F, x + w * 0.38F, y + h * 0.61F, 0xFFF4F7FA);
        drawSoftRect(poseStack, bufferSource, x + w * 0.66F, y + h * 0.46F, x + w * 0.76F, y + h * 0.56F, h * 0.05F, accent);
        drawSoftRect(poseStack, bufferSource, x + w * 0.78F, y + h * 0.34F, x + w * 0.86F, y + h * 0.42F, h * 0.04F, 0xFFFF7061);
    }

    private void renderGameHud(PoseStack poseStack, MultiBufferSource bufferSource, String title, String centerStat, String rightStat, int accent, int secondary) {
        drawSoftRect(poseStack, bufferSource, 0.040F, 0.875F, 0.960F, 0.958F, 0.018F, 0xD90A0D12);
        drawBrandMark(poseStack, bufferSource, 0.055F, 0.892F, 0.046F, accent);
        drawTextFit(poseStack, bufferSource, title, 0.118F, 0.930F, 0xFFF4F7FA, 0.46F, 0.245F);
        // The centre badge is optional, but rightStat is always drawn.
        if (centerStat != null && !centerStat.isEmpty()) drawStatusBadge(poseStack, bufferSource, centerStat, 0.382F, 0.897F, 0.630F, 0.942F, secondary);
        drawTextFitRight(poseStack, bufferSource, rightStat, 0.935F, 0.928F, 0xFFF4F7FA, 0.36F, 0.270F);
        drawRectScreen(poseStack, bufferSource, 0.055F, 0.874F, 0.945F, 0.880F, withAlpha(accent, 210));
    }

    private void drawHudMeter(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float width, float ratio, int accent) {
        // All HUD meters share a fixed height of 0.018.
        drawProgressBar(poseStack, bufferSource, x, y, width, 0.018F, ratio, accent);
    }

    private void drawGlowRect(PoseStack poseStack, MultiBufferSource bufferSource, float x1, float y1, float x2, float y2, int color) {
        drawSoftRect(poseStack, bufferSource, x1 - 0.010F, y1 - 0.010F, x2 + 0.010F, y2 + 0.010F, 0.010F, withAlpha(color, 38));
        drawSoftRect(poseStack, bufferSource, x1, y1, x2, y2, 0.007F, color);
        drawRectScreen(poseStack, bufferSource, x1 + 0.004F, y2 - 0.006F, x2 - 0.004F, y2 - 0.002F, withAlpha(0xFFF4F7FA, 120));
    }

    private void drawSpriteShadow(PoseStack poseStack, MultiBufferSource bufferSource, float centerX, float y, float width) {
        drawSoftRect(poseStack, bufferSource, centerX - width * 0.5F, y, centerX + width * 0.5F, y + 0.018F, 0.008F, 0x66000000);
    }

    /**
     * Layers are drawn back to front, with the toast last so it lands over the carousel and hints.
     */
    private void renderPsHome(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        renderPsBackground(tv, poseStack, bufferSource);
        renderTopBar(tv, poseStack, bufferSource, "Games");
        renderHeroTitle(tv, poseStack, bufferSource);
        renderSelectedGameInfo(tv, poseStack, bufferSource);
        renderGameCarousel(tv, poseStack, bufferSource);
        renderBottomHints(poseStack, bufferSource, "A/D  Browse", "R-Click / Space  Select", "B  Back");
        renderMenuToast(tv, poseStack, bufferSource);
    }

    private int normalizeMenuIndex(int index) {
        // Out-of-range indices are clamped to 0..13 rather than rejected.
        return clampInt(index, 0, MENU_TITLES.length - 1);
    }

    private int normalizeStoreIndex(int index) {
        return clampInt(index, 0, STORE_TITLES.length - 1);
    }

    private int visibleMenuPosition(int index) {
        int safe = normalizeMenuIndex(index);
        for (int i = 0; i < VISIBLE_MENU_INDICES.length; i++) if (VISIBLE_MENU_INDICES[i] == safe) return i;
        // Unreachable while every clamped index is listed in VISIBLE_MENU_INDICES. It falls back
        // to the first slot.
        return 0;
    }

    private int visibleStorePosition(int index) {
        int safe = normalizeStoreIndex(index);
        for (int i = 0; i < VISIBLE_STORE_INDICES.length; i++) if (VISIBLE_STORE_INDICES[i] == safe) return i;
        return 0;
    }

    private boolean isGameMenuIndex(int index) {
        // Menu indices 0..9 and 13 are games. 10..12 are the store, profile and settings entries.
        return (index >= 0 && index <= 9) || index == 13;
    }

    /**
     * Maps a store entry to its menu index. Store 0..9 match directly, store 12 (Fishing Clicker)
     * is menu 13, and the theme and premium items (10, 11) give -1.
     */
    private int gameIndexFromStoreIndex(int index) {
        if (index >= 0 && index <= 9) return index;
        if (index == 12) return 13;
        return -1;
    }

    private void drawRunnerIcon(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int accent, boolean big) {
        int road = 0xFF101827;
        drawRectScreen(poseStack, bufferSource, x + w * 0.18F, y + h * 0.10F, x + w * 0.82F, y + h * 0.88F, road);
        for (int i = 0; i < 3; i++) {
            float lx = x + w * (0.32F + i * 0.18F);
            drawRectScreen(poseStack, bufferSource, lx, y + h * 0.14F, lx + w * 0.018F, y + h * 0.84F, 0x55FFFFFF);
        }
        drawRectScreen(poseStack, bufferSource, x + w * 0.30F, y + h * 0.62F, x + w * 0.70F, y + h * 0.69F, 0xFFFFC857);
        drawRectScreen(poseStack, bufferSource, x + w * 0.48F, y + h * 0.44F, x + w * 0.56F, y + h * 0.54F, accent);
        drawPixelCharacter(poseStack, bufferSource, x + w * 0.41F, y + h * 0.34F, w * 0.24F, h * 0.38F, accent, 0xFF8B5A36);
        drawTextCentered(poseStack, bufferSource, "CAVE", x + w * 0.50F, y + h * 0.155F, 0xFFFFFFFF, big ? 0.36F : 0.18F);
    }

    private void drawFishingCover(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int accent, boolean big) {
        drawRectScreen(poseStack, bufferSource, x + w * 0.06F, y + h * 0.12F, x + w * 0.94F, y + h * 0.84F, 0xFF07334A);
        drawRectScreen(poseStack, bufferSource, x + w * 0.06F, y + h * 0.54F, x + w * 0.94F, y + h * 0.84F, 0xFF0D6B82);
        drawRectScreen(poseStack, bufferSource, x + w * 0.18F, y + h * 0.33F, x + w * 0.65F, y + h * 0.355F, 0xFFFFD66B);
        drawRectScreen(poseStack, bufferSource, x + w * 0.63F, y + h * 0.355F, x + w * 0.65F, y + h * 0.62F, 0xFFEAF6FF);
        drawRectScreen(poseStack, bufferSource, x + w * 0.61F, y + h * 0.62F, x + w * 0.69F, y + h * 0.68F, accent);
        drawRectScreen(poseStack, bufferSource, x + w * 0.69F, y + h * 0.635F, x + w * 0.74F, y + h * 0.665F, 0xFFFF8A48);
        drawTextCentered(poseStack, bufferSource, "FISH", x + w * 0.50F, y + h * 0.160F, 0xFFFFFFFF, big ? 0.42F : 0.22F);
    }

    private void drawSnakeCover(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int accent, boolean big) {
        // Each grid cell is a tenth of the cover width. Segments fill 82% of a cell, leaving
        // visible gaps between them.
        float cell = w * 0.10F;
        int[][] body = {{2,4},{3,4},{4,4},{4,3},{5,3},{6,3}};
        for (int[] p : body) drawRectScreen(poseStack, bufferSource, x + w * 0.10F + p[0] * cell, y + h * 0.17F + p[1] * cell, x + w * 0.10F + p[0] * cell + cell * 0.82F, y + h * 0.17F + p[1] * cell + cell * 0.82F, accent);
        drawRectScreen(poseStack, bufferSource, x + w * 0.735F, y + h * 0.385F, x + w * 0.800F, y + h * 0.450F, 0xFFFF6B6B);
        drawTextCentered(poseStack, bufferSource, "SNAKE", x + w * 0.50F, y + h * 0.160F, 0xFFFFFFFF, big ? 0.34F : 0.18F);
    }

    private void drawPuzzleCover(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int accent, boolean big) {
        int[] colors = {accent, 0xFFFF6B6B, 0xFF48B9FF, 0xFF5EFF92};
        float s = w * 0.15F;
        // A 3x4 grid with the top-right and bottom-left cells skipped, leaving 10 blocks. Colour
        // follows (row + col) % 4, giving diagonal stripes.
        for (int row = 0; row < 3; row++) for (int col = 0; col < 4; col++) {
            if (row == 0 && col == 3) continue;
            if (row == 2 && col == 0) continue;
            float bx = x + w * 0.19F + col * s;
            float by = y + h * 0.30F + row * s;
            drawRectScreen(poseStack, bufferSource, bx, by, bx + s * 0.85F, by + s * 0.85F, colors[(row + col) % colors.length]);
        }
        drawTextCentered(poseStack, bufferSource, "PUZZLE", x + w * 0.50F, y + h * 0.160F, 0xFFFFFFFF, big ? 0.32F : 0.17F);
    }

    private void drawShooterCover(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int accent, boolean big) {
        for (int i = 0; i < 12; i++) {
            // Star positions come from fixed modular steps, so they never move between frames. For
            // example, i = 5 gives (85 % 76) = 9, so x is 0.21, and (115 % 50) = 15, so y is 0.40.
            float sx = x + w * (0.12F + ((i * 17) % 76) / 100.0F);
            float sy = y + h * (0.25F + ((i * 23) % 50) / 100.0F);
            drawRectScreen(poseStack, bufferSource, sx, sy, sx + w * 0.015F, sy + h * 0.015F, 0xFFFFFFFF);
        }
        drawRectScreen(poseStack, bufferSource, x + w * 0.42F, y + h * 0.57F, x + w * 0.58F, y + h * 0.65F, accent);
        drawRectScreen(poseStack, bufferSource, x + w * 0.465F, y + h * 0.47F, x + w * 0.535F, y + h * 0.57F, 0xFFFFFFFF);
        drawRectScreen(poseStack, bufferSource, x + w * 0.245F, y + h * 0.30F, x + w * 0.360F, y + h * 0.37F, 0xFFFF6B6B);
        drawRectScreen(poseStack, bufferSource, x + w * 0.650F, y + h * 0.255F, x + w * 0.765F, y + h * 0.325F, 0xFFB86BFF);
        drawTextCentered(poseStack, bufferSource, "SPACE", x + w * 0.50F, y + h * 0.160F, 0xFFFFFFFF, big ? 0.36F : 0.18F);
    }

    private void drawFlappyCover(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int accent, boolean big) {
        drawRectScreen(poseStack, bufferSource, x + w * 0.68F, y + h * 0.22F, x + w * 0.79F, y + h * 0.47F, 0xFF5EFF92);
        drawRectScreen(poseStack, bufferSource, x + w * 0.68F, y + h * 0.65F, x + w * 0.79F, y + h * 0.86F, 0xFF5EFF92);
        drawRectScreen(poseStack, bufferSource, x + w * 0.27F, y + h * 0.505F, x + w * 0.43F, y + h * 0.61F, accent);
        drawRectScreen(poseStack, bufferSource, x + w * 0.43F, y + h * 0.54F, x + w * 0.50F, y + h * 0.575F, 0xFFFFD66B);
        drawRectScreen(poseStack, bufferSource, x + w * 0.315F, y + h * 0.455F, x + w * 0.38F, y + h * 0.51F, 0xFFFFFFFF);
        drawTextCentered(poseStack, bufferSource, "FLAP", x + w * 0.50F, y + h * 0.160F, 0xFFFFFFFF, big ? 0.42F : 0.22F);
    }

    private void drawMemoryCover(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int accent, boolean big) {
        int[] colors = {0xFF48B9FF, accent, 0xFFFFD66B, 0xFFFF6B6B};
        for (int i = 0; i < 4; i++) {
            // A 2x2 card grid: i % 2 picks the column and i / 2 the row. The first two cards show
            // "?" and the last two show "1" and "2".
            float cx = x + w * (0.22F + (i % 2) * 0.29F);
            float cy = y + h * (0.31F + (i / 2) * 0.23F);
            drawRectScreen(poseStack, bufferSource, cx, cy, cx + w * 0.21F, cy + h * 0.16F, colors[i]);
            drawTextCentered(poseStack, bufferSource, i < 2 ? "?" : String.valueOf(i - 1), cx + w * 0.105F, cy + h * 0.11F, 0xFFFFFFFF, big ? 0.38F : 0.20F);
        }
        drawTextCentered(poseStack, bufferSource, "MEMORY", x + w * 0.50F, y + h * 0.160F, 0xFFFFFFFF, big ? 0.32F : 0.16F);
    }

}
