package com.bramebex.craftstation.client.renderer;
import com.bramebex.craftstation.blockentity.BigTVBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;

public class BigTVRenderer implements BlockEntityRenderer<BigTVBlockEntity> {

    /**
     * Accent colours in ARGB, all fully opaque. Each game picks its accent by a fixed index, so
     * reordering this table changes those accents.
     */
    private static final int[] MENU_COLORS = {
            0xFF48B9FF, 0xFFFF6B6B, 0xFFFFC857, 0xFF9B7BFF,
            0xFF4ADE80, 0xFF66E36D, 0xFFFFD36E, 0xFF73D7FF,
            0xFFFF8AC7, 0xFFB8A2FF, 0xFF5EFF92, 0xFF6BE7FF,
            0xFFFFFFFF, 0xFF37D6C6
    };

    /**
     * Draws one frame of Flappy Craft from the block entity's state: backdrop, scrolling skyline,
     * ground, pipes, bird, then the HUD. Later draws cover earlier ones.
     */
    private void renderFlappyCraft(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, boolean finished) {
        int accent = MENU_COLORS[8];
        int tick = tv.getIdleAnimationTicks();

        renderGameBackdrop(poseStack, bufferSource, 0xFF071018, 0xFF243A53, accent, tick);
        drawSurface(poseStack, bufferSource, 0.035F, 0.120F, 0.965F, 0.860F, 0xC90B1824, 0xFF31485A);

        for (int i = 0; i < 8; i++) {
            // Shifts the skyline left by up to 0.054 over 28 ticks, then snaps back. The shift is
            // smaller than the 0.135 spacing, so the row never runs out of blocks.
            float x = 0.045F + i * 0.135F - ((tick % 28) * 0.002F);
            // Heights cycle by i % 3 through 0, 0.014 and 0.028 above the base.
            float h = 0.025F + (i % 3) * 0.014F;
            drawSoftRect(poseStack, bufferSource, x, 0.650F + h, x + 0.095F, 0.680F + h, 0.012F, 0x2637D6C6);
        }

        drawRectScreen(poseStack, bufferSource, 0.040F, 0.125F, 0.960F, 0.170F, 0xFF10261B);
        drawRectScreen(poseStack, bufferSource, 0.040F, 0.170F, 0.960F, 0.195F, 0xFF1B3A29);

        for (int i = 0; i < 4; i++) {
            if (!tv.isFlappyPipeActive(i)) continue;
            float x = tv.getFlappyPipeX(i);
            float rawGap = tv.getFlappyPipeGapY(i);
            // Maps the pipe's gap centre from the game's 0.070..0.890 range onto 0.205..0.815 on
            // screen, which keeps it above the grass strip that ends at 0.195. For example, a raw
            // value of 0.480 gives 0.5 of the range and lands at 0.510. Clamping keeps
            // out-of-range values inside the play area.
            float gap = 0.205F + clampFloat((rawGap - 0.070F) / 0.820F, 0.0F, 1.0F) * 0.610F;
            // Each pipe leaves a 0.160-tall opening, from gap - 0.080 to gap + 0.080. The caps
            // fill the 0.026 just outside that opening, and the bodies run from there to the
            // ground and to the ceiling.
            drawSoftRect(poseStack, bufferSource, x - 0.045F, 0.195F, x + 0.045F, gap - 0.080F, 0.008F, 0xFF1D4637);
            drawRectScreen(poseStack, bufferSource, x - 0.035F, 0.200F, x + 0.035F, gap - 0.105F, 0xFF5ED79A);
            drawGlowRect(poseStack, bufferSource, x - 0.047F, gap - 0.106F, x + 0.047F, gap - 0.080F, 0xFF79F0AC);
            drawGlowRect(poseStack, bufferSource, x - 0.047F, gap + 0.080F, x + 0.047F, gap + 0.106F, 0xFF79F0AC);
            drawRectScreen(poseStack, bufferSource, x - 0.035F, gap + 0.105F, x + 0.035F, 0.850F, 0xFF5ED79A);
            drawSoftRect(poseStack, bufferSource, x - 0.045F, gap + 0.080F, x + 0.045F, 0.850F, 0.008F, 0x241D4637);
        }

        float rawBirdY = tv.getFlappyY();
        // The bird uses the same mapping as the pipe gaps, so it lines up with the openings on
        // screen. A raw value of 0.070 or lower sits at 0.205.
        float birdY = 0.205F + clampFloat((rawBirdY - 0.070F) / 0.820F, 0.0F, 1.0F) * 0.610F;
        drawSoftRect(poseStack, bufferSource, 0.238F, birdY - 0.040F, 0.345F, birdY + 0.058F, 0.020F, withAlpha(accent, 42));
        drawSoftRect(poseStack, bufferSource, 0.250F, birdY - 0.025F, 0.307F, birdY + 0.027F, 0.014F, accent);
        // Flips the wing every 3 ticks: ticks 0 to 2 are up, 3 to 5 are down, so one full cycle
        // takes 6 ticks.
        float wingLift = ((tick / 3) % 2 == 0) ? 0.020F : -0.006F;
        drawSoftRect(poseStack, bufferSource, 0.268F, birdY + wingLift, 0.294F, birdY + 0.046F + wingLift, 0.008F, 0xFFF4F7FA);
        drawRectScreen(poseStack, bufferSource, 0.305F, birdY - 0.004F, 0.337F, birdY + 0.014F, 0xFFFFC857);
        drawSoftRect(poseStack, bufferSource, 0.286F, birdY + 0.005F, 0.296F, birdY + 0.015F, 0.003F, 0xFF090B10);

        // 180 is the target score, so 90 points fills half the meter. It must match the "/180" in
        // the HUD line below.
        drawHudMeter(poseStack, bufferSource, 0.690F, 0.835F, 0.245F, tv.getFlappyScore() / 180.0F, accent);
        renderGameHud(poseStack, bufferSource, "FLAPPY CRAFT", "LIVES " + tv.getFlappyLives(), "SCORE " + tv.getFlappyScore() + "/180", accent, 0xFF5ED79A);

        // When the game is finished, the result panel replaces the control hints.
        if (finished) {
            renderArcadeFinished(tv, poseStack, bufferSource, tv.isFlappyVictory() ? "FLIGHT COMPLETE" : "FLIGHT ENDED", "SCORE  " + tv.getFlappyScore(), "LIVES  " + tv.getFlappyLives(), tv.isFlappyVictory(), accent);
        } else {
            renderBottomHints(poseStack, bufferSource, "Space: flap", "P: pause", "B: menu");
        }
    }

    private void renderMemoryMatch(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, boolean finished) {
        int accent = MENU_COLORS[9];
        renderGameBackdrop(poseStack, bufferSource, 0xFF08060F, 0xFF251938, accent, tv.getIdleAnimationTicks());
        drawSurface(poseStack, bufferSource, 0.145F, 0.175F, 0.855F, 0.800F, 0xC90C0B14, 0xFF463657);
        renderGameHud(poseStack, bufferSource, "MEMORY MATCH", "PAIRS " + tv.getMemoryMatches() + "/6", "MOVES " + tv.getMemoryMoves(), accent, 0xFF5ED79A);

        float cardW = 0.135F;
        float cardH = 0.145F;
        float startX = 0.205F;
        float startY = 0.245F;
        // Draws 12 cards in a 4x3 grid, six pairs. For example, index 5 is column 1, row 1, at x =
        // 0.360 and y = 0.415. The 0.155 and 0.170 steps leave gaps of 0.020 and 0.025 between the
        // cards.
        for (int i = 0; i < 12; i++) {
            int col = i % 4;
            int row = i / 4;
            float x = startX + col * 0.155F;
            float y = startY + row * 0.170F;
            boolean selected = i == tv.getMemorySelectedIndex();
            boolean revealed = tv.isMemoryRevealed(i);
            boolean matched = tv.isMemoryMatched(i);
            // Face-down cards share one colour, so the value is never drawn until the card is
            // revealed.
            int color = revealed ? memoryCardColor(tv.getMemoryValue(i)) : 0xFF172033;
            if (selected) drawSoftRect(poseStack, bufferSource, x - 0.012F, y - 0.012F, x + cardW + 0.012F, y + cardH + 0.012F, 0.018F, withAlpha(accent, 52));
            // Matched cards are mixed 24% toward near-black so they look settled but stay
            // readable.
            drawSurface(poseStack, bufferSource, x, y, x + cardW, y + cardH, matched ? mixColor(color, 0xFF090B10, 0.24F) : color, selected ? 0xFFF4F7FA : 0xFF3A465D);
            if (revealed) {
                drawMemorySymbol(poseStack, bufferSource, tv.getMemoryValue(i), x, y, cardW, cardH, 0xFFF4F7FA);
                if (matched) drawStatusBadge(poseStack, bufferSource, "OK", x + 0.078F, y + 0.010F, x + 0.124F, y + 0.042F, 0xFF5ED79A);
            } else {
                drawSoftRect(poseStack, bufferSource, x + 0.030F, y + 0.038F, x + cardW - 0.030F, y + cardH - 0.038F, 0.012F, 0xFF202A42);
                drawRectScreen(poseStack, bufferSource, x + 0.043F, y + 0.065F, x + cardW - 0.043F, y + 0.077F, withAlpha(accent, 175));
                drawRectScreen(poseStack, bufferSource, x + cardW * 0.46F, y + 0.048F, x + cardW * 0.54F, y + 0.104F, withAlpha(accent, 175));
            }
        }

        if (finished) renderArcadeFinished(tv, poseStack, bufferSource, "ALL PAIRS FOUND", "MOVES  " + tv.getMemoryMoves(), "PAIRS  " + tv.getMemoryMatches() + "/6", true, accent);
        else renderBottomHints(poseStack, bufferSource, "WASD: choose", "Space: flip", "P: pause - B: menu");
    }

    /**
     * Values 0 to 4 have their own shapes, and any other value falls to the default shape.
     * memoryCardColor follows the same pattern, so the sixth pair is told apart by both shape and
     * colour.
     */
    private void drawMemorySymbol(PoseStack poseStack, MultiBufferSource bufferSource, int value, float x, float y, float w, float h, int color) {
        float cx = x + w * 0.50F;
        float cy = y + h * 0.53F;
        switch (value) {
            case 0:
                drawSoftRect(poseStack, bufferSource, cx - w * 0.20F, cy - h * 0.08F, cx + w * 0.20F, cy + h * 0.08F, 0.006F, color);
                drawSoftRect(poseStack, bufferSource, cx - w * 0.08F, cy - h * 0.22F, cx + w * 0.08F, cy + h * 0.22F, 0.006F, color);
                break;
            case 1:
                drawSoftRect(poseStack, bufferSource, cx - w * 0.25F, cy - h * 0.10F, cx - w * 0.02F, cy + h * 0.16F, 0.012F, color);
                drawSoftRect(poseStack, bufferSource, cx + w * 0.02F, cy - h * 0.10F, cx + w * 0.25F, cy + h * 0.16F, 0.012F, color);
                drawRectScreen(poseStack, bufferSource, cx - w * 0.18F, cy - h * 0.18F, cx + w * 0.18F, cy + h * 0.02F, color);
                break;
            case 2:
                drawRectScreen(poseStack, bufferSource, cx - w * 0.26F, cy - h * 0.06F, cx + w * 0.26F, cy + h * 0.06F, color);
                drawRectScreen(poseStack, bufferSource, cx - w * 0.06F, cy - h * 0.26F, cx + w * 0.06F, cy + h * 0.26F, color);
                drawSoftRect(poseStack, bufferSource, cx - w * 0.15F, cy - h * 0.15F, cx + w * 0.15F, cy + h * 0.15F, 0.010F, color);
                break;
            case 3:
                for (int row = 0; row < 2; row++) {
                    for (int col = 0; col < 2; col++) {
                        // Only cells (0,0) and (1,1) are drawn, which gives a two-square diagonal
                        // checker.
                        if ((row + col) % 2 == 0) {
                            drawSoftRect(poseStack, bufferSource, cx - w * 0.24F + col * w * 0.24F, cy - h * 0.22F + row * h * 0.22F, cx + col * w * 0.24F, cy + row * h * 0.22F, 0.006F, color);
                        }
                    }
                }
                break;
            case 4:
                drawSoftRect(poseStack, bufferSource, cx - w * 0.24F, cy - h * 0.14F, cx + w * 0.18F, cy + h * 0.14F, 0.014F, color);
                drawRectScreen(poseStack, bufferSource, cx + w * 0.14F, cy - h * 0.20F, cx + w * 0.30F, cy, color);
                drawRectScreen(poseStack, bufferSource, cx + w * 0.14F, cy, cx + w * 0.30F, cy + h * 0.20F, color);
                break;
            default:
                drawRectScreen(poseStack, bufferSource, cx - w * 0.25F, cy - h * 0.16F, cx + w * 0.25F, cy + h * 0.10F, color);
                drawRectScreen(poseStack, bufferSource, cx - w * 0.22F, cy + h * 0.10F, cx - w * 0.10F, cy + h * 0.24F, color);
                drawRectScreen(poseStack, bufferSource, cx - w * 0.05F, cy + h * 0.10F, cx + w * 0.05F, cy + h * 0.28F, color);
                drawRectScreen(poseStack, bufferSource, cx + w * 0.10F, cy + h * 0.10F, cx + w * 0.22F, cy + h * 0.24F, color);
                break;
        }
    }

    /**
     * Draws the fishing game: water, dock, line, hook, fish, the perfect window and the time
     * meter. The hook and fish x-positions come straight from the block entity.
     */
    private void renderFishingClicker(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, boolean finished) {
        int accent = MENU_COLORS[13];
        int tick = tv.getFishingTick();

        renderGameBackdrop(poseStack, bufferSource, 0xFF021018, 0xFF17475B, accent, tick);
        drawSurface(poseStack, bufferSource, 0.050F, 0.120F, 0.950F, 0.860F, 0xE605202B, 0xFF286075);

        renderGameHud(poseStack, bufferSource, "FISHING CLICKER", "COMBO " + tv.getFishingCombo(), "SCORE " + tv.getFishingScore() + "/" + tv.getFishingTargetScore(), accent, 0xFFFFC857);

        drawVerticalGradient(poseStack, bufferSource, 0.070F, 0.165F, 0.930F, 0.680F, 0xFF063748, 0xFF12788A, 8);
        drawVerticalGradient(poseStack, bufferSource, 0.070F, 0.680F, 0.930F, 0.820F, 0xFF287A8C, 0xFF89C9D5, 4);

        drawRectScreen(poseStack, bufferSource, 0.070F, 0.672F, 0.930F, 0.690F, 0xFFB7E3DB);
        drawRectScreen(poseStack, bufferSource, 0.070F, 0.690F, 0.260F, 0.735F, 0xFF183A32);
        drawRectScreen(poseStack, bufferSource, 0.740F, 0.690F, 0.930F, 0.735F, 0xFF183A32);

        for (int i = 0; i < 8; i++) {
            float y = 0.300F + i * 0.055F;
            // Each ripple line drifts over a 40-tick cycle by up to 0.055. The i * 7 term staggers
            // the lines so they don't move in step.
            float offset = ((tv.getFishingTick() + i * 7) % 40) / 40.0F * 0.055F;
            drawSoftRect(poseStack, bufferSource, 0.090F + offset, y, 0.910F - offset * 0.5F, y + 0.006F, 0.003F, 0x5537D6C6);
        }

        float hookX = tv.getFishingHookX();
        float fishX = tv.getFishingFishX();

        drawSoftRect(poseStack, bufferSource, 0.150F, 0.720F, hookX + 0.010F, 0.752F, 0.008F, 0xFF6D4728);
        drawRectScreen(poseStack, bufferSource, 0.170F, 0.733F, hookX, 0.745F, 0xFFFFC857);
        drawRectScreen(poseStack, bufferSource, hookX - 0.004F, 0.745F, hookX + 0.004F, 0.515F, 0xFFF4F7FA);

        drawSoftRect(poseStack, bufferSource, hookX - 0.030F, 0.488F, hookX + 0.030F, 0.534F, 0.010F, withAlpha(accent, 50));
        drawSoftRect(poseStack, bufferSource, hookX - 0.024F, 0.494F, hookX + 0.024F, 0.528F, 0.008F, accent);
        drawRectScreen(poseStack, bufferSource, hookX + 0.020F, 0.501F, hookX + 0.045F, 0.519F, 0xFFFF7061);

        // While perfect ticks remain, the fish turns gold and sparkles appear under the hook.
        int fishColor = tv.getFishingPerfectTicks() > 0 ? 0xFFFFD66B : 0xFF5EFF92;
        drawSoftRect(poseStack, bufferSource, fishX - 0.065F, 0.338F, fishX + 0.088F, 0.410F, 0.018F, withAlpha(fishColor, 38));
        drawSoftRect(poseStack, bufferSource, fishX - 0.050F, 0.350F, fishX + 0.050F, 0.400F, 0.014F, fishColor);
        drawRectScreen(poseStack, bufferSource, fishX + 0.040F, 0.350F, fishX + 0.082F, 0.375F, 0xFFFF7061);
        drawRectScreen(poseStack, bufferSource, fishX + 0.040F, 0.375F, fishX + 0.082F, 0.400F, 0xFFFFC857);
        drawSoftRect(poseStack, bufferSource, fishX - 0.023F, 0.381F, fishX - 0.012F, 0.392F, 0.004F, 0xFF090B10);
        drawRectScreen(poseStack, bufferSource, fishX - 0.010F, 0.342F, fishX + 0.018F, 0.358F, mixColor(fishColor, 0xFFF4F7FA, 0.25F));

        if (tv.getFishingPerfectTicks() > 0) {
            for (int i = 0; i < 6; i++) {
                float sx = hookX - 0.055F + i * 0.022F;
                float sy = 0.540F + (i % 2) * 0.018F;
                drawSoftRect(poseStack, bufferSource, sx, sy, sx + 0.009F, sy + 0.009F, 0.003F, (i % 2 == 0) ? 0xFFF4F7FA : 0xFFFFC857);
            }
        }

        // The light band shows the window 0.055 either side of the fish.
        float perfectLeft = fishX - 0.055F;
        float perfectRight = fishX + 0.055F;
        drawSoftRect(poseStack, bufferSource, perfectLeft, 0.452F, perfectRight, 0.473F, 0.008F, 0x66FFFFFF);
        // The hook marker turns red while a catch cooldown is running.
        drawGlowRect(poseStack, bufferSource, hookX - 0.015F, 0.445F, hookX + 0.015F, 0.480F, tv.getFishingCooldown() > 0 ? 0xFFFF5F6D : 0xFFF4F7FA);

        // Difficulty index 2 gives 620 ticks, index 0 gives 900, and any other index gives 760.
        // With 380 ticks left at 760, the meter shows 0.5. Clamping caps the meter at full if the
        // time left exceeds this duration.
        int roundDuration = tv.getSelectedDifficultyIndex() == 2 ? 620 : (tv.getSelectedDifficultyIndex() == 0 ? 900 : 760);
        float time = clampFloat(tv.getFishingTimeLeft() / (float) roundDuration, 0.0F, 1.0F);
        drawHudMeter(poseStack, bufferSource, 0.120F, 0.130F, 0.760F, time, accent);

        if (finished) renderArcadeFinished(tv, poseStack, bufferSource, tv.isFishingVictory() ? "TARGET REACHED" : "FISHING ENDED", "SCORE  " + tv.getFishingScore(), "BEST COMBO  " + tv.getBestFishingCombo(), tv.isFishingVictory(), accent);
        else renderBottomHints(poseStack, bufferSource, "R-Click/Space: catch", "P: pause", "B: menu");
    }

    private int memoryCardColor(int value) {
        return switch (value) {
            case 0 -> 0xFF48B9FF;
            case 1 -> 0xFFFF6B6B;
            case 2 -> 0xFFFFD66B;
            case 3 -> 0xFF5EFF92;
            case 4 -> 0xFFFF8AC7;
            default -> 0xFFB8A2FF;
        };
    }

    private void renderArcadeFinished(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, String title, String lineOne, String lineTwo, boolean victory, int accent) {
        // A loss always uses this red instead of the game's accent.
        int resultColor = victory ? accent : 0xFFFF5F6D;
        // Drawn after the game scene, so this translucent black layer dims everything beneath the
        // result panel. The calls that follow stack on top of it in order.
        drawRectScreen(poseStack, bufferSource, 0.000F, 0.000F, 1.000F, 1.000F, 0x98000000);
        drawSoftRect(poseStack, bufferSource, 0.180F, 0.185F, 0.820F, 0.790F, 0.030F, withAlpha(resultColor, 36));
        drawSurface(poseStack, bufferSource, 0.195F, 0.200F, 0.805F, 0.775F, 0xFA10141B, mixColor(0xFF303742, resultColor, 0.45F));
        drawStatusBadge(poseStack, bufferSource, victory ? "MISSION COMPLETE" : "GAME OVER", 0.350F, 0.695F, 0.650F, 0.748F, resultColor);
        drawTextFitCentered(poseStack, bufferSource, title, 0.500F, 0.645F, 0xFFF4F7FA, 0.720F, 0.500F);
        drawTextFitCentered(poseStack, bufferSource, lineOne, 0.500F, 0.565F, 0xFFFFC857, 0.370F, 0.440F);
        drawTextFitCentered(poseStack, bufferSource, lineTwo, 0.500F, 0.520F, 0xFFA8B0BC, 0.340F, 0.440F);
        drawResultRewardCentered(tv, poseStack, bufferSource, 0.500F, 0.458F);
        drawActionButton(poseStack, bufferSource, "RESTART", 0.250F, 0.285F, 0.480F, 0.355F, true, resultColor);
        drawActionButton(poseStack, bufferSource, "MENU", 0.520F, 0.285F, 0.750F, 0.355F, false, resultColor);
        drawTextFitCentered(poseStack, bufferSource, "RIGHT CLICK / SPACE", 0.365F, 0.245F, 0xFF6F7885, 0.240F, 0.210F);
        drawTextFitCentered(poseStack, bufferSource, "B", 0.635F, 0.245F, 0xFF6F7885, 0.240F, 0.090F);
    }

    /**
     * Lanes at or below 0 map to the left, lanes at or above 2 map to the right, and everything
     * else maps to the centre. Out-of-range lanes therefore never leave the track.
     */
    private float runnerLaneX(int lane) {
        if (lane <= 0) return 0.315F;
        if (lane >= 2) return 0.685F;
        return 0.500F;
    }

    /**
     * Values are clamped to 0..100 first, so 250 gives 1.0 and -5 gives 0.0.
     */
    private float healthRatio(int value) {
        int clamped = Math.max(0, Math.min(100, value));
        return clampFloat(clamped / 100.0F, 0.0F, 1.0F);
    }

}
