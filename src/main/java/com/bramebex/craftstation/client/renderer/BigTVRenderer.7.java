package com.bramebex.craftstation.client.renderer;
import com.bramebex.craftstation.blockentity.BigTVBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;

public class BigTVRenderer implements BlockEntityRenderer<BigTVBlockEntity> {
    /**
     * Entries are read by position: renderSnake, renderBlockPuzzle and renderSpaceShooter use
     * indexes 5, 6 and 7, so reordering changes those games' accents.
     */
    private static final int[] MENU_COLORS = {
            -12011009,
            -38037,
            -14249,
            -6587393,
            -11870592,
            -10034323,
            -11410,
            -9185281,
            -30009,
            -4676865,
            -10551406,
            -9705473,
            -1,
            -13117754
    };

    private void renderCraftRunner(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, boolean finished) {
        int tick = tv.getRunnerTick();
        int accent = -11147611;
        renderGameBackdrop(poseStack, bufferSource, -16447475, -15260361, accent, tick);

        drawSurface(poseStack, bufferSource, 0.175F, 0.115F, 0.825F, 0.860F, -452259816, -13943475);
        for (int i = 0; i < 7; i++) {
            float inset = i * 0.035F;
            float y = 0.130F + i * 0.090F;
            drawRectScreen(poseStack, bufferSource, 0.185F + inset, y, 0.815F - inset, y + 0.006F,
                    withAlpha(i % 2 == 0 ? accent : -11154945, 70 - i * 6));
        }
        for (int i = 0; i < 8; i++) {
            float x = 0.190F + i * 0.088F;
            // Each light runs through a 30-tick cycle, lifting by up to 0.025. The i * 13 offset
            // keeps neighbouring lights out of step.
            float glow = ((tick + i * 13) % 30) / 30.0F;
            drawSoftRect(poseStack, bufferSource, x, 0.760F - glow * 0.025F, x + 0.018F, 0.800F - glow * 0.025F, 0.005F,
                    withAlpha(i % 2 == 0 ? -11154945 : -5018113, 55));
        }

        for (int lane = 0; lane < 3; lane++) {
            float cx = runnerLaneX(lane);
            // The lane the player is in gets the stronger tint.
            int shade = lane == tv.getRunnerLane() ? 606863240 : 301989888;
            drawRectScreen(poseStack, bufferSource, cx - 0.100F, 0.135F, cx + 0.100F, 0.825F, shade);
            drawRectScreen(poseStack, bufferSource, cx - 0.103F, 0.135F, cx - 0.099F, 0.825F, 889192447);
            drawRectScreen(poseStack, bufferSource, cx + 0.099F, 0.135F, cx + 0.103F, 0.825F, 889192447);
        }
        for (int i = 0; i < 9; i++) {
            // Each dash wraps every 120 ticks over a span of 0.680 starting at 0.140, with dashes
            // 15 ticks apart. For example, tick 30 and i = 2 give (30 + 30) % 120 = 60, so y =
            // 0.140 + 0.5 * 0.680 = 0.480.
            float y = 0.140F + ((tv.getRunnerTick() + i * 15) % 120) / 120.0F * 0.680F;
            drawRectScreen(poseStack, bufferSource, 0.497F, y, 0.503F, y + 0.035F, 1174405119);
        }

        for (int i = 0; i < 8; i++) {
            if (tv.isRunnerCoinActive(i)) {
                float cx = runnerLaneX(tv.getRunnerCoinLane(i));
                float cy = tv.getRunnerCoinY(i);
                drawSoftRect(poseStack, bufferSource, cx - 0.034F, cy - 0.034F, cx + 0.034F, cy + 0.034F, 0.015F, 822072939);
                drawSoftRect(poseStack, bufferSource, cx - 0.025F, cy - 0.025F, cx + 0.025F, cy + 0.025F, 0.010F, -14249);
                drawSoftRect(poseStack, bufferSource, cx - 0.010F, cy - 0.010F, cx + 0.010F, cy + 0.010F, 0.004F, -722950);
            }
        }

        for (int i = 0; i < 7; i++) {
            if (tv.isRunnerObstacleActive(i)) {
                drawRunnerObstacle(poseStack, bufferSource, runnerLaneX(tv.getRunnerObstacleLane(i)), tv.getRunnerObstacleY(i), tv.getRunnerObstacleType(i));
            }
        }

        float playerX = runnerLaneX(tv.getRunnerLane());
        // Height grows with the remaining jump ticks, so 10 ticks puts the player at 0.260 + 0.060
        // = 0.320. With no jump ticks left, the player sits at the ground height of 0.205.
        float playerY = tv.getRunnerJumpTicks() > 0 ? 0.260F + tv.getRunnerJumpTicks() * 0.006F : 0.205F;
        // While invulnerable, the sprite switches colour every 3 ticks: ticks 0-2 use the flash
        // colour and ticks 3-5 use the normal one.
        int playerColor = tv.getRunnerInvulnTicks() > 0 && (tv.getRunnerTick() / 3) % 2 == 0 ? -1996488705 : -10551406;
        drawSpriteShadow(poseStack, bufferSource, playerX, 0.185F, 0.105F);
        if (tv.getRunnerSlideTicks() > 0) {
            drawSoftRect(poseStack, bufferSource, playerX - 0.052F, playerY - 0.030F, playerX + 0.062F, playerY + 0.024F, 0.012F, -1442708728);
            drawSoftRect(poseStack, bufferSource, playerX - 0.048F, playerY - 0.026F, playerX + 0.058F, playerY + 0.020F, 0.010F, playerColor);
            drawSoftRect(poseStack, bufferSource, playerX + 0.025F, playerY + 0.018F, playerX + 0.055F, playerY + 0.050F, 0.008F, -7644618);
        } else {
            renderFighterSprite(poseStack, bufferSource, playerX, playerY, playerColor, -7644618, false, true);
        }

        drawStatusBadge(poseStack, bufferSource, "SCORE " + tv.getRunnerScore(), 0.045F, 0.755F, 0.160F, 0.805F, -14249);
        drawStatusBadge(poseStack, bufferSource, "LIVES " + tv.getRunnerLives(), 0.045F, 0.690F, 0.160F, 0.740F, accent);
        // Math.max returns a float, so this is float division even if both values are ints, and a
        // finish distance of 0 becomes 1 instead of dividing by zero. For example, 250 of 1000
        // gives 0.25; the result is clamped to 0..1 for the meter.
        float progress = clampFloat(tv.getRunnerDistance() / Math.max(1.0F, tv.getRunnerFinishDistance()), 0.0F, 1.0F);
        drawHudMeter(poseStack, bufferSource, 0.050F, 0.650F, 0.105F, progress, accent);
        renderGameHud(poseStack, bufferSource, "CAVE DODGER", tv.getDifficultyName(), tv.getRunnerDistance() + "M / " + tv.getRunnerFinishDistance() + "M", accent, difficultyColor(tv));
        // A finished run shows the result overlay in place of the control hints.
        if (finished) {
            renderCraftRunnerFinished(tv, poseStack, bufferSource);
        } else {
            renderBottomHints(poseStack, bufferSource, "A/D: lanes - S: slide", "R-Click/Space: jump", "P: pause - B: menu");
        }
    }

    private void drawRunnerObstacle(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, int type) {
        drawSpriteShadow(poseStack, bufferSource, x, y - 0.032F, 0.125F);
        // Type 2 draws the slide-under obstacle with its label and type 1 draws another shape. Any
        // other value falls through to the last branch.
        if (type == 2) {
            drawSoftRect(poseStack, bufferSource, x - 0.060F, y + 0.026F, x + 0.060F, y + 0.062F, 0.012F, 1114529023);
            drawRectScreen(poseStack, bufferSource, x - 0.060F, y + 0.035F, x - 0.012F, y + 0.057F, -7439361);
            drawRectScreen(poseStack, bufferSource, x + 0.012F, y + 0.035F, x + 0.060F, y + 0.057F, -7439361);
            drawSoftRect(poseStack, bufferSource, x - 0.024F, y - 0.005F, x + 0.024F, y + 0.065F, 0.008F, -15002058);
            drawTextCentered(poseStack, bufferSource, "SLIDE", x, y + 0.095F, -5721924, 0.220F);
        } else if (type == 1) {
            drawSoftRect(poseStack, bufferSource, x - 0.075F, y - 0.030F, x + 0.075F, y + 0.038F, 0.015F, 1224698677);
            drawSoftRect(poseStack, bufferSource, x - 0.065F, y - 0.025F, x + 0.065F, y + 0.030F, 0.012F, -38091);
            drawRectScreen(poseStack, bufferSource, x - 0.045F, y + 0.005F, x + 0.045F, y + 0.032F, -14249);
        } else {
            drawSoftRect(poseStack, bufferSource, x - 0.064F, y - 0.024F, x + 0.064F, y + 0.044F, 0.010F, -11850216);
            drawRectScreen(poseStack, bufferSource, x - 0.055F, y - 0.016F, x + 0.055F, y + 0.034F, -7710166);
            drawRectScreen(poseStack, bufferSource, x - 0.045F, y + 0.020F, x + 0.045F, y + 0.042F, -4883907);
        }
    }

    private void renderCraftRunnerFinished(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        renderArcadeFinished(tv, poseStack, bufferSource,
                tv.isRunnerVictory() ? "CAVE ESCAPED" : "RUN ENDED",
                "SCORE  " + tv.getRunnerScore(),
                "DISTANCE  " + tv.getRunnerDistance() + "M", tv.isRunnerVictory(), -11147611);
    }

    private void renderSnake(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, boolean finished) {
        int accent = MENU_COLORS[5];
        int tick = tv.getIdleAnimationTicks();
        renderGameBackdrop(poseStack, bufferSource, -16512762, -15719656, accent, tick);
        renderGameHud(poseStack, bufferSource, "NEON SNAKE", "SCORE " + tv.getSnakeScore(), "LENGTH " + tv.getSnakeLength() + "/22", accent, -14249);

        float boardX = 0.175F;
        float boardY = 0.170F;
        float cell = 0.066F;
        // The frame fits a 10 x 8 grid of 0.066 cells, spanning 0.660 x 0.528, plus a 0.030 margin
        // on every side.
        drawSurface(poseStack, bufferSource, boardX - 0.030F, boardY - 0.030F, boardX + cell * 10.0F + 0.030F, boardY + cell * 8.0F + 0.030F, -301526773, -13544383);
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 8; y++) {
                // The shade alternates on x + y to give a checkerboard.
                int shade = (x + y) % 2 == 0 ? -16113645 : -15914728;
                drawSoftRect(poseStack, bufferSource, boardX + x * cell + 0.002F, boardY + y * cell + 0.002F,
                        boardX + x * cell + cell - 0.004F, boardY + y * cell + cell - 0.004F, 0.006F, shade);
            }
        }

        float foodX = boardX + tv.getSnakeFoodX() * cell;
        float foodY = boardY + tv.getSnakeFoodY() * cell;
        // The pulse steps every 3 ticks through 0..7, so the food glow grows outward by up to
        // 0.007 over a 24-tick cycle.
        float foodPulse = (tick / 3 % 8) * 0.001F;
        drawSoftRect(poseStack, bufferSource, foodX + 0.006F - foodPulse, foodY + 0.006F - foodPulse, foodX + cell - 0.006F + foodPulse, foodY + cell - 0.006F + foodPulse, 0.014F, 905928557);
        drawSoftRect(poseStack, bufferSource, foodX + 0.014F, foodY + 0.010F, foodX + cell - 0.014F, foodY + cell - 0.014F, 0.012F, -41107);
        drawRectScreen(poseStack, bufferSource, foodX + cell * 0.52F, foodY + cell * 0.70F, foodX + cell * 0.63F, foodY + cell * 0.90F, -10561638);

        // At most 48 segments are drawn, whatever length the block entity reports. Segments go
        // from tail to head so the head (index 0) is painted last and sits on top.
        int length = Math.min(tv.getSnakeLength(), 48);
        for (int i = length - 1; i >= 0; i--) {
            int sx = tv.getSnakeX(i);
            int sy = tv.getSnakeY(i);
            // The head takes its own colour; body segments alternate between the accent and a
            // second colour by index.
            int color = i == 0 ? -722950 : (i % 2 == 0 ? accent : -12714102);
            float x1 = boardX + sx * cell + 0.008F;
            float y1 = boardY + sy * cell + 0.008F;
            drawSoftRect(poseStack, bufferSource, x1 - 0.004F, y1 - 0.004F, boardX + sx * cell + cell - 0.004F, boardY + sy * cell + cell - 0.004F, 0.010F, withAlpha(color, 45));
            drawSoftRect(poseStack, bufferSource, x1, y1, boardX + sx * cell + cell - 0.008F, boardY + sy * cell + cell - 0.008F, 0.008F, color);
            drawRectScreen(poseStack, bufferSource, x1 + 0.006F, boardY + sy * cell + cell - 0.017F, boardX + sx * cell + cell - 0.015F, boardY + sy * cell + cell - 0.011F, withAlpha(-722950, i == 0 ? 180 : 80));
        }
        // The eyes read segment 0, so they are skipped when the snake has no segments.
        if (length > 0) {
            float headX = boardX + tv.getSnakeX(0) * cell;
            float headY = boardY + tv.getSnakeY(0) * cell;
            drawSoftRect(poseStack, bufferSource, headX + 0.017F, headY + 0.034F, headX + 0.025F, headY + 0.044F, 0.003F, -16184560);
            drawSoftRect(poseStack, bufferSource, headX + 0.041F, headY + 0.034F, headX + 0.049F, headY + 0.044F, 0.003F, -16184560);
        }

        if (finished) {
            renderArcadeFinished(tv, poseStack, bufferSource,
                    tv.isSnakeVictory() ? "SNAKE COMPLETE" : "SNAKE ENDED",
                    "SCORE  " + tv.getSnakeScore(),
                    "LENGTH  " + tv.getSnakeLength(), tv.isSnakeVictory(), accent);
        } else {
            renderBottomHints(poseStack, bufferSource, "WASD: turn", "P: pause", "B: menu");
        }
    }

    private void renderBlockPuzzle(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, boolean finished) {
        int accent = MENU_COLORS[6];
        renderGameBackdrop(poseStack, bufferSource, -16185596, -14082803, accent, tv.getIdleAnimationTicks());
        renderGameHud(poseStack, bufferSource, "BLOCK PUZZLE", "SCORE " + tv.getPuzzleScore(), "LINES " + tv.getPuzzleLines() + "/8", accent, -14249);

        float boardX = 0.360F;
        float boardY = 0.145F;
        float cell = 0.070F;
        // The frame matches a 6-column, 8-row board of 0.070 cells.
        drawSurface(poseStack, bufferSource, boardX - 0.032F, boardY - 0.032F, boardX + cell * 6.0F + 0.032F, boardY + cell * 8.0F + 0.032F, -267908336, -11844557);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 6; x++) {
                int occupied = tv.getPuzzleCell(x, y);
                int color = occupied > 0 ? puzzleBlockColor(occupied, accent) : -15394270;
                // Row 0 is the bottom of the board, so rows are flipped for drawing
                int displayY = 7 - y;
                float x1 = boardX + x * cell;
                float y1 = boardY + displayY * cell;
                drawSoftRect(poseStack, bufferSource, x1 + 0.002F, y1 + 0.002F, x1 + cell - 0.005F, y1 + cell - 0.005F, 0.007F, color);
                if (occupied > 0) {
                    drawRectScreen(poseStack, bufferSource, x1 + 0.010F, y1 + cell - 0.015F, x1 + cell - 0.014F, y1 + cell - 0.009F, withAlpha(-722950, 105));
                    drawRectScreen(poseStack, bufferSource, x1 + cell - 0.012F, y1 + 0.010F, x1 + cell - 0.006F, y1 + cell - 0.014F, 855638016);
                }
            }
        }
        // The falling piece is a 2x2 block anchored at the piece position. Its rows are flipped
        // the same way as the board so it lines up with the settled cells.
        for (int py = 0; py < 2; py++) {
            for (int px = 0; px < 2; px++) {
                int x = tv.getPuzzlePieceX() + px;
                int y = tv.getPuzzlePieceY() + py;
                int displayY = 7 - y;
                drawGlowRect(poseStack, bufferSource, boardX + x * cell + 0.007F, boardY + displayY * cell + 0.007F, boardX + x * cell + cell - 0.011F, boardY + displayY * cell + cell - 0.011F, -11154945);
            }
        }

        drawSurface(poseStack, bufferSource, 0.060F, 0.285F, 0.300F, 0.700F, -434890979, -13617342);
        drawText(poseStack, bufferSource, "RUN DATA", 0.090F, 0.650F, -722950, 0.420F);
        drawStatusBadge(poseStack, bufferSource, "SCORE " + tv.getPuzzleScore(), 0.090F, 0.555F, 0.270F, 0.610F, -14249);
        drawStatusBadge(poseStack, bufferSource, "LINES " + tv.getPuzzleLines(), 0.090F, 0.480F, 0.270F, 0.535F, accent);
        drawText(poseStack, bufferSource, "CLEAR TARGET", 0.090F, 0.420F, -5721924, 0.280F);
        // The 8.0F divisor keeps this a float fraction, matching the "/8" target shown in the HUD.
        drawHudMeter(poseStack, bufferSource, 0.090F, 0.380F, 0.180F, tv.getPuzzleLines() / 8.0F, accent);
        if (finished) {
            renderArcadeFinished(tv, poseStack, bufferSource,
                    tv.isPuzzleVictory() ? "PUZZLE CLEARED" : "BOARD FILLED",
                    "SCORE  " + tv.getPuzzleScore(),
                    "LINES  " + tv.getPuzzleLines(), tv.isPuzzleVictory(), accent);
        } else {
            renderBottomHints(poseStack, bufferSource, "A/D: move", "Space: drop", "P: pause - B: menu");
        }
    }

    private int puzzleBlockColor(int value, int accent) {
        // floorMod keeps the index in 0..4 even for a negative value, so -1 maps to 4 and takes
        // the default colour; 5, 10 and so on use the accent.
        return switch (Math.floorMod(value, 5)) {
            case 0 -> accent;
            case 1 -> -36767;
            case 2 -> -14249;
            case 3 -> -10561638;
            default -> -5018113;
        };
    }

    private void renderSpaceShooter(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, boolean finished) {
        int accent = MENU_COLORS[7];
        int tick = tv.getIdleAnimationTicks();
        renderGameBackdrop(poseStack, bufferSource, -16710902, -15919560, accent, tick);
        drawSurface(poseStack, bufferSource, 0.035F, 0.120F, 0.965F, 0.860F, -654047470, -14405036);

        for (int i = 0; i < 34; i++) {
            // Dividing the tick by (i % 3 + 2) gives stars three drift speeds. For example, i = 1
            // at tick 100 gives (37 + 33) % 88 = 70, so x = 0.760; x always stays within
            // 0.060..0.930.
            float x = 0.060F + ((i * 37 + tick / (i % 3 + 2)) % 88) / 100.0F;
            // The vertical drift uses four speeds, (i % 4 + 3). The position wraps at 67, so y
            // stays within 0.155..0.815.
            float y = 0.155F + ((i * 19 + tick / (i % 4 + 3)) % 67) / 100.0F;
            float size = i % 7 == 0 ? 0.008F : (i % 3 == 0 ? 0.005F : 0.003F);
            int star = i % 4 == 0 ? accent : (i % 3 == 0 ? -5018113 : -722950);
            drawSoftRect(poseStack, bufferSource, x, y, x + size, y + size, size * 0.35F, withAlpha(star, i % 7 == 0 ? 220 : 145));
        }
        drawRectScreen(poseStack, bufferSource, 0.060F, 0.720F, 0.940F, 0.755F, 404577423);
        drawRectScreen(poseStack, bufferSource, 0.160F, 0.560F, 0.840F, 0.585F, 304769696);

        for (int i = 0; i < 5; i++) {
            if (tv.isShooterBulletActive(i)) {
                float x = tv.getShooterBulletX(i);
                float y = tv.getShooterBulletY(i);
                // The bullet position is its lower end: the core runs from y up to y + 0.055, and
                // the glow pads it slightly on every side.
                drawSoftRect(poseStack, bufferSource, x - 0.012F, y - 0.006F, x + 0.012F, y + 0.061F, 0.007F, 905959019);
                drawRectScreen(poseStack, bufferSource, x - 0.005F, y, x + 0.005F, y + 0.055F, -14249);
            }
        }
        for (int i = 0; i < 8; i++) {
            if (tv.isShooterEnemyActive(i)) {
                float x = tv.getShooterEnemyX(i);
                float y = tv.getShooterEnemyY(i);
                // Enemy colours alternate by slot index, not by any enemy property.
                int enemyColor = i % 2 == 0 ? -41107 : -5018113;
                drawSoftRect(poseStack, bufferSource, x - 0.052F, y - 0.050F, x + 0.052F, y + 0.050F, 0.014F, withAlpha(enemyColor, 40));
                drawRectScreen(poseStack, bufferSource, x - 0.045F, y - 0.018F, x + 0.045F, y + 0.024F, enemyColor);
                drawRectScreen(poseStack, bufferSource, x - 0.026F, y - 0.038F, x + 0.026F, y + 0.036F, i % 2 == 0 ? -7524283 : -10141301);
                drawSoftRect(poseStack, bufferSource, x - 0.010F, y - 0.006F, x + 0.010F, y + 0.014F, 0.005F, -722950);
            }
        }

        // Only the ship's x comes from the block entity; its vertical band is fixed at
        // 0.132..0.245.
        float shipX = tv.getShooterX();
        drawSoftRect(poseStack, bufferSource, shipX - 0.060F, 0.132F, shipX + 0.060F, 0.245F, 0.020F, 893958655);
        drawRectScreen(poseStack, bufferSource, shipX - 0.055F, 0.150F, shipX - 0.016F, 0.185F, accent);
        drawRectScreen(poseStack, bufferSource, shipX + 0.016F, 0.150F, shipX + 0.055F, 0.185F, accent);
        drawSoftRect(poseStack, bufferSource, shipX - 0.025F, 0.155F, shipX + 0.025F, 0.235F, 0.009F, -722950);
        drawSoftRect(poseStack, bufferSource, shipX - 0.012F, 0.182F, shipX + 0.012F, 0.213F, 0.006F, -15256483);
        drawRectScreen(poseStack, bufferSource, shipX - 0.018F, 0.132F, shipX - 0.005F, 0.155F, -36767);
        drawRectScreen(poseStack, bufferSource, shipX + 0.005F, 0.132F, shipX + 0.018F, 0.155F, -14249);

        // The meter fills against the same 300-point target shown in the HUD text.
        drawHudMeter(poseStack, bufferSource, 0.690F, 0.835F, 0.245F, tv.getShooterScore() / 300.0F, accent);
        renderGameHud(poseStack, bufferSource, "SPACE SHOOTER", "LIVES " + tv.getShooterLives(), "SCORE " + tv.getShooterScore() + "/300", accent, -10561638);
        if (finished) {
            renderArcadeFinished(tv, poseStack, bufferSource,
                    tv.isShooterVictory() ? "SECTOR CLEAR" : "SHIP LOST",
                    "SCORE  " + tv.getShooterScore(),
                    "LIVES  " + tv.getShooterLives(), tv.isShooterVictory(), accent);
        } else {
            renderBottomHints(poseStack, bufferSource, "A/D: move", "Space: fire", "P: pause - B: menu");
        }
    }
}
