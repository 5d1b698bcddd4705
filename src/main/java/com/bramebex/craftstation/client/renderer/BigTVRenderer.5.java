package com.bramebex.craftstation.client.renderer;
import com.bramebex.craftstation.blockentity.BigTVBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;

/**
 * Draws every TV screen in normalised 0..1 coordinates with y increasing upward. Hints sit near y
 * 0.04 and the header near 0.93.
 */
public class BigTVRenderer implements BlockEntityRenderer<BigTVBlockEntity> {

    /**
     * Indexed by game number. Game 13 appears on the leaderboard, so the array needs at least 14
     * entries. Index 11 doubles as the leaderboard accent.
     */
    private static final int[] MENU_COLORS = {0xFF48B9FF, 0xFFFF6B6B, 0xFFFFC857, 0xFF9B7BFF,
        0xFF4ADE80, 0xFF66E36D, 0xFFFFD36E, 0xFF73D7FF,
        0xFFFF8AC7, 0xFFB8A2FF, 0xFF5EFF92, 0xFF6BE7FF, 0xFFFFFFFF, 0xFF37D6C6};

    private void drawSettingsRow(PoseStack poseStack, MultiBufferSource bufferSource,
                                 String name, String value, float y, boolean active, int accent) {
        // Rows are 0.062 tall and always span x 0.055 to 0.605, so callers only choose the
        // baseline y.
        float rowH = 0.062F;
        drawOptionRow(poseStack, bufferSource, name, value, 0.055F, y, 0.605F, y + rowH,
            active, accent);
    }

    private void renderBottomHints(PoseStack poseStack, MultiBufferSource bufferSource,
                                   String left, String center, String right) {
        String leftHint = left == null ? "" : left;
        String centerHint = center == null ? "" : center;
        String rightHint = right == null ? "" : right;
        // Null hints count as empty. If all three are empty, not even the hint bar is drawn.
        if (leftHint.isEmpty() && centerHint.isEmpty() && rightHint.isEmpty()) {
            return;
        }

        drawSoftRect(poseStack, bufferSource, 0.035F, 0.040F, 0.965F, 0.108F, 0.018F,
            0xE6101319);
        drawSoftRect(poseStack, bufferSource, 0.052F, 0.060F, 0.062F, 0.088F, 0.004F,
            0xFF55C9FF);
        drawTextFit(poseStack, bufferSource, leftHint, 0.074F, 0.084F, 0xFFA8B0BC, 0.27F, 0.255F);

        drawSoftRect(poseStack, bufferSource, 0.356F, 0.060F, 0.366F, 0.088F, 0.004F,
            0xFF5ED79A);
        drawTextFitCentered(poseStack, bufferSource, centerHint,
            0.515F, 0.084F, 0xFFF4F7FA, 0.28F, 0.275F);

        drawSoftRect(poseStack, bufferSource, 0.744F, 0.060F, 0.754F, 0.088F, 0.004F,
            0xFFFF7061);
        drawTextFitRight(poseStack, bufferSource, rightHint,
            0.938F, 0.084F, 0xFFA8B0BC, 0.27F, 0.170F);
    }

    private void drawSystemToast(PoseStack poseStack, MultiBufferSource bufferSource, String title,
                                 String message, int accent, float y) {
        // The toast box is 0.080 tall above y, and the accent bar sits 0.014 inside it top and
        // bottom.
        drawSurface(poseStack, bufferSource, 0.630F, y, 0.945F, y + 0.080F,
            0xF01D222A, 0xFF303742);
        drawSoftRect(poseStack, bufferSource, 0.645F, y + 0.014F, 0.658F, y + 0.066F,
            0.005F, accent);
        drawTextFit(poseStack, bufferSource, title, 0.673F, y + 0.058F, accent, 0.24F, 0.247F);
        drawTextFit(poseStack, bufferSource, message, 0.673F, y + 0.028F, 0xFFF4F7FA,
            0.31F, 0.247F);
    }

    private void renderMenuToast(BigTVBlockEntity tv, PoseStack poseStack,
                                 MultiBufferSource bufferSource) {
        // The menu toast shows only while its message ticks are positive.
        if (tv.getMenuMessageTicks() <= 0) {
            return;
        }
        String message = tv.getLastResultLabel();
        // Mode 4 is the settings screen: describe the setting that was just changed
        if (tv.getMode() == 4) {
            // Indices 5 and 6 and anything unmatched fall through to the generic SETTING UPDATED
            // text.
            message = switch (clampInt(tv.getSelectedSettingsIndex(), 0, 6)) {
                case 0 -> tv.isSoundEnabled() ? "SOUND ENABLED" : "SOUND DISABLED";
                case 1 -> tv.isBrightScreen() ? "BRIGHT SCREEN" : "NORMAL SCREEN";
                case 2 -> "THEME  " + themeName(tv);
                case 3 -> "PLAYER SLOTS SHOWN";
                case 4 -> "CONTROLLERS OFFLINE";
                default -> "SETTING UPDATED";
            };
        }
        // In settings the toast uses the theme accent. Everywhere else it uses the fixed green.
        int accent = tv.getMode() == 4 ? themeAccent(tv) : 0xFF5ED79A;
        drawSystemToast(poseStack, bufferSource, tv.getMode() == 4
            ? "SETTINGS" : "CRAFTSTATION", message, accent, 0.665F);
    }

    private void renderLeaderboard(BigTVBlockEntity tv, PoseStack poseStack,
                                   MultiBufferSource bufferSource) {
        int accent = MENU_COLORS[11];
        renderOsBackdrop(tv, poseStack, bufferSource, accent, false);
        renderTopBar(tv, poseStack, bufferSource, "Leaderboard");

        drawTextFit(poseStack, bufferSource, "Top Scores", 0.055F, 0.842F, 0xFFF4F7FA,
            0.62F, 0.390F);
        drawTextFit(poseStack, bufferSource, "Best results saved locally on this TV",
            0.058F, 0.799F, 0xFFA8B0BC, 0.30F, 0.500F);
        // The sofa-mode badge shows only while sofa ticks are positive.
        if (tv.getSofaModeTicks() > 0) {
            drawStatusBadge(poseStack, bufferSource, "SOFA MODE",
                0.785F, 0.797F, 0.940F, 0.842F, 0xFF5ED79A);
        }

        drawSurface(poseStack, bufferSource, 0.055F, 0.640F, 0.300F, 0.755F,
            0xE614171D, 0xFF303742);
        drawStatusBadge(poseStack, bufferSource, "P1",
            0.075F, 0.690F, 0.130F, 0.733F, tv.hasPlayerOne() ? 0xFF5ED79A : 0xFF6F7885);
        drawTextFit(poseStack, bufferSource, tv.hasPlayerOne()
                ? tv.getPlayerOneName() : "OPEN SLOT",
            0.150F, 0.718F, tv.hasPlayerOne() ? 0xFFF4F7FA : 0xFFA8B0BC,
            0.34F, 0.125F);

        drawSurface(poseStack, bufferSource, 0.320F, 0.640F, 0.565F, 0.755F,
            0xE614171D, 0xFF303742);
        drawStatusBadge(poseStack, bufferSource, "P2",
            0.340F, 0.690F, 0.395F, 0.733F,
            tv.hasPlayerTwo() ? 0xFF55C9FF : 0xFF6F7885);
        drawTextFit(poseStack, bufferSource, tv.hasPlayerTwo()
                ? tv.getPlayerTwoName() : "AI / OPEN",
            0.415F, 0.718F, tv.hasPlayerTwo() ? 0xFFF4F7FA : 0xFFA8B0BC,
            0.34F, 0.125F);

        drawSurface(poseStack, bufferSource, 0.585F, 0.640F, 0.945F, 0.755F,
            0xE614171D, 0xFF303742);
        drawTextFit(poseStack, bufferSource, "TV PROFILE", 0.610F, 0.723F,
            0xFFA8B0BC, 0.27F, 0.120F);
        drawTextFit(poseStack, bufferSource, tv.getTotalGamesPlayed() + " GAMES",
            0.610F, 0.680F, 0xFFF4F7FA, 0.34F, 0.100F);
        // The trophy total of 10 is fixed here, not read from the TV.
        drawTextFit(poseStack, bufferSource, tv.getAchievementCount() + "/10 TROPHIES",
            0.725F, 0.680F, 0xFFFFC857, 0.30F, 0.115F);
        drawStatusBadge(poseStack, bufferSource, tv.getGameCoins() + " C",
            0.850F, 0.665F, 0.925F, 0.710F, 0xFFFFC857);

        drawSurface(poseStack, bufferSource, 0.055F, 0.140F, 0.945F, 0.610F,
            0xE614171D, 0xFF303742);
        drawTextFit(poseStack, bufferSource, "GAME", 0.080F, 0.575F, 0xFF6F7885, 0.25F, 0.160F);
        drawTextFitRight(poseStack, bufferSource, "PLAYER  SCORE", 0.920F, 0.575F,
            0xFF6F7885, 0.25F, 0.180F);
        drawRectScreen(poseStack, bufferSource, 0.080F, 0.548F, 0.920F, 0.553F,
            withAlpha(accent, 150));

        // Game indices shown in the leaderboard, laid out in two columns of six
        int[] games = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 13};
        for (int i = 0; i < games.length; i++) {
            int game = games[i];
            float x = i < 6 ? 0.080F : 0.515F;
            // Rows step down 0.060 from 0.492. Entry 6 restarts at the top of the right column, so
            // the right column holds five entries.
            float y = 0.492F - (i % 6) * 0.060F;
            drawCompactLeaderboardRow(tv, poseStack, bufferSource, game, x, y,
                MENU_COLORS[game]);
        }

        renderBottomHints(poseStack, bufferSource, "A/D  Navigate", "R-Click  Home", "B  Home");
        renderMenuToast(tv, poseStack, bufferSource);
    }

    private void drawCompactLeaderboardRow(BigTVBlockEntity tv, PoseStack poseStack,
                                           MultiBufferSource bufferSource, int game, float x,
                                           float y, int accent) {
        int score = tv.getLeaderboardScore(game);
        String name = tv.getLeaderboardName(game);
        // A score of zero or less counts as no score, and the stored name is not shown.
        boolean hasScore = score > 0;
        drawSoftRect(poseStack, bufferSource, x, y, x + 0.405F, y + 0.046F, 0.010F,
            hasScore ? 0xC41B2028 : 0x8C14171D);
        drawSoftRect(poseStack, bufferSource, x + 0.008F, y + 0.010F, x + 0.020F,
            y + 0.036F, 0.004F, hasScore ? accent : 0xFF6F7885);
        drawTextFit(poseStack, bufferSource, shortMenuTitle(game), x + 0.032F,
            y + 0.032F, hasScore ? 0xFFF4F7FA : 0xFFA8B0BC, 0.26F, 0.145F);
        drawTextFitRight(poseStack, bufferSource, hasScore
            ? name + "  " + score : "NO SCORE", x + 0.392F, y + 0.032F,
            hasScore ? 0xFFFFC857 : 0xFF6F7885, 0.24F, 0.205F);
    }

    private void renderAchievementToast(BigTVBlockEntity tv, PoseStack poseStack,
                                        MultiBufferSource bufferSource) {
        // Trophy toasts are held back during boot. They appear once boot ticks reach zero,
        // provided their own ticks are still positive.
        if (tv.getAchievementToastTicks() <= 0 || tv.getBootTicks() > 0) {
            return;
        }
        // When a menu toast is showing, the trophy toast moves up by 0.092. That is the 0.080
        // toast height plus a 0.012 gap, so the two stack instead of overlapping.
        float y = tv.getMenuMessageTicks() > 0 ? 0.573F : 0.665F;
        drawSystemToast(poseStack, bufferSource, "TROPHY UNLOCKED",
            tv.getAchievementToastText(), 0xFFFFC857, y);
    }

    private void renderStandbyScreen(BigTVBlockEntity tv, PoseStack poseStack,
                                     MultiBufferSource bufferSource) {
        int tick = tv.getIdleAnimationTicks();
        // pulse runs from 0 to 1 with a period of about 63 ticks (2π / 0.1). The mix weight
        // therefore never exceeds 0.22.
        float pulse = 0.5F + 0.5F * (float) Math.sin(tick * 0.100F);
        int accent = mixColor(0xFFFF7061, 0xFF55C9FF, pulse * 0.22F);

        drawVerticalGradient(poseStack, bufferSource, 0.0F, 0.0F, 1.0F, 1.0F,
            0xFF050608, 0xFF0C0E12, 12);
        drawTextFitRight(poseStack, bufferSource, getClockText(tv),
            0.935F, 0.925F, withAlpha(0xFFA8B0BC, 185), 0.38F, 0.125F);
        drawSoftRect(poseStack, bufferSource, 0.405F, 0.555F, 0.595F, 0.745F, 0.055F,
            withAlpha(accent, 16 + Math.round(pulse * 16.0F)));
        drawBrandMark(poseStack, bufferSource, 0.455F, 0.605F, 0.090F, withAlpha(accent, 190));
        drawTextCentered(poseStack, bufferSource, "CRAFTSTATION",
            0.500F, 0.525F, 0xFFA8B0BC, 0.440F);
        drawStatusBadge(poseStack, bufferSource, "STANDBY", 0.405F, 0.430F, 0.595F, 0.480F,
            accent);
        drawControllerGlyph(poseStack, bufferSource, 0.435F, 0.275F, 0.130F, 0.090F, accent);
        drawTextCentered(poseStack, bufferSource, "R-CLICK CONTROLLER TO WAKE",
            0.500F, 0.225F, 0xFF6F7885, 0.300F);
    }

    private void renderNoConsoleScreen(BigTVBlockEntity tv, PoseStack poseStack,
                                       MultiBufferSource bufferSource) {
        int tick = tv.getIdleAnimationTicks();
        // search swings between 0.22 and 0.78, so Math.round(search * 5) lights 1 dot at the low
        // end (1.1) and 4 at the high end (3.9). The row never goes fully dark or fully lit.
        float search = 0.22F + 0.56F * (0.5F + 0.5F * (float) Math.sin(tick * 0.130F));
        renderOsBackdrop(tv, poseStack, bufferSource, 0xFFFFC857, false);
        drawBrandMark(poseStack, bufferSource, 0.055F, 0.895F, 0.050F, 0xFFFFC857);
        drawTextFit(poseStack, bufferSource, "CraftStation", 0.120F, 0.930F,
            0xFFF4F7FA, 0.43F, 0.250F);
        drawTextFitRight(poseStack, bufferSource, getClockText(tv), 0.935F, 0.928F,
            0xFFA8B0BC, 0.36F, 0.120F);

        drawSurface(poseStack, bufferSource, 0.155F, 0.190F, 0.845F, 0.825F,
            0xE614171D, 0xFF303742);
        drawConsoleGlyph(poseStack, bufferSource, 0.245F, 0.565F, 0.190F, 0.145F, 0xFFFFC857);
        drawControllerGlyph(poseStack, bufferSource, 0.570F, 0.565F, 0.180F, 0.135F, 0xFF55C9FF);
        // Searching indicator: dots light up as the search value pulses
        for (int i = 0; i < 5; i++) {
            float x = 0.445F + i * 0.026F;
            drawSoftRect(poseStack, bufferSource, x, 0.625F, x + 0.012F, 0.637F, 0.005F,
                withAlpha(i < Math.round(search * 5.0F) ? 0xFFFFC857 : 0xFF6F7885, 190));
        }

        drawTextCentered(poseStack, bufferSource, "CONSOLE NOT FOUND",
            0.500F, 0.500F, 0xFFF4F7FA, 0.680F);
        drawTextFitCentered(poseStack, bufferSource, "Place a CraftStation Console within 6 blocks",
            0.500F, 0.430F, 0xFFA8B0BC, 0.340F, 0.560F);
        drawTextFitCentered(poseStack, bufferSource, "The TV will connect automatically",
            0.500F, 0.380F, 0xFF6F7885, 0.290F, 0.480F);
        drawActionButton(poseStack, bufferSource, "SEARCHING FOR CONSOLE",
            0.330F, 0.250F, 0.670F, 0.315F, false, 0xFFFFC857);
    }

    private void renderBootOverlay(BigTVBlockEntity tv, PoseStack poseStack,
                                   MultiBufferSource bufferSource) {
        int ticks = tv.getBootTicks();
        // Boot runs for 70 ticks; progress goes from 0 to 1 as the remaining ticks count down
        float progress = clampFloat((70.0F - ticks) / 70.0F, 0.0F, 1.0F);
        // Smoothstep easing (3p² - 2p³) starts and ends slowly. For example, progress 0.25 gives
        // 0.156 and 0.5 stays 0.5.
        float ease = progress * progress * (3.0F - 2.0F * progress);
        int accent = themeAccent(tv);
        int secondary = themeSecondary(tv);
        int tick = tv.getIdleAnimationTicks();
        // Adding progress * 24 shifts the pulse phase as the boot advances, on top of the idle
        // tick.
        float pulse = 0.5F + 0.5F * (float) Math.sin((tick + progress * 24.0F) * 0.160F);
        // Stage text switches on linear progress, not on the eased bar value.
        String stage = progress < 0.34F
            ? "STARTING CONSOLE"
            : (progress < 0.72F ? "LOADING LOCAL PROFILE" : "PREPARING YOUR LIBRARY");

        renderOsBackdrop(tv, poseStack, bufferSource, accent, false);
        // Drawn after the backdrop so the 0x50-alpha black dims it behind the boot content.
        drawRectScreen(poseStack, bufferSource, 0.0F, 0.0F, 1.0F, 1.0F, 0x50000000);
        drawSoftRect(poseStack, bufferSource, 0.390F, 0.560F, 0.610F, 0.780F, 0.070F,
            withAlpha(accent, 18 + Math.round(pulse * 22.0F)));
        drawSoftRect(poseStack, bufferSource, 0.420F, 0.590F, 0.580F, 0.750F, 0.052F,
            withAlpha(secondary, 16 + Math.round(pulse * 16.0F)));
        drawBrandMark(poseStack, bufferSource, 0.455F, 0.625F, 0.090F, accent);
        drawTextCentered(poseStack, bufferSource, "CRAFTSTATION",
            0.500F, 0.535F, 0xFFF4F7FA, 0.720F);
        drawTextCentered(poseStack, bufferSource, stage,
            0.500F, 0.475F, withAlpha(secondary, 230), 0.320F);

        drawSurface(poseStack, bufferSource, 0.245F, 0.245F, 0.755F, 0.410F,
            0xE614171D, 0xFF303742);
        drawProgressBar(poseStack, bufferSource, 0.285F, 0.325F, 0.430F, 0.020F,
            ease, accent);
        drawTextFit(poseStack, bufferSource, "SYSTEM", 0.285F, 0.292F, 0xFF6F7885,
            0.240F, 0.100F);
        drawTextFitRight(poseStack, bufferSource,
            Math.round(ease * 100.0F) + "%", 0.715F, 0.292F, 0xFFF4F7FA, 0.340F, 0.080F);

        // Badge thresholds are on linear progress, separate from the stage-text thresholds (0.34 /
        // 0.72). CORE turns green after 0.22 * 70 ≈ 15.4 elapsed ticks.
        int coreColor = progress >= 0.22F ? 0xFF5ED79A : 0xFF6F7885;
        int profileColor = progress >= 0.58F ? 0xFF5ED79A : 0xFF6F7885;
        int libraryColor = progress >= 0.88F ? 0xFF5ED79A : 0xFF6F7885;
        drawStatusBadge(poseStack, bufferSource, "CORE",
            0.285F, 0.365F, 0.405F, 0.397F, coreColor);
        drawStatusBadge(poseStack, bufferSource, "PROFILE",
            0.440F, 0.365F, 0.560F, 0.397F, profileColor);
        drawStatusBadge(poseStack, bufferSource, "LIBRARY",
            0.595F, 0.365F, 0.715F, 0.397F, libraryColor);
    }

    private void renderSelectFlash(BigTVBlockEntity tv, PoseStack poseStack,
                                   MultiBufferSource bufferSource) {
        int accent = themeAccent(tv);
        // Alpha grows by 9 per select-flash tick. It stays within a byte only for 0 to 25 ticks
        // (26 + 25 * 9 = 251).
        int alpha = 26 + tv.getSelectFlashTicks() * 9;
        int flash = withAlpha(accent, alpha);
        float inset = 0.032F;
        float length = 0.105F;
        float stroke = 0.008F;

        // Corner brackets: two strokes per corner
        drawRectScreen(poseStack, bufferSource, inset, inset, inset + length, inset + stroke, flash);
        drawRectScreen(poseStack, bufferSource, inset, inset, inset + stroke, inset + length, flash);
        // Bottom-right bracket.
        drawRectScreen(poseStack, bufferSource, 1.0F - inset - length, inset, 1.0F - inset, inset + stroke, flash);
        drawRectScreen(poseStack, bufferSource, 1.0F - inset - stroke, inset, 1.0F - inset, inset + length, flash);
        // Top-left bracket.
        drawRectScreen(poseStack, bufferSource, inset, 1.0F - inset - stroke, inset + length, 1.0F - inset, flash);
        drawRectScreen(poseStack, bufferSource, inset, 1.0F - inset - length, inset + stroke, 1.0F - inset, flash);
        // Top-right bracket.
        drawRectScreen(poseStack, bufferSource, 1.0F - inset - length, 1.0F - inset - stroke, 1.0F - inset, 1.0F - inset, flash);
        drawRectScreen(poseStack, bufferSource, 1.0F - inset - stroke, 1.0F - inset - length, 1.0F - inset, 1.0F - inset, flash);
    }

    private void renderPong(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, boolean finished) {
        int p1Color = 0xFF55E6A5;
        int p2Color = 0xFFFFC857;
        int tick = tv.getIdleAnimationTicks();
        renderGameBackdrop(poseStack, bufferSource, 0xFF05070C, 0xFF10192A, 0xFF55C9FF, tick);
        drawSurface(poseStack, bufferSource, 0.035F, 0.120F, 0.965F, 0.858F,
            0xD90A101B, 0xFF253247);
        // Seven faint guide lines alternate between player colours from y 0.170 to 0.758, at alpha
        // 13.
        for (int i = 0; i < 7; i++) {
            float y = 0.170F + i * 0.098F;
            drawRectScreen(poseStack, bufferSource, 0.065F, y, 0.935F, y + 0.003F,
                withAlpha(i % 2 == 0 ? p1Color : p2Color, 13));
        }
        // Dashed center line
        for (int i = 0; i < 8; i++) {
            // Eight dashes, each 0.044 tall and spaced every 0.088, give a half-on pattern from
            // 0.150 to 0.810.
            float y1 = 0.150F + i * 0.088F;
            drawSoftRect(poseStack, bufferSource, 0.495F, y1, 0.505F, y1 + 0.044F,
                0.004F, 0xFF485468);
        }

        // Game coordinates (0.08..0.92) are mapped into the court area of the screen
        float paddleH = 0.182F;
        // Game Y from 0.08 to 0.92 maps onto the court, 0.170 to 0.840. For example, 0.5 becomes
        // 0.170 + 0.5 * 0.670 = 0.505. Values outside that range pin to the edges.
        float paddleOneY = 0.170F + clampFloat((tv.getPaddleOneY() - 0.080F) / 0.840F, 0.0F, 1.0F) * 0.670F;
        float paddleTwoY = 0.170F + clampFloat((tv.getPaddleTwoY() - 0.080F) / 0.840F, 0.0F, 1.0F) * 0.670F;
        drawGlowRect(poseStack, bufferSource, 0.068F, paddleOneY - paddleH / 2.0F,
            0.092F, paddleOneY + paddleH / 2.0F, p1Color);
        drawGlowRect(poseStack, bufferSource, 0.908F, paddleTwoY - paddleH / 2.0F,
            0.932F, paddleTwoY + paddleH / 2.0F, p2Color);

        float ballSize = 0.038F;
        float ballY = 0.170F + clampFloat((tv.getBallY() - 0.080F) / 0.840F, 0.0F, 1.0F) * 0.670F;
        // Only the ball's Y is remapped. Its X is drawn directly in screen units.
        drawSoftRect(poseStack, bufferSource, tv.getBallX() - 0.030F, ballY - 0.030F,
            tv.getBallX() + 0.030F, ballY + 0.030F, 0.014F, 0x2655C9FF);
        drawGlowRect(poseStack, bufferSource, tv.getBallX() - ballSize / 2.0F,
            ballY - ballSize / 2.0F, tv.getBallX() + ballSize / 2.0F,
            ballY + ballSize / 2.0F, 0xFFF4F7FA);

        // The serve countdown is hidden once the match has finished.
        if (tv.getRoundPauseTicks() > 0 && !finished) {
            drawSurface(poseStack, bufferSource, 0.350F, 0.405F, 0.650F, 0.590F,
                0xF01D222A, 0xFF43536A);
            // Integer division buckets the pause into 8-tick steps: 1-8 shows GO!, 9-16 shows 2,
            // 17-24 shows 3, and 25 or more shows READY.
            int step = Math.max(0, (tv.getRoundPauseTicks() - 1) / 8);
            String count = step >= 3 ? "READY" : (step == 2 ? "3" : (step == 1 ? "2" : "GO!"));
            // The two-line-height READY and 3 labels use a smaller scale than 2 and GO!.
            drawTextCentered(poseStack, bufferSource, count, 0.500F, 0.535F,
                0xFFF4F7FA, step >= 2 ? 0.920F : 1.100F);
            drawTextCentered(poseStack, bufferSource, "NEXT SERVE", 0.500F, 0.465F,
                0xFFA8B0BC, 0.300F);
        }

        renderGameHud(poseStack, bufferSource, "MINE PONG",
            "FIRST TO " + tv.getPongWinScore() + " - " + tv.getDifficultyName(),
            "P1 " + tv.getScoreOne() + "  |  " + tv.getScoreTwo() + " P2",
            p1Color, difficultyColor(tv));
        drawStatusBadge(poseStack, bufferSource, "P1", 0.060F, 0.790F, 0.135F, 0.835F, p1Color);
        drawStatusBadge(poseStack, bufferSource, "P2", 0.865F, 0.790F, 0.940F, 0.835F, p2Color);

        if (finished) {
            renderWinnerOverlay(tv, poseStack, bufferSource);
        } else {
            renderBottomHints(poseStack, bufferSource, "W/S: move", "P: pause", "B: menu");
        }
    }

    private void renderWinnerOverlay(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        // Only a human in the winning slot counts as a player victory. A slot-2 win with no second
        // player is the AI's.
        boolean playerVictory = tv.getWinningSlot() == 1
            || (tv.getWinningSlot() == 2 && tv.hasPlayerTwo());
        // Any winning slot other than 1 is labelled as P2 or the AI, whichever holds slot 2.
        String winner = tv.getWinningSlot() == 1 ? "P1 WINS" : (tv.hasPlayerTwo() ? "P2 WINS" : "AI WINS");
        // These colours must match p1Color and p2Color in renderPong so the banner matches the
        // paddles.
        int winnerColor = tv.getWinningSlot() == 1 ? 0xFF55E6A5 : 0xFFFFC857;
        renderArcadeFinished(tv, poseStack, bufferSource, winner,
            "FINAL  " + tv.getScoreOne() + " - " + tv.getScoreTwo(),
            tv.getDifficultyName(), playerVictory, winnerColor);
    }
}
