package com.bramebex.craftstation.client.renderer;
import com.bramebex.craftstation.blockentity.BigTVBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class BigTVRenderer implements BlockEntityRenderer<BigTVBlockEntity> {
    private static final RenderType TV_QUAD_RENDER_TYPE = RenderType.m_110458_(BigTVRenderer.WHITE_PIXEL_TEXTURE);

    private static final String[] THEME_NAMES = {
            "Craft Blue", "Neon Purple", "Midnight", "Retro Arcade", "Zombie Green", "Galaxy", "Gold Premium"
    };

    private static final int[] THEME_ACCENTS = {
            0xFF48B9FF, 0xFFB86BFF, 0xFFEAF6FF, 0xFFFFC857,
            0xFF5EFF92, 0xFF6BE7FF, 0xFFFFD66B
    };

    private static final int[] THEME_SECONDARY = {
            0xFF5EFF92, 0xFFFF5FD2, 0xFF8EA2B8, 0xFFFF6B6B,
            0xFFFFC857, 0xFFFF7BDA, 0xFFFF8A48
    };

    /**
     * Screen rectangle in model space, placed just in front of the box faces at z −0.052;
     * renderScreenSurface reads all five fields.
     */
    private float activeScreenX = -1.31F;
    private float activeScreenY = 0.315F;
    private float activeScreenW = 3.62F;
    private float activeScreenH = 2.39F;
    private float activeScreenZ = -0.052F;

    private void renderBlockKart(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource, boolean finished) {
        int tick = tv.getKartRoadTick();
        renderGameBackdrop(poseStack, bufferSource, 0xFF07090D, 0xFF1A2637, 0xFFFFC857, tick);
        drawSurface(poseStack, bufferSource, 0.035F, 0.12F, 0.965F, 0.86F, 0xD90B1017, 0xFF343C48);

        // The cast forces float division. The clamp keeps the meter full once distance passes the
        // finish, so 150/300 gives 0.5 and 320/300 gives 1.0.
        float progress = clampFloat((float) tv.getKartDistance() / tv.getKartFinishDistance(), 0.0F, 1.0F);
        drawVerticalGradient(poseStack, bufferSource, 0.205F, 0.12F, 0.795F, 0.82F, 0xFF20242B, 0xFF11151B, 12);
        drawRectScreen(poseStack, bufferSource, 0.180F, 0.12F, 0.205F, 0.82F, 0xFF1E6335);
        drawRectScreen(poseStack, bufferSource, 0.795F, 0.12F, 0.820F, 0.82F, 0xFF1E6335);
        drawRectScreen(poseStack, bufferSource, 0.195F, 0.12F, 0.205F, 0.82F, 0xFFFFC857);
        drawRectScreen(poseStack, bufferSource, 0.795F, 0.12F, 0.805F, 0.82F, 0xFFFF7061);

        for (int i = 0; i < 12; i++) {
            // Row offsets shift by 0.004 per tick over a 28-tick cycle (0 to 0.108) and wrap at
            // 0.690, so every row stays between 0.125 and 0.815. For example, i = 11 at tick 27
            // gives 0.878, which wraps to 0.188 and yields y = 0.313.
            float y = 0.125F + (((i * 0.070F) + (tick % 28) * 0.004F) % 0.690F);
            // Rows narrow as y rises: half is 0.280 at the bottom and about 0.197 at y = 0.815.
            float half = 0.280F - ((y - 0.125F) * 0.120F);
            drawRectScreen(poseStack, bufferSource, 0.5F - half, y, 0.5F + half, y + 0.004F, i % 2 == 0 ? 0x182F3B48 : 0x10242D38);
        }

        // Dash offset runs from 0 to 0.51 in 0.030 steps and repeats every 18 ticks; starting at i
        // = −1 puts one extra dash below the first slot.
        float offset = (tv.getKartRoadTick() % 18) * 0.030F;
        for (int i = -1; i < 9; i++) {
            float y = 0.155F + (i * 0.105F) - offset;
            drawSoftRect(poseStack, bufferSource, 0.405F, y, 0.418F, y + 0.055F, 0.005F, 0xFFDDE6ED);
            drawSoftRect(poseStack, bufferSource, 0.582F, y, 0.595F, y + 0.055F, 0.005F, 0xFFDDE6ED);
        }

        // Seven coin slots and seven obstacle slots are scanned, and inactive slots draw nothing.
        for (int i = 0; i < 7; i++) {
            if (tv.isKartCoinActive(i)) {
                renderKartCoin(poseStack, bufferSource, tv.getKartCoinX(i), tv.getKartCoinY(i));
            }
        }

        for (int i = 0; i < 7; i++) {
            if (tv.isKartObstacleActive(i)) {
                renderKartObstacle(poseStack, bufferSource, tv.getKartObstacleX(i), tv.getKartObstacleY(i), tv.getKartObstacleType(i));
            }
        }

        // A hit takes priority over a boost for the car colour; blue only shows when neither
        // counter is running.
        int carColor = tv.getKartHitTicks() > 0 ? 0xFFFF6B6B : (tv.getKartBoostTicks() > 0 ? 0xFFFFC857 : 0xFF48B9FF);
        renderKartCar(poseStack, bufferSource, tv.getKartCarX(), 0.205F, carColor, tv.getKartBoostTicks() > 0);

        drawHudMeter(poseStack, bufferSource, 0.070F, 0.835F, 0.860F, progress, 0xFFFFC857);
        renderGameHud(poseStack, bufferSource, "BLOCK KART",
                "LIVES " + tv.getKartLives() + " - " + tv.getKartDistance() + "/" + tv.getKartFinishDistance() + "M",
                "SCORE " + tv.getKartScore(), 0xFFFFC857, 0xFF55C9FF);
        // The finish overlay takes the place of the control hints and is never drawn together with
        // them.
        if (finished) {
            renderBlockKartFinished(tv, poseStack, bufferSource);
        } else {
            renderBottomHints(poseStack, bufferSource, "A/D: steer", "R-Click/Space: boost", "B: menu");
        }
    }

    /**
     * Each layer is drawn after the layer it sits on: shadow, boost flames, dark outline, body,
     * cabin, stripe, then wheels and lights.
     */
    private void renderKartCar(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, int color, boolean boosting) {
        float w = 0.075F;
        float h = 0.105F;
        drawSpriteShadow(poseStack, bufferSource, x, y - h * 0.52F, w * 1.55F);
        if (boosting) {
            drawSoftRect(poseStack, bufferSource, x - w * 0.38F, y - h * 0.86F, x - w * 0.04F, y - h * 0.44F, 0.010F, 0x42FF7061);
            drawSoftRect(poseStack, bufferSource, x + w * 0.04F, y - h * 0.86F, x + w * 0.38F, y - h * 0.44F, 0.010F, 0x42FFC857);
            drawRectScreen(poseStack, bufferSource, x - w * 0.30F, y - h * 0.78F, x - w * 0.10F, y - h * 0.48F, 0xFFFF7061);
            drawRectScreen(poseStack, bufferSource, x + w * 0.10F, y - h * 0.78F, x + w * 0.30F, y - h * 0.48F, 0xFFFFC857);
        }

        // Body shell.
        drawSoftRect(poseStack, bufferSource, x - w * 0.57F, y - h * 0.50F, x + w * 0.57F, y + h * 0.47F, 0.013F, 0xCC020307);
        drawSoftRect(poseStack, bufferSource, x - w * 0.50F, y - h * 0.45F, x + w * 0.50F, y + h * 0.42F, 0.010F, color);
        drawSoftRect(poseStack, bufferSource, x - w * 0.32F, y + h * 0.05F, x + w * 0.32F, y + h * 0.38F, 0.008F, 0xFF101522);
        drawRectScreen(poseStack, bufferSource, x - w * 0.36F, y - h * 0.12F, x + w * 0.36F, y - h * 0.02F, mixColor(color, 0xFFF4F7FA, 0.30F));

        // Wheels and headlights.
        drawRectScreen(poseStack, bufferSource, x - w * 0.60F, y - h * 0.40F, x - w * 0.38F, y - h * 0.15F, 0xFF050914);
        drawRectScreen(poseStack, bufferSource, x + w * 0.38F, y - h * 0.40F, x + w * 0.60F, y - h * 0.15F, 0xFF050914);
        drawRectScreen(poseStack, bufferSource, x - w * 0.60F, y + h * 0.18F, x - w * 0.38F, y + h * 0.42F, 0xFF050914);
        drawRectScreen(poseStack, bufferSource, x + w * 0.38F, y + h * 0.18F, x + w * 0.60F, y + h * 0.42F, 0xFF050914);
        drawSoftRect(poseStack, bufferSource, x - w * 0.34F, y + h * 0.40F, x - w * 0.10F, y + h * 0.49F, 0.004F, 0xFFF4F7FA);
        drawSoftRect(poseStack, bufferSource, x + w * 0.10F, y + h * 0.40F, x + w * 0.34F, y + h * 0.49F, 0.004F, 0xFFFF7061);
    }

    private void renderKartObstacle(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, int type) {
        // Type 0 is red, type 1 is purple, and any other value is orange. Type 1 is narrower, type
        // 2 is taller, and only type 2 gets the two-block shape.
        int color = type == 0 ? 0xFFFF6B6B : (type == 1 ? 0xFF9B7BFF : 0xFFFF8A3D);
        float w = type == 1 ? 0.070F : 0.085F;
        float h = type == 2 ? 0.080F : 0.065F;
        drawSpriteShadow(poseStack, bufferSource, x, y - h * 0.58F, w * 1.25F);
        drawSoftRect(poseStack, bufferSource, x - w * 0.58F, y - h * 0.58F, x + w * 0.58F, y + h * 0.58F, 0.012F, withAlpha(color, 0x2A));
        if (type == 2) {
            drawRectScreen(poseStack, bufferSource, x - w * 0.45F, y - h * 0.50F, x + w * 0.45F, y - h * 0.15F, color);
            drawRectScreen(poseStack, bufferSource, x - w * 0.28F, y - h * 0.15F, x + w * 0.28F, y + h * 0.50F, 0xFFFFC857);
        } else {
            drawSoftRect(poseStack, bufferSource, x - w * 0.50F, y - h * 0.50F, x + w * 0.50F, y + h * 0.50F, 0.010F, color);
            drawRectScreen(poseStack, bufferSource, x - w * 0.34F, y - h * 0.25F, x + w * 0.34F, y + h * 0.25F, 0xFF10141B);
            drawRectScreen(poseStack, bufferSource, x - w * 0.26F, y + h * 0.33F, x + w * 0.26F, y + h * 0.43F, withAlpha(0xFFF4F7FA, 0x8C));
        }
    }

    /**
     * The coin has a fixed size of 0.062 across, including the glow, and does not scale with
     * distance.
     */
    private void renderKartCoin(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y) {
        drawSoftRect(poseStack, bufferSource, x - 0.031F, y - 0.031F, x + 0.031F, y + 0.031F, 0.014F, 0x36FFC857);
        drawSoftRect(poseStack, bufferSource, x - 0.023F, y - 0.026F, x + 0.023F, y + 0.026F, 0.010F, 0xFFFFC857);
        drawSoftRect(poseStack, bufferSource, x - 0.010F, y - 0.016F, x + 0.010F, y + 0.016F, 0.005F, 0xFF8B6418);
        drawRectScreen(poseStack, bufferSource, x - 0.005F, y - 0.019F, x + 0.005F, y + 0.019F, 0xFFFFE69A);
    }

    private void renderBlockKartFinished(BigTVBlockEntity tv, PoseStack poseStack, MultiBufferSource bufferSource) {
        renderArcadeFinished(tv, poseStack, bufferSource,
                tv.isKartVictory() ? "FINISH LINE" : "RACE ENDED",
                "SCORE  " + tv.getKartScore(),
                "DISTANCE  " + tv.getKartDistance() + "M",
                tv.isKartVictory(), 0xFFFFC857);
    }

    /**
     * Every part is placed as a fraction of the w × h box whose top-left corner is (x, y), so the
     * figure scales with the box.
     */
    private void drawPixelCharacter(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h, int shirt, int skin) {
        drawRectScreen(poseStack, bufferSource, x + w * 0.30F, y + h * 0.04F, x + w * 0.70F, y + h * 0.28F, skin);
        drawRectScreen(poseStack, bufferSource, x + w * 0.18F, y + h * 0.28F, x + w * 0.82F, y + h * 0.63F, shirt);
        drawRectScreen(poseStack, bufferSource, x + w * 0.10F, y + h * 0.34F, x + w * 0.26F, y + h * 0.58F, skin);
        drawRectScreen(poseStack, bufferSource, x + w * 0.74F, y + h * 0.34F, x + w * 0.90F, y + h * 0.58F, skin);
        drawRectScreen(poseStack, bufferSource, x + w * 0.26F, y + h * 0.63F, x + w * 0.44F, y + h * 0.95F, 0xFF26344C);
        drawRectScreen(poseStack, bufferSource, x + w * 0.56F, y + h * 0.63F, x + w * 0.74F, y + h * 0.95F, 0xFF26344C);
        drawRectScreen(poseStack, bufferSource, x + w * 0.38F, y + h * 0.13F, x + w * 0.45F, y + h * 0.19F, 0xFF050914);
        drawRectScreen(poseStack, bufferSource, x + w * 0.55F, y + h * 0.13F, x + w * 0.62F, y + h * 0.19F, 0xFF050914);
    }

    private void drawZombieIcon(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, float w, float h) {
        drawRectScreen(poseStack, bufferSource, x + w * 0.28F, y + h * 0.04F, x + w * 0.72F, y + h * 0.30F, 0xFF6FE283);
        drawRectScreen(poseStack, bufferSource, x + w * 0.18F, y + h * 0.30F, x + w * 0.82F, y + h * 0.68F, 0xFF4BC96B);
        drawRectScreen(poseStack, bufferSource, x + w * 0.07F, y + h * 0.38F, x + w * 0.25F, y + h * 0.62F, 0xFF6FE283);
        drawRectScreen(poseStack, bufferSource, x + w * 0.75F, y + h * 0.38F, x + w * 0.93F, y + h * 0.62F, 0xFF6FE283);
        drawRectScreen(poseStack, bufferSource, x + w * 0.26F, y + h * 0.68F, x + w * 0.44F, y + h * 0.96F, 0xFF26344C);
        drawRectScreen(poseStack, bufferSource, x + w * 0.56F, y + h * 0.68F, x + w * 0.74F, y + h * 0.96F, 0xFF26344C);
        drawRectScreen(poseStack, bufferSource, x + w * 0.38F, y + h * 0.14F, x + w * 0.45F, y + h * 0.21F, 0xFF050914);
        drawRectScreen(poseStack, bufferSource, x + w * 0.55F, y + h * 0.14F, x + w * 0.62F, y + h * 0.21F, 0xFF050914);
    }

    /**
     * The selected index is clamped, so an out-of-range theme falls back to the first or last
     * entry instead of throwing. All three theme arrays hold seven entries aligned by index.
     */
    private String themeName(BigTVBlockEntity tv) {
        int theme = clampInt(tv.getSelectedThemeIndex(), 0, THEME_NAMES.length - 1);
        return THEME_NAMES[theme];
    }

    private int themeAccent(BigTVBlockEntity tv) {
        return themeAccent(clampInt(tv.getSelectedThemeIndex(), 0, THEME_ACCENTS.length - 1));
    }

    private int themeSecondary(BigTVBlockEntity tv) {
        return themeSecondary(clampInt(tv.getSelectedThemeIndex(), 0, THEME_SECONDARY.length - 1));
    }

    /**
     * Clamps again so callers passing a raw index also stay within the array.
     */
    private int themeAccent(int theme) {
        return THEME_ACCENTS[clampInt(theme, 0, THEME_ACCENTS.length - 1)];
    }

    private int themeSecondary(int theme) {
        return THEME_SECONDARY[clampInt(theme, 0, THEME_SECONDARY.length - 1)];
    }

    /**
     * Each ARGB channel is interpolated separately, with amount clamped to 0–1. Mixing 0xFF000000
     * toward 0xFFFFFFFF at 0.30 gives 76.5 per channel, rounded to 77, which is 0xFF4D4D4D.
     */
    private int mixColor(int from, int to, float amount) {
        float t = clampFloat(amount, 0.0F, 1.0F);
        int a = Math.round(((from >>> 24) & 0xFF) + ((((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * t));
        int r = Math.round(((from >>> 16) & 0xFF) + ((((to >>> 16) & 0xFF) - ((from >>> 16) & 0xFF)) * t));
        int g = Math.round(((from >>> 8) & 0xFF) + ((((to >>> 8) & 0xFF) - ((from >>> 8) & 0xFF)) * t));
        int b = Math.round((from & 0xFF) + (((to & 0xFF) - (from & 0xFF)) * t));
        return (clampInt(a, 0, 255) << 24) | (clampInt(r, 0, 255) << 16) | (clampInt(g, 0, 255) << 8) | clampInt(b, 0, 255);
    }

    /**
     * Replaces only the alpha byte and keeps RGB. Alpha is clamped, so 300 becomes 255, and
     * withAlpha(0xFFF4F7FA, 0x8C) gives 0x8CF4F7FA.
     */
    private int withAlpha(int argb, int alpha) {
        return (clampInt(alpha, 0, 255) << 24) | (argb & 0x00FFFFFF);
    }

    private String getClockText(BigTVBlockEntity tv) {
        // With no value to read, the clock shows a fixed placeholder instead of a time.
        if (tv.m_58904_() == null) return "--:--";
        long dayTime = tv.m_58904_().m_46468_() % 24000L;
        // Wraps the day time into 0–23999 and adds 6000 so a value of 0 reads as 06:00; at 1000
        // units per hour, times 60 over 1000 gives minutes. For example, 18000 becomes 24000,
        // wraps to 0 and shows 00:00, and 1500 gives 7500 × 60 / 1000 = 450 minutes, or 07:30.
        int totalMinutes = (int) ((dayTime + 6000L) % 24000L * 60L / 1000L);
        // totalMinutes is always below 1440, so the hour already falls in 0–23.
        int hour = (totalMinutes / 60) % 24;
        int minute = totalMinutes % 60;
        return String.format("%02d:%02d", hour, minute);
    }

    /**
     * Emits six faces of four vertices each. Every face carries its own outward normal and UVs
     * covering 0–1, and all boxes share TV_QUAD_RENDER_TYPE.
     */
    private void drawBox(PoseStack poseStack, MultiBufferSource bufferSource, float x1, float y1, float z1, float x2, float y2, float z2, int argb) {
        // The arithmetic shift sign-extends the alpha, but the & 255 mask removes the extra bits.
        int a = (argb >> 24) & 255;
        int r = (argb >> 16) & 255;
        int g = (argb >> 8) & 255;
        int b = argb & 255;

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Matrix3f normalMatrix = poseStack.m_85850_().m_252943_();
        VertexConsumer consumer = bufferSource.m_6299_(TV_QUAD_RENDER_TYPE);

        // Front
        putVertex(consumer, matrix, normalMatrix, x1, y1, z1, 0.0F, 1.0F, r, g, b, a, 0.0F, 0.0F, -1.0F);
        putVertex(consumer, matrix, normalMatrix, x1, y2, z1, 0.0F, 0.0F, r, g, b, a, 0.0F, 0.0F, -1.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y2, z1, 1.0F, 0.0F, r, g, b, a, 0.0F, 0.0F, -1.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y1, z1, 1.0F, 1.0F, r, g, b, a, 0.0F, 0.0F, -1.0F);

        // Back
        putVertex(consumer, matrix, normalMatrix, x2, y1, z2, 0.0F, 1.0F, r, g, b, a, 0.0F, 0.0F, 1.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y2, z2, 0.0F, 0.0F, r, g, b, a, 0.0F, 0.0F, 1.0F);
        putVertex(consumer, matrix, normalMatrix, x1, y2, z2, 1.0F, 0.0F, r, g, b, a, 0.0F, 0.0F, 1.0F);
        putVertex(consumer, matrix, normalMatrix, x1, y1, z2, 1.0F, 1.0F, r, g, b, a, 0.0F, 0.0F, 1.0F);

        // Left
        putVertex(consumer, matrix, normalMatrix, x1, y1, z2, 0.0F, 1.0F, r, g, b, a, -1.0F, 0.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x1, y2, z2, 0.0F, 0.0F, r, g, b, a, -1.0F, 0.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x1, y2, z1, 1.0F, 0.0F, r, g, b, a, -1.0F, 0.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x1, y1, z1, 1.0F, 1.0F, r, g, b, a, -1.0F, 0.0F, 0.0F);

        // Right
        putVertex(consumer, matrix, normalMatrix, x2, y1, z1, 0.0F, 1.0F, r, g, b, a, 1.0F, 0.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y2, z1, 0.0F, 0.0F, r, g, b, a, 1.0F, 0.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y2, z2, 1.0F, 0.0F, r, g, b, a, 1.0F, 0.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y1, z2, 1.0F, 1.0F, r, g, b, a, 1.0F, 0.0F, 0.0F);

        // Top
        putVertex(consumer, matrix, normalMatrix, x1, y2, z1, 0.0F, 1.0F, r, g, b, a, 0.0F, 1.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x1, y2, z2, 0.0F, 0.0F, r, g, b, a, 0.0F, 1.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y2, z2, 1.0F, 0.0F, r, g, b, a, 0.0F, 1.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y2, z1, 1.0F, 1.0F, r, g, b, a, 0.0F, 1.0F, 0.0F);

        // Bottom
        putVertex(consumer, matrix, normalMatrix, x1, y1, z2, 0.0F, 1.0F, r, g, b, a, 0.0F, -1.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x1, y1, z1, 0.0F, 0.0F, r, g, b, a, 0.0F, -1.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y1, z1, 1.0F, 0.0F, r, g, b, a, 0.0F, -1.0F, 0.0F);
        putVertex(consumer, matrix, normalMatrix, x2, y1, z2, 1.0F, 1.0F, r, g, b, a, 0.0F, -1.0F, 0.0F);
    }

    /**
     * Vertex elements are written in a fixed order: position, colour, UV, overlay, light, normal,
     * end. Reordering them would not match the buffer's vertex layout.
     */
    private void putVertex(VertexConsumer consumer, Matrix4f matrix, Matrix3f normalMatrix, float x, float y, float z, float u, float v, int r, int g, int b, int a, float normalX, float normalY, float normalZ) {
        consumer.m_252986_(matrix, x, y, z)
                .m_6122_(r, g, b, a)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_252939_(normalMatrix, normalX, normalY, normalZ)
                .m_5752_();
    }

    /**
     * v is 1 at the bottom edge y1 and 0 at the top edge y2, so the texture stays upright. With
     * the current fields the quad spans x −1.31 to 2.31 and y 0.315 to 2.705.
     */
    private void renderScreenSurface(PoseStack poseStack, MultiBufferSource bufferSource, TvScreenSurface surface) {
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        VertexConsumer consumer = bufferSource.m_6299_(surface.renderType());

        float x1 = activeScreenX;
        float y1 = activeScreenY;
        float x2 = x1 + activeScreenW;
        float y2 = y1 + activeScreenH;

        putScreenVertex(consumer, matrix, x1, y1, activeScreenZ, 0.0F, 1.0F);
        putScreenVertex(consumer, matrix, x1, y2, activeScreenZ, 0.0F, 0.0F);
        putScreenVertex(consumer, matrix, x2, y2, activeScreenZ, 1.0F, 0.0F);
        putScreenVertex(consumer, matrix, x2, y1, activeScreenZ, 1.0F, 1.0F);
    }

    /**
     * Writes only position, colour and UV, so it only suits a surface render type whose vertex
     * format has exactly these elements.
     */
    private void putScreenVertex(VertexConsumer consumer, Matrix4f matrix, float x, float y, float z, float u, float v) {
        consumer.m_252986_(matrix, x, y, z)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_5752_();
    }

}
