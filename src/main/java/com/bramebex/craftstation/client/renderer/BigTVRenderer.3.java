package com.bramebex.craftstation.client.renderer;

import com.bramebex.craftstation.blockentity.BigTVBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;

public class BigTVRenderer implements BlockEntityRenderer<BigTVBlockEntity> {

    /**
     * Indexed by menu index 0-13 in step with MENU_COLORS. Both arrays must keep 14 entries in the
     * same order, and shortMenuTitle uses the same numbering.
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

    private static final int[] MENU_COLORS = {
            0xFF48B9FF,
            0xFFFF6B6B,
            0xFFFFC857,
            0xFF9B7BFF,
            0xFF4ADE80,
            0xFF66E36D,
            0xFFFFD36E,
            0xFF73D7FF,
            0xFFFF8AC7,
            0xFFB8A2FF,
            0xFF5EFF92,
            0xFF6BE7FF,
            0xFFFFFFFF,
            0xFF37D6C6
    };

    /**
     * Store item indices 0-12. Item 12 is Fishing Clicker, which is index 13 in MENU_TITLES, and
     * 10 and 11 are themes with no menu entry.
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

    // Store items in display order (Fishing Clicker is listed before the themes)
    private static final int[] VISIBLE_STORE_INDICES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 12, 10, 11};

    private String shortMenuTitle(int index) {
        return switch (index) {
            case 0 -> "Pong";
            case 1 -> "Zombie";
            case 2 -> "Kart";
            case 3 -> "Fighter";
            case 4 -> "Runner";
            case 5 -> "Snake";
            case 6 -> "Puzzle";
            case 7 -> "Space";
            case 8 -> "Flappy";
            case 9 -> "Memory";
            case 10 -> "Store";
            case 11 -> "Scores";
            case 13 -> "Fishing";
            default -> "Settings";
        };
    }

    private void renderGameLaunchMenu(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        int game = normalizeMenuIndex(tv.getSelectedGameIndex());
        // Any index that isGameMenuIndex rejects becomes 0, Mine Pong. The title, colour, cover
        // and help text below are all looked up with this value.
        if (!isGameMenuIndex(game)) game = 0;
        // Clamped to 0-3 to match the four options below, so an out-of-range stored value
        // highlights the first or last row rather than none.
        int option = clampInt(tv.getSelectedGameMenuIndex(), 0, 3);
        int color = MENU_COLORS[game];

        renderOsBackdrop(tv, poseStack, bufferSource, color, false);
        renderTopBar(tv, poseStack, bufferSource, "Game Hub");

        drawTextFit(poseStack, bufferSource, MENU_TITLES[game], 0.055f, 0.842f, 0xFFF4F7FA, 0.64f, 0.455f);
        drawTextFit(poseStack, bufferSource, MENU_SUBTITLES[game], 0.058f, 0.799f, 0xFFA8B0BC, 0.31f, 0.48f);

        drawFocusFrame(poseStack, bufferSource, 0.055f, 0.230f, 0.455f, 0.755f, color);
        drawCoverBackdrop(poseStack, bufferSource, game, 0.069f, 0.244f, 0.372f, 0.497f, color);
        drawSimpleGameIcon(poseStack, bufferSource, game, 0.125f, 0.330f, 0.26f, 0.30f, color);
        drawStatusBadge(poseStack, bufferSource, menuStatus(tv, game), 0.175f, 0.262f, 0.335f, 0.310f, statusColor(game, tv));
        drawTextFitCentered(poseStack, bufferSource, bestLine(tv, game), 0.255f, 0.708f, 0xFFFFC857, 0.28f, 0.335f);

        drawSurface(poseStack, bufferSource, 0.490f, 0.340f, 0.945f, 0.755f, 0xE614171D, 0xFF303742);
        drawTextFit(poseStack, bufferSource, "Ready to play", 0.520f, 0.714f, 0xFFF4F7FA, 0.48f, 0.350f);

        String[] options = { "Play", "Difficulty  " + tv.getDifficultyName(), "How To Play", "Back Home" };
        for (int i = 0; i < options.length; i++) {
            // Rows sit at 0.625, 0.549, 0.473 and 0.397. Each is 0.060 tall, leaving a 0.016 gap
            // between rows.
            float y = 0.625f - i * 0.076f;
            boolean active = i == option;
            int optionColor = i == 0 ? color : (i == 1 ? difficultyColor(tv) : (i == 2 ? 0xFFFFC857 : 0xFFA8B0BC));
            drawGameMenuOption(poseStack, bufferSource, options[i], y, active, optionColor);
        }

        drawSurface(poseStack, bufferSource, 0.490f, 0.170f, 0.945f, 0.310f, 0xE614171D, 0xFF303742);
        // Option 1 (Difficulty) shows the two difficulty lines. Option 2 (How To Play) shows both
        // help lines. Play and Back Home show help line one plus the best score.
        String detailOne = option == 1 ? difficultyDetailLineOne(tv) : gameHelpLineOne(game);
        String detailTwo = option == 1 ? difficultyDetailLineTwo(tv, game) : (option == 2 ? gameHelpLineTwo(game) : bestLine(tv, game));
        drawTextWrapped(poseStack, bufferSource, detailOne, 0.515f, 0.278f, 0xFFF4F7FA, 0.280f, 0.405f, 0.030f);
        drawTextWrapped(poseStack, bufferSource, detailTwo, 0.515f, 0.214f, option == 1 ? difficultyColor(tv) : (option == 2 ? 0xFFA8B0BC : 0xFFFFC857), 0.260f, 0.405f, 0.030f);
        renderBottomHints(poseStack, bufferSource, "W/S  Choose", "R-Click / Space  Select", "B  Home");
    }

    private void renderPauseMenu(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        int game = normalizeMenuIndex(tv.getPausedGameIndex());
        if (!isGameMenuIndex(game)) game = 0;
        // Clamped to 0-2 to match the three pause options.
        int selected = clampInt(tv.getSelectedPauseIndex(), 0, 2);
        int color = MENU_COLORS[game];

        renderOsBackdrop(tv, poseStack, bufferSource, color, true);
        drawCoverBackdrop(poseStack, bufferSource, game, 0.035f, 0.120f, 0.930f, 0.730f, color);
        drawSimpleGameIcon(poseStack, bufferSource, game, 0.320f, 0.255f, 0.360f, 0.420f, color);
        // Alpha 0xA6 (166 of 255, about 65%) lays a near-black film over the cover and icon drawn
        // just before it, behind the pause panel.
        drawRectScreen(poseStack, bufferSource, 0.0f, 0.105f, 1.0f, 0.875f, 0xA6090B10);

        renderTopBar(tv, poseStack, bufferSource, "Paused");

        drawSurface(poseStack, bufferSource, 0.245f, 0.175f, 0.755f, 0.795f, 0xF214171D, 0xFF303742);
        drawBrandMark(poseStack, bufferSource, 0.465f, 0.708f, 0.070f, color);
        drawTextCentered(poseStack, bufferSource, "PAUSED", 0.500f, 0.665f, 0xFFF4F7FA, 0.780f);
        drawTextFitCentered(poseStack, bufferSource, MENU_TITLES[game], 0.500f, 0.610f, 0xFFA8B0BC, 0.350f, 0.390f);

        String[] options = { "Resume", "Restart Game", "Back To Game Hub" };
        for (int i = 0; i < options.length; i++) {
            // Rows sit at 0.485, 0.395 and 0.305, each 0.066 tall.
            float y = 0.485f - i * 0.090f;
            boolean active = i == selected;
            int optionColor = i == 0 ? 0xFF5ED79A : (i == 1 ? 0xFFFFC857 : 0xFF55C9FF);
            drawOptionRow(poseStack, bufferSource, options[i], "", 0.295f, y, 0.705f, y + 0.066f, active, optionColor);
        }
        drawTextCentered(poseStack, bufferSource, "GAME SESSION ACTIVE", 0.500f, 0.225f, color, 0.270f);
        renderBottomHints(poseStack, bufferSource, "W/S  Choose", "R-Click / Space  Select", "B  Resume");
        renderMenuToast(tv, poseStack, bufferSource);
    }

    private void drawGameMenuOption(PoseStack poseStack, MultiBufferSource bufferSource, String text, float y, boolean active, int accent) {
        drawOptionRow(poseStack, bufferSource, text, "", 0.515f, y, 0.920f, y + 0.060f, active, accent);
    }

    private String gameHelpLineOne(int game) {
        if (game == 0) return "Move paddle with W/S. Beat the rival to 5 points.";
        if (game == 1) return "Aim with movement keys and shoot with Right Click / Space.";
        if (game == 2) return "Steer left/right, collect coins, dodge traffic.";
        if (game == 3) return "Move, jump and punch. Win the couch fight.";
        if (game == 4) return "A/D changes lanes, Right Click jumps, S slides under bats.";
        if (game == 5) return "Turn with movement keys and eat the bright food.";
        if (game == 6) return "Move the falling block, drop it, and clear full rows.";
        if (game == 7) return "Move left/right and fire upward before enemies land.";
        // These are equality tests, so checking 13 before 8 does not change the result. Any index
        // not matched, 9 included, falls through to the Memory Match text.
        if (game == 13) return "Cast at the perfect timing and build a fishing combo.";
        if (game == 8) return "Right Click or Space lifts you through the gates.";
        return "Flip two cards at a time and match every pair.";
    }

    /**
     * Same numbering and fall-through as gameHelpLineOne, so the two must be edited together.
     */
    private String gameHelpLineTwo(int game) {
        if (game == 0) return "P2 can join with another controller; otherwise AI plays.";
        if (game == 1) return "Clear all waves. Boss zombies are worth more score.";
        if (game == 2) return "Right Click / Space gives a boost. Finish distance for bonus coins.";
        if (game == 3) return "P2 can join; solo mode uses AI opponent.";
        if (game == 4) return "Collect coins, jump logs/lava and slide under flying mobs.";
        if (game == 5) return "Do not hit the walls or your own chain.";
        if (game == 6) return "Eight cleared lines completes the board.";
        if (game == 7) return "Reach 300 points before your lives run out.";
        if (game == 13) return "Perfect catches give extra score and bigger rewards.";
        if (game == 8) return "Survive long enough to hit the score target.";
        return "Fewer moves means a better reward.";
    }

    /**
     * Index 0 is green and 2 is red; 1 and any other value fall through to yellow.
     */
    private int difficultyColor(BigTVBlockEntity tv) {
        if (tv.getSelectedDifficultyIndex() == 0) return 0xFF5EFF92;
        if (tv.getSelectedDifficultyIndex() == 2) return 0xFFFF6B6B;
        return 0xFFFFC857;
    }

    private String difficultyDetailLineOne(BigTVBlockEntity tv) {
        return "Difficulty changes AI, speed, waves and rewards.";
    }

    private String difficultyDetailLineTwo(BigTVBlockEntity tv, int game) {
        // The reward tag depends on the difficulty index. Index 2 gives "+35% reward", 0 gives
        // "safer, -15% reward", and anything else "standard reward". For Mine Pong on index 2 the
        // line reads "<difficulty name> - first to <pong win score>, +35% reward".
        String reward = tv.getSelectedDifficultyIndex() == 2 ? "+35% reward" : (tv.getSelectedDifficultyIndex() == 0 ? "safer, -15% reward" : "standard reward");
        if (game == 0) return tv.getDifficultyName() + " - first to " + tv.getPongWinScore() + ", " + reward;
        if (game == 1) return tv.getDifficultyName() + " - " + tv.getZombieFinalWave() + " waves, " + reward;
        if (game == 2) return tv.getDifficultyName() + " - finish " + tv.getKartFinishDistance() + "m, " + reward;
        if (game == 3) return tv.getDifficultyName() + " - AI pressure changes, " + reward;
        if (game == 4) return tv.getDifficultyName() + " - escape " + tv.getRunnerFinishDistance() + "m, " + reward;
        if (game == 13) return tv.getDifficultyName() + " - catch target " + tv.getFishingTargetScore() + ", " + reward;
        // Games 5-9, and any index not matched above, share this generic line.
        return tv.getDifficultyName() + " - arcade pacing, " + reward;
    }

    private void renderStore(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        int selected = normalizeStoreIndex(tv.getSelectedStoreIndex());
        int selectedAccent = storeAccent(selected);

        renderOsBackdrop(tv, poseStack, bufferSource, selectedAccent, false);
        renderTopBar(tv, poseStack, bufferSource, "Store");

        drawTextFit(poseStack, bufferSource, "Store", 0.055f, 0.842f, 0xFFF4F7FA, 0.620f, 0.360f);
        drawTextFit(poseStack, bufferSource, "Games and visual themes for your console", 0.058f, 0.799f, 0xFFA8B0BC, 0.300f, 0.500f);
        drawStatusBadge(poseStack, bufferSource, "WALLET  " + tv.getGameCoins() + " C", 0.760f, 0.797f, 0.940f, 0.842f, 0xFFFFC857);
        // Shows the one-based position in display order, not the raw item index, so Fishing
        // Clicker (item 12) reads "ITEM 11/13".
        drawStatusBadge(poseStack, bufferSource, "ITEM " + (visibleStorePosition(selected) + 1) + "/" + VISIBLE_STORE_INDICES.length, 0.585f, 0.797f, 0.735f, 0.842f, selectedAccent);

        // Scroll window of visible rows, keeping the selection near the middle
        int selectedPosition = visibleStorePosition(selected);
        int visibleRows = 7;
        // Keeps the selected row fourth of seven where possible. With 13 items, position 0 shows
        // rows 0-6 and position 5 shows rows 2-8. Position 12 gives min(9, 6) = 6, so rows 6-12
        // are shown. If the list held fewer than seven items, Math.max lifts the negative bound
        // back to 0.
        int start = Math.max(0, Math.min(selectedPosition - 3, VISIBLE_STORE_INDICES.length - visibleRows));
        int end = Math.min(VISIBLE_STORE_INDICES.length, start + visibleRows);
        for (int pos = start; pos < end; pos++) {
            int itemIndex = VISIBLE_STORE_INDICES[pos];
            float y = 0.690f - (pos - start) * 0.073f;
            boolean active = itemIndex == selected;
            int color = storeAccent(itemIndex);
            drawStoreRow(tv, poseStack, bufferSource, itemIndex, y, active, color);
        }
        // The arrows appear only when rows are hidden above or below the seven-row window.
        if (start > 0) drawTextCentered(poseStack, bufferSource, "UP", 0.585f, 0.778f, 0xFFA8B0BC, 0.220f);
        if (end < VISIBLE_STORE_INDICES.length) drawTextCentered(poseStack, bufferSource, "DOWN", 0.585f, 0.190f, 0xFFA8B0BC, 0.200f);

        drawSurface(poseStack, bufferSource, 0.635f, 0.176f, 0.945f, 0.755f, 0xE614171D, 0xFF303742);
        drawFocusFrame(poseStack, bufferSource, 0.665f, 0.520f, 0.915f, 0.720f, selectedAccent);

        int previewGame = gameIndexFromStoreIndex(selected);
        // A negative result is treated as a non-game item, which gets a theme-colour gradient
        // preview instead of cover art.
        if (previewGame >= 0) {
            drawCoverBackdrop(poseStack, bufferSource, previewGame, 0.675f, 0.530f, 0.230f, 0.180f, selectedAccent);
            drawSimpleGameIcon(poseStack, bufferSource, previewGame, 0.720f, 0.565f, 0.140f, 0.110f, selectedAccent);
        } else {
            drawVerticalGradient(poseStack, bufferSource, 0.675f, 0.530f, 0.905f, 0.710f, mixColor(0xFF090B10, themeSecondary(tv), 0.18f), mixColor(0xFF0F1217, selectedAccent, 0.35f), 8);
            drawBrandMark(poseStack, bufferSource, 0.758f, 0.570f, 0.064f, selectedAccent);
            drawRectScreen(poseStack, bufferSource, 0.700f, 0.680f, 0.785f, 0.697f, selectedAccent);
            drawRectScreen(poseStack, bufferSource, 0.795f, 0.680f, 0.880f, 0.697f, themeSecondary(tv));
        }

        drawTextFit(poseStack, bufferSource, STORE_TITLES[selected], 0.665f, 0.474f, 0xFFF4F7FA, 0.480f, 0.250f);
        drawTextWrapped(poseStack, bufferSource, STORE_SUBTITLES[selected], 0.665f, 0.438f, 0xFFA8B0BC, 0.270f, 0.250f, 0.030f);
        drawTextFit(poseStack, bufferSource, storeDetailLine(tv, selected), 0.665f, 0.370f, 0xFFFFC857, 0.280f, 0.250f);
        drawStatusBadge(poseStack, bufferSource, storeStatusText(tv, selected), 0.665f, 0.315f, 0.810f, 0.360f, storeStatusColor(tv, selected));
        String storeAction = storeActionLine(tv, selected);
        // The button is greyed and tinted red only when the action text is exactly "NEED COINS",
        // so rewording that string in storeActionLine re-enables it. Putting the constant first
        // keeps a null action from throwing.
        boolean canUse = !"NEED COINS".equals(storeAction);
        drawActionButton(poseStack, bufferSource, storeAction, 0.665f, 0.215f, 0.915f, 0.282f, canUse, canUse ? selectedAccent : 0xFFFF5F6D);
        renderBottomHints(poseStack, bufferSource, "W/S  Browse", "R-Click / Space  Select", "B  Home");
        renderMenuToast(tv, poseStack, bufferSource);
    }

    private void renderSettings(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        // Clamped to 0-6 because names, values, details and actions each hold seven entries
        // indexed by this value.
        int selected = clampInt(tv.getSelectedSettingsIndex(), 0, 6);
        // This chain must stay identical to rowAccent below so the side panel colour matches the
        // highlighted row.
        int accent = selected == 0 ? 0xFF5ED79A : (selected == 1 ? 0xFF55C9FF : (selected == 2 ? themeAccent(tv) : (selected == 3 ? 0xFFFFC857 : (selected == 4 ? 0xFFFF5F6D : (selected == 5 ? 0xFFFF7061 : 0xFFA8B0BC)))));

        renderOsBackdrop(tv, poseStack, bufferSource, accent, false);
        renderTopBar(tv, poseStack, bufferSource, "Settings");

        drawText(poseStack, bufferSource, "Settings", 0.055f, 0.842f, 0xFFF4F7FA, 0.620f);
        drawTextFit(poseStack, bufferSource, "Screen, sound, players and console power", 0.058f, 0.799f, 0xFFA8B0BC, 0.300f, 0.540f);

        String[] names = { "Sound", "Screen", "Theme", "Controllers", "Disconnect", "Power Off", "Back Home" };
        // Order must match names. An empty first slot shows "P1-" and an empty second slot "AI".
        // Disconnect reads EMPTY only when both slots are absent.
        String[] values = {
                tv.isSoundEnabled() ? "ON" : "OFF",
                tv.isBrightScreen() ? "BRIGHT" : "DARK",
                themeName(tv),
                (tv.hasPlayerOne() ? "P1" : "P1-") + " / " + (tv.hasPlayerTwo() ? "P2" : "AI"),
                (!tv.hasPlayerOne() && !tv.hasPlayerTwo()) ? "EMPTY" : "READY",
                "STANDBY",
                "OPEN"
        };
        for (int i = 0; i < names.length; i++) {
            float y = 0.690f - i * 0.073f;
            boolean active = i == selected;
            int rowAccent = i == 0 ? 0xFF5ED79A : (i == 1 ? 0xFF55C9FF : (i == 2 ? themeAccent(tv) : (i == 3 ? 0xFFFFC857 : (i == 4 ? 0xFFFF5F6D : (i == 5 ? 0xFFFF7061 : 0xFFA8B0BC)))));
            drawSettingsRow(poseStack, bufferSource, names[i], values[i], y, active, rowAccent);
        }

        String[] details = {
                "Toggle audio on this TV.",
                "Use normal or bright screen.",
                "Cycle unlocked visual themes.",
                "View local and AI player slots.",
                "Clear players paired to this TV.",
                "Put the console into standby.",
                "Return to the game library."
        };
        String[] actions = {
                "TOGGLE SOUND",
                "CHANGE BRIGHTNESS",
                "CHANGE THEME",
                "VIEW PLAYER SLOTS",
                "DISCONNECT",
                "ENTER STANDBY",
                "BACK HOME"
        };
        drawSurface(poseStack, bufferSource, 0.635f, 0.176f, 0.945f, 0.755f, 0xE614171D, 0xFF303742);
        drawBrandMark(poseStack, bufferSource, 0.758f, 0.626f, 0.066f, accent);
        drawTextFitCentered(poseStack, bufferSource, names[selected], 0.790f, 0.575f, 0xFFF4F7FA, 0.480f, 0.245f);
        drawStatusBadge(poseStack, bufferSource, values[selected], 0.700f, 0.500f, 0.880f, 0.548f, accent);
        drawTextWrapped(poseStack, bufferSource, details[selected], 0.675f, 0.454f, 0xFFA8B0BC, 0.280f, 0.230f, 0.032f);

        // Sound and Screen get a toggle, and Theme shows its two colours. Controllers and
        // Disconnect show a controller glyph, while Power Off and Back Home share a fixed 72%
        // progress bar.
        if (selected == 0 || selected == 1) {
            boolean enabled = selected == 0 ? tv.isSoundEnabled() : tv.isBrightScreen();
            drawToggle(poseStack, bufferSource, 0.735f, 0.355f, 0.110f, 0.052f, enabled, accent);
            drawTextFitCentered(poseStack, bufferSource, enabled ? "ENABLED" : "DISABLED", 0.790f, 0.330f, enabled ? accent : 0xFF6F7885, 0.240f, 0.150f);
        } else if (selected == 2) {
            drawRectScreen(poseStack, bufferSource, 0.690f, 0.360f, 0.785f, 0.394f, themeAccent(tv));
            drawRectScreen(poseStack, bufferSource, 0.795f, 0.360f, 0.890f, 0.394f, themeSecondary(tv));
        } else if (selected == 3 || selected == 4) {
            drawControllerGlyph(poseStack, bufferSource, 0.720f, 0.325f, 0.140f, 0.095f, accent);
        } else {
            drawProgressBar(poseStack, bufferSource, 0.690f, 0.370f, 0.200f, 0.016f, 0.720f, accent);
        }
        drawActionButton(poseStack, bufferSource, actions[selected], 0.665f, 0.215f, 0.915f, 0.282f, true, accent);
        renderBottomHints(poseStack, bufferSource, "W/S  Choose", "R-Click / Space  Change", "B  Home");
        renderMenuToast(tv, poseStack, bufferSource);
    }

    private void renderPsBackground(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        int selected = normalizeMenuIndex(tv.getSelectedMenuIndex());
        // Unlike the launch and pause menus, this index is not filtered to games. Store, Player
        // Profile and Settings tint the backdrop with their own MENU_COLORS entry.
        renderOsBackdrop(tv, poseStack, bufferSource, MENU_COLORS[selected], false);
    }

    private void renderTopBar(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, String activeTab) {
        int accent = themeAccent(tv);
        int secondary = themeSecondary(tv);
        // The GAMES tab stays lit on the hub and pause screens too. Every tab matches by exact
        // string, so "Leaderboard" lights SCORES and an unknown name lights none.
        boolean gamesActive = activeTab.equals("Games") || activeTab.equals("Game Hub") || activeTab.equals("Paused");

        drawSoftRect(poseStack, bufferSource, 0.035f, 0.885f, 0.965f, 0.958f, 0.020f, 0xE6101319);
        drawRectScreen(poseStack, bufferSource, 0.055f, 0.883f, 0.945f, 0.888f, withAlpha(accent, 190));
        drawBrandMark(poseStack, bufferSource, 0.050f, 0.901f, 0.042f, accent);
        drawTextFit(poseStack, bufferSource, "CraftStation", 0.105f, 0.933f, 0xFFF4F7FA, 0.390f, 0.165f);
        drawTab(poseStack, bufferSource, "GAMES", 0.286f, gamesActive, accent);
        drawTab(poseStack, bufferSource, "STORE", 0.385f, activeTab.equals("Store"), secondary);
        drawTab(poseStack, bufferSource, "SCORES", 0.484f, activeTab.equals("Leaderboard"), 0xFFFFC857);
        drawTab(poseStack, bufferSource, "SETTINGS", 0.595f, activeTab.equals("Settings"), accent);

        drawStatusBadge(poseStack, bufferSource, "C " + tv.getGameCoins(), 0.725f, 0.899f, 0.835f, 0.943f, 0xFFFFC857);
        drawTextFitRight(poseStack, bufferSource, getClockText(tv), 0.940f, 0.930f, 0xFFF4F7FA, 0.380f, 0.085f);
    }

}
