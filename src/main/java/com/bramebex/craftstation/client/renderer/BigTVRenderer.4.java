package com.bramebex.craftstation.client.renderer;
import com.bramebex.craftstation.blockentity.BigTVBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;

public class BigTVRenderer implements BlockEntityRenderer<BigTVBlockEntity> {

    /**
     * Menu index order for MENU_TITLES, MENU_STATUS and MENU_COLORS, which are read in parallel by
     * the same index. All three must keep 14 entries in the same order, or a lookup either throws
     * or shows another entry's status or colour.
     */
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
     * Only menuStatus reads this array, and only for non-game entries. Game entries take their
     * INSTALLED or LOCKED text from the block entity instead.
     */
    private static final String[] MENU_STATUS = {
            "INSTALLED", "INSTALLED", "INSTALLED", "INSTALLED", "INSTALLED", "INSTALLED", "INSTALLED", "INSTALLED", "INSTALLED", "INSTALLED", "OPEN", "OPEN", "OPEN", "INSTALLED"
    };
    private static final int[] MENU_COLORS = {
            0xFF48B9FF, 0xFFFF6B6B, 0xFFFFC857, 0xFF9B7BFF, 0xFF4ADE80, 0xFF66E36D, 0xFFFFD36E, 0xFF73D7FF, 0xFFFF8AC7, 0xFFB8A2FF, 0xFF5EFF92, 0xFF6BE7FF, 0xFFFFFFFF, 0xFF37D6C6
    };
    /**
     * On-screen order, given as menu indices. Fishing Clicker (index 13) sits right after the
     * games and before the three app entries (10, 11, 12), so position and index differ from
     * position 10 on. Code that counts or pages entries must go through this array, not the raw
     * index.
     */
    private static final int[] VISIBLE_MENU_INDICES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 13, 10, 11, 12};
    /**
     * Store index order. Entries 10 and 11 are themes, mapped to theme indices by storeThemeIndex.
     * The other entries go through gameIndexFromStoreIndex, and any negative result is treated as
     * "not a game".
     */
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

    /**
     * Earlier flip state returned by pushPreviewFlip, so nested preview draws can hand back
     * exactly what they replaced.
     */
    private record PreviewFlipState(boolean active, float y, float h) {
    }

    private void drawTab(PoseStack poseStack, MultiBufferSource bufferSource, String label, float x, boolean active, int accent) {
        // The longer labels get wider tabs. The text is fitted to the width minus 0.012 of
        // padding, so "SETTINGS" would shrink in a 0.086 tab.
        float width = label.equals("SETTINGS") ? 0.108f : label.equals("SCORES") ? 0.096f : 0.086f;
        if (active) {
            // The glow is drawn before the label so the label stays on top. The underline is drawn
            // after it.
            drawSoftRect(poseStack, bufferSource, x - 0.006f, 0.898f, x + width + 0.006f, 0.946f, 0.014f, withAlpha(accent, 34));
        }
        drawTextFitCentered(poseStack, bufferSource, label, x + width * 0.5f, 0.929f, active ? 0xFFF4F7FA : 0xFFA8B0BC, active ? 0.29f : 0.26f, width - 0.012f);
        if (active) {
            drawSoftRect(poseStack, bufferSource, x + 0.012f, 0.895f, x + width - 0.012f, 0.901f, 0.003f, accent);
        }
    }

    private void renderHeroTitle(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        int selected = normalizeMenuIndex(tv.getSelectedMenuIndex());
        int accent = MENU_COLORS[selected];
        drawText(poseStack, bufferSource, "Your Library", 0.055f, 0.846f, 0xFFF4F7FA, 0.54f);
        drawTextFit(poseStack, bufferSource, "Games, apps and local multiplayer", 0.057f, 0.807f, 0xFFA8B0BC, 0.30f, 0.355f);
        String playerOne = tv.hasPlayerOne() ? tv.getPlayerOneName() : "P1 OPEN";
        String playerTwo = tv.hasPlayerTwo() ? tv.getPlayerTwoName() : "AI PLAYER";
        drawStatusBadge(poseStack, bufferSource, playerOne, 0.610f, 0.802f, 0.730f, 0.842f, tv.hasPlayerOne() ? 0xFF5ED79A : 0xFF6F7885);
        drawStatusBadge(poseStack, bufferSource, playerTwo, 0.740f, 0.802f, 0.860f, 0.842f, tv.hasPlayerTwo() ? 0xFF55C9FF : 0xFF6F7885);
        // Shows the 1-based position in the visible order, not the menu index. Fishing Clicker
        // (index 13) reads "11/14".
        drawStatusBadge(poseStack, bufferSource, (visibleMenuPosition(selected) + 1) + "/" + VISIBLE_MENU_INDICES.length, 0.870f, 0.802f, 0.945f, 0.842f, accent);
    }

    private void renderGameCarousel(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        int selected = normalizeMenuIndex(tv.getSelectedMenuIndex());
        int selectedPosition = visibleMenuPosition(selected);
        int visibleCount = 5;
        // A five-card window, centred on the selection where it can be and clamped at both ends.
        // With 14 entries, position 0 gives start 0, position 6 gives start 4, and position 12
        // gives start 9 (min(10, 9)).
        int start = Math.max(0, Math.min(selectedPosition - 2, VISIBLE_MENU_INDICES.length - visibleCount));
        int end = Math.min(VISIBLE_MENU_INDICES.length, start + visibleCount);
        float x = 0.060f;
        float gap = 0.014f;
        for (int pos = start; pos < end; pos++) {
            int index = VISIBLE_MENU_INDICES[pos];
            boolean active = index == selected;
            float width = active ? 0.244f : 0.140f;
            float height = active ? 0.178f : 0.152f;
            float y = active ? 0.138f : 0.151f;
            renderGameCard(tv, poseStack, bufferSource, index, x, y, width, height, active);
            // Cards are laid out from the running x, so everything after the active card shifts
            // right. Four small cards, one large card and four gaps end at 0.920, left of the ">"
            // marker at 0.978.
            x += width + gap;
        }
        // Arrows appear only when entries lie outside the window on that side.
        if (start > 0) {
            drawText(poseStack, bufferSource, "<", 0.024f, 0.240f, 0xFFA8B0BC, 0.34f);
        }
        if (end < VISIBLE_MENU_INDICES.length) {
            drawTextRight(poseStack, bufferSource, ">", 0.978f, 0.240f, 0xFFA8B0BC, 0.34f);
        }
    }

    private void renderGameCard(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, int index, float x, float y, float w, float h, boolean active) {
        int color = MENU_COLORS[index];
        if (active) {
            drawFocusFrame(poseStack, bufferSource, x, y, x + w, y + h, color);
        } else {
            drawSurface(poseStack, bufferSource, x, y, x + w, y + h, 0xE614171D, 0xFF303742);
        }
        drawSoftRect(poseStack, bufferSource, x + 0.008f, y + 0.042f, x + w - 0.008f, y + h - 0.009f, 0.012f, 0xFF0F1217);
        drawCoverBackdrop(poseStack, bufferSource, index, x + 0.010f, y + 0.044f, w - 0.020f, h - 0.055f, color);
        drawSimpleGameIcon(poseStack, bufferSource, index, x + w * 0.195f, y + h * 0.365f, w * 0.610f, h * 0.500f, color);
        drawRectScreen(poseStack, bufferSource, x + 0.008f, y + 0.040f, x + w - 0.008f, y + 0.073f, active ? 0xDB0A0C10 : 0xC20A0C10);
        drawTextFitCentered(poseStack, bufferSource, shortMenuTitle(index), x + w * 0.5f, y + 0.064f, active ? 0xFFF4F7FA : 0xFFA8B0BC, active ? 0.25f : 0.22f, w - 0.022f);
        // The lock overlay is drawn last so it covers the icon and title strip. Only game entries
        // can be locked.
        if (isGameMenuIndex(index) && !tv.isGameInstalled(index)) {
            drawRectScreen(poseStack, bufferSource, x + 0.010f, y + 0.075f, x + w - 0.010f, y + h - 0.011f, 0x9E090B10);
            drawStatusBadge(poseStack, bufferSource, "LOCKED", x + 0.022f, y + 0.094f, x + w - 0.022f, y + 0.132f, 0xFFFFC857);
        }
    }

    private void drawCoverBackdrop(PoseStack poseStack, MultiBufferSource bufferSource, int index, float x, float y, float w, float h, int color) {
        // The restore runs in finally, so an exception while drawing cannot leave this cover's
        // flip region active for later draws.
        PreviewFlipState previous = pushPreviewFlip(y, h);
        try {
            drawCoverBackdropContent(poseStack, bufferSource, index, x, y, w, h, color);
        } finally {
            restorePreviewFlip(previous);
        }
    }

    private void drawCoverBackdropContent(PoseStack poseStack, MultiBufferSource bufferSource, int index, float x, float y, float w, float h, int color) {
        drawRectScreen(poseStack, bufferSource, x, y, x + w, y + h, 0xFF07101E);
        drawRectScreen(poseStack, bufferSource, x, y + h * 0.62f, x + w, y + h, withAlpha(color, 28));
        for (int i = 0; i < 5; i++) {
            // Five guide lines at 12%, 29%, 46%, 63% and 80% of the width.
            float gx = x + w * (0.12f + i * 0.17f);
            drawRectScreen(poseStack, bufferSource, gx, y + h * 0.08f, gx + 0.004f, y + h * 0.92f, withAlpha(color, 22));
        }
        if (index == 10) {
            drawRectScreen(poseStack, bufferSource, x + w * 0.18f, y + h * 0.20f, x + w * 0.82f, y + h * 0.80f, 0x22000000);
        }
    }

    private void drawSimpleGameIcon(PoseStack poseStack, MultiBufferSource bufferSource, int index, float x, float y, float w, float h, int color) {
        PreviewFlipState previous = pushPreviewFlip(y, h);
        try {
            drawSimpleGameIconContent(poseStack, bufferSource, index, x, y, w, h, color);
        } finally {
            restorePreviewFlip(previous);
        }
    }

    private void drawSimpleGameIconContent(PoseStack poseStack, MultiBufferSource bufferSource, int index, float x, float y, float w, float h, int color) {
        if (index == 0) {
            drawPixelCharacter(poseStack, bufferSource, x + w * 0.08f, y + h * 0.24f, w * 0.22f, h * 0.54f, 0xFF5EFF92, 0xFF8B5A36);
            drawPixelCharacter(poseStack, bufferSource, x + w * 0.70f, y + h * 0.24f, w * 0.22f, h * 0.54f, 0xFFFF6B6B, 0xFF8B5A36);
            drawRectScreen(poseStack, bufferSource, x + w * 0.42f, y + h * 0.45f, x + w * 0.50f, y + h * 0.53f, 0xFFFFFFFF);
            drawRectScreen(poseStack, bufferSource, x + w * 0.33f, y + h * 0.48f, x + w * 0.39f, y + h * 0.51f, color);
            drawRectScreen(poseStack, bufferSource, x + w * 0.53f, y + h * 0.48f, x + w * 0.59f, y + h * 0.51f, color);
        } else if (index == 1) {
            drawZombieIcon(poseStack, bufferSource, x + w * 0.30f, y + h * 0.18f, w * 0.40f, h * 0.66f);
            drawRectScreen(poseStack, bufferSource, x + w * 0.12f, y + h * 0.48f, x + w * 0.88f, y + h * 0.53f, 0x44FF6B6B);
            drawRectScreen(poseStack, bufferSource, x + w * 0.48f, y + h * 0.12f, x + w * 0.53f, y + h * 0.88f, 0x44FF6B6B);
        } else if (index == 2) {
            drawRectScreen(poseStack, bufferSource, x + w * 0.12f, y + h * 0.50f, x + w * 0.88f, y + h * 0.72f, color);
            drawRectScreen(poseStack, bufferSource, x + w * 0.25f, y + h * 0.31f, x + w * 0.62f, y + h * 0.50f, 0xFFFF6B6B);
            drawRectScreen(poseStack, bufferSource, x + w * 0.20f, y + h * 0.70f, x + w * 0.33f, y + h * 0.84f, 0xFF050914);
            drawRectScreen(poseStack, bufferSource, x + w * 0.67f, y + h * 0.70f, x + w * 0.80f, y + h * 0.84f, 0xFF050914);
        } else if (index == 3) {
            drawPixelCharacter(poseStack, bufferSource, x + w * 0.12f, y + h * 0.23f, w * 0.25f, h * 0.58f, color, 0xFF8B5A36);
            drawPixelCharacter(poseStack, bufferSource, x + w * 0.63f, y + h * 0.23f, w * 0.25f, h * 0.58f, 0xFFFF6B6B, 0xFF8B5A36);
            drawRectScreen(poseStack, bufferSource, x + w * 0.42f, y + h * 0.56f, x + w * 0.58f, y + h * 0.60f, 0xFFFFC857);
        } else if (index == 4) {
            drawRunnerIcon(poseStack, bufferSource, x, y, w, h, color, false);
        } else if (index == 5) {
            drawSnakeCover(poseStack, bufferSource, x, y, w, h, color, false);
        } else if (index == 6) {
            drawPuzzleCover(poseStack, bufferSource, x, y, w, h, color, false);
        } else if (index == 7) {
            drawShooterCover(poseStack, bufferSource, x, y, w, h, color, false);
        } else if (index == 8) {
            drawFlappyCover(poseStack, bufferSource, x, y, w, h, color, false);
        } else if (index == 9) {
            drawMemoryCover(poseStack, bufferSource, x, y, w, h, color, false);
        } else if (index == 13) {
            drawFishingCover(poseStack, bufferSource, x, y, w, h, color, false);
        } else if (index == 10) {
            drawRectScreen(poseStack, bufferSource, x + w * 0.22f, y + h * 0.33f, x + w * 0.78f, y + h * 0.74f, color);
            drawRectScreen(poseStack, bufferSource, x + w * 0.32f, y + h * 0.22f, x + w * 0.68f, y + h * 0.40f, color);
            drawRectScreen(poseStack, bufferSource, x + w * 0.38f, y + h * 0.48f, x + w * 0.62f, y + h * 0.54f, 0xFF07101E);
        } else if (index == 11) {
            drawRectScreen(poseStack, bufferSource, x + w * 0.24f, y + h * 0.22f, x + w * 0.76f, y + h * 0.78f, 0xFF101827);
            for (int i = 0; i < 4; i++) {
                float yy = y + h * (0.30f + i * 0.11f);
                // The bar ends step from 50% to 74% of the width, and the colours alternate cyan
                // and gold.
                drawRectScreen(poseStack, bufferSource, x + w * 0.32f, yy, x + w * (0.50f + i * 0.08f), yy + h * 0.035f, i % 2 == 0 ? 0xFF6BE7FF : 0xFFFFC857);
            }
            drawTextCentered(poseStack, bufferSource, "#1", x + w * 0.5f, y + h * 0.72f, 0xFFFFFFFF, 0.33f);
        } else {
            drawRectScreen(poseStack, bufferSource, x + w * 0.24f, y + h * 0.24f, x + w * 0.76f, y + h * 0.76f, 0xFF26344C);
            drawRectScreen(poseStack, bufferSource, x + w * 0.43f, y + h * 0.12f, x + w * 0.57f, y + h * 0.88f, color);
            drawRectScreen(poseStack, bufferSource, x + w * 0.12f, y + h * 0.43f, x + w * 0.88f, y + h * 0.57f, color);
        }
    }

    private void renderSelectedGameInfo(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        int selected = normalizeMenuIndex(tv.getSelectedMenuIndex());
        int color = MENU_COLORS[selected];
        // Non-game entries count as installed, so their button uses the entry's accent colour
        // instead of gold.
        boolean installed = !isGameMenuIndex(selected) || tv.isGameInstalled(selected);
        boolean opens = isGameMenuIndex(selected) || selected == 10 || selected == 12 || selected == 11;
        String action = isGameMenuIndex(selected)
                ? (installed ? "OPEN GAME" : "VIEW IN STORE")
                : selected == 10 ? "OPEN STORE" : selected == 11 ? "OPEN SCORES" : selected == 12 ? "OPEN SETTINGS" : "COMING SOON";

        drawSurface(poseStack, bufferSource, 0.055f, 0.372f, 0.945f, 0.782f, 0xE614171D, 0xFF303742);
        drawRectScreen(poseStack, bufferSource, 0.055f, 0.755f, 0.475f, 0.782f, withAlpha(color, 210));
        drawTextFit(poseStack, bufferSource, MENU_TITLES[selected], 0.080f, 0.724f, 0xFFF4F7FA, 0.70f, 0.440f);
        drawTextFit(poseStack, bufferSource, MENU_SUBTITLES[selected], 0.082f, 0.671f, 0xFFA8B0BC, 0.34f, 0.425f);

        drawStatusBadge(poseStack, bufferSource, menuStatus(tv, selected), 0.080f, 0.590f, 0.215f, 0.634f, statusColor(selected, tv));
        drawTextFit(poseStack, bufferSource, bestLine(tv, selected), 0.080f, 0.555f, 0xFFFFC857, 0.30f, 0.420f);

        int visiblePosition = visibleMenuPosition(selected);
        // Progress is position over visible count: the first entry gives 1/14 (about 0.07) and the
        // last fills the bar.
        drawProgressBar(poseStack, bufferSource, 0.080f, 0.398f, 0.390f, 0.014f, (float) (visiblePosition + 1) / VISIBLE_MENU_INDICES.length, color);
        drawActionButton(poseStack, bufferSource, action, 0.080f, 0.438f, 0.355f, 0.505f, opens, installed ? color : 0xFFFFC857);

        drawFocusFrame(poseStack, bufferSource, 0.535f, 0.405f, 0.915f, 0.748f, color);
        drawCoverBackdrop(poseStack, bufferSource, selected, 0.548f, 0.418f, 0.354f, 0.317f, color);
        drawSimpleGameIcon(poseStack, bufferSource, selected, 0.610f, 0.475f, 0.230f, 0.205f, color);
        drawStatusBadge(poseStack, bufferSource, shortMenuTitle(selected), 0.630f, 0.430f, 0.820f, 0.474f, color);
    }

    private String bestLine(BigTVBlockEntity tv, int selected) {
        if (selected == 0) return "Wins " + tv.getPongWins() + "  Best margin " + tv.getBestPongMargin();
        if (selected == 1) return "Best score " + tv.getBestZombieScore() + "  Acc " + tv.getBestZombieAccuracy() + "%";
        if (selected == 2) return "Best dist " + tv.getBestKartDistance() + "m  Score " + tv.getBestKartScore();
        if (selected == 3) return "Wins " + tv.getFighterWins();
        if (selected == 4) return "Best " + tv.getBestRunnerDistance() + "m  Score " + tv.getBestRunnerScore();
        if (selected == 5) return "Grow the chain  Score " + tv.getSnakeScore();
        if (selected == 6) return "Clear 8 lines  Lines " + tv.getPuzzleLines();
        if (selected == 7) return "Score " + tv.getShooterScore() + "  Lives " + tv.getShooterLives();
        if (selected == 8) return "Score " + tv.getFlappyScore() + "  Lives " + tv.getFlappyLives();
        if (selected == 9) return "Pairs " + tv.getMemoryMatches() + "/6  Moves " + tv.getMemoryMoves();
        if (selected == 13) return "Best catch " + tv.getBestFishingScore() + "  Combo " + tv.getBestFishingCombo();
        if (selected == 10) return "Wallet " + tv.getGameCoins() + " coins";
        if (selected == 11) return "Games " + tv.getTotalGamesPlayed() + "  Achievements " + tv.getAchievementCount() + "/10";
        // Fallback for index 12 and any unmatched index, which shows the theme.
        return "Theme: " + themeName(tv);
    }

    private void drawResultRewardCentered(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, float centerX, float y) {
        // Gold marks a new best and green a normal result. The coin line always stays green.
        int color = tv.isLastNewBest() ? 0xFFFFC857 : 0xFF5EFF92;
        drawTextFitCentered(poseStack, bufferSource, tv.getLastResultLabel(), centerX, y, color, 0.34f, 0.440f);
        drawTextFitCentered(poseStack, bufferSource, "+" + tv.getLastRewardCoins() + " Game Coins", centerX, y - 0.040f, 0xFF5EFF92, 0.32f, 0.420f);
    }

    private String menuStatus(BigTVBlockEntity tv, int selected) {
        if (isGameMenuIndex(selected)) return tv.isGameInstalled(selected) ? "INSTALLED" : "LOCKED";
        // The clamp keeps an out-of-range index from throwing. It shows the nearest end entry's
        // status instead.
        return MENU_STATUS[clampInt(selected, 0, MENU_STATUS.length - 1)];
    }

    private int statusColor(int selected, BigTVBlockEntity tv) {
        if (isGameMenuIndex(selected)) return tv.isGameInstalled(selected) ? 0xFF5EFF92 : 0xFFFF6B6B;
        if (selected == 10 || selected == 11) return 0xFF5EFF92;
        if (selected == 12) return 0xFFFFFFFF;
        return 0xFFFFC857;
    }

    private void drawStoreRow(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, int index, float y, boolean active, int color) {
        float rowH = 0.062f;
        drawOptionRow(poseStack, bufferSource, STORE_TITLES[index], storeStatusText(tv, index), 0.055f, y, 0.605f, y + rowH, active, color);
    }

    /**
     * Game rows reuse the game's menu colour so store and library match. Store index 10 gets cyan,
     * and every other non-game row gets gold.
     */
    private int storeAccent(int index) {
        int game = gameIndexFromStoreIndex(index);
        if (game >= 0) return MENU_COLORS[game];
        if (index == 10) return 0xFF6BE7FF;
        return 0xFFFFD66B;
    }

    /**
     * Only the two theme rows map to a theme. Every other store index returns -1, which callers
     * treat as "not a theme".
     */
    private int storeThemeIndex(int storeIndex) {
        if (storeIndex == 10) return 5;
        if (storeIndex == 11) return 6;
        return -1;
    }

    private String storeStatusText(BigTVBlockEntity tv, int index) {
        int game = gameIndexFromStoreIndex(index);
        // Installed is checked before price, so owned games never show a cost.
        if (game >= 0) return tv.isGameInstalled(game) ? "INSTALLED" : tv.getGamePrice(game) + "C";
        int theme = storeThemeIndex(index);
        if (theme >= 0 && tv.isThemeUnlocked(theme)) return "OWNED";
        return theme >= 0 ? tv.getThemePrice(theme) + "C" : "-";
    }

    private int storeStatusColor(BigTVBlockEntity tv, int index) {
        int game = gameIndexFromStoreIndex(index);
        // Green means installed, gold means affordable now, and red means the wallet is short of
        // the price.
        if (game >= 0) return tv.isGameInstalled(game) ? 0xFF5EFF92 : tv.getGameCoins() >= tv.getGamePrice(game) ? 0xFFFFD66B : 0xFFFF6B6B;
        int theme = storeThemeIndex(index);
        if (theme >= 0 && tv.isThemeUnlocked(theme)) return 0xFF5EFF92;
        // A row that is neither a game nor a theme falls through to red, matching its "-" text.
        return theme >= 0 && tv.getGameCoins() >= tv.getThemePrice(theme) ? 0xFFFFD66B : 0xFFFF6B6B;
    }

    private String storeDetailLine(BigTVBlockEntity tv, int selected) {
        int game = gameIndexFromStoreIndex(selected);
        if (game >= 0) return tv.isGameInstalled(game) ? bestLine(tv, game) : "Price " + tv.getGamePrice(game) + "C";
        int theme = storeThemeIndex(selected);
        // Ownership is checked first, so an owned theme is never offered for purchase again.
        if (theme >= 0 && tv.isThemeUnlocked(theme)) return "Owned theme - ready to apply";
        return theme >= 0 ? "Price " + tv.getThemePrice(theme) + "C" : "Not available";
    }

    private String storeActionLine(BigTVBlockEntity tv, int selected) {
        int game = gameIndexFromStoreIndex(selected);
        // These labels follow the same three states as storeStatusColor: installed, affordable, or
        // short of coins.
        if (game >= 0) return tv.isGameInstalled(game) ? "OPEN" : tv.getGameCoins() >= tv.getGamePrice(game) ? "UNLOCK" : "NEED COINS";
        int theme = storeThemeIndex(selected);
        if (theme >= 0 && tv.isThemeUnlocked(theme)) return "APPLY";
        return theme >= 0 && tv.getGameCoins() >= tv.getThemePrice(theme) ? "BUY" : "NEED COINS";
    }
}
