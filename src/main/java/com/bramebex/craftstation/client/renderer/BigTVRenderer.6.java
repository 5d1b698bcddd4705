package com.bramebex.craftstation.client.renderer;
import com.bramebex.craftstation.blockentity.BigTVBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;

/**
 * Draws the arcade screens of the big TV in screen-fraction coordinates: x runs left to right and
 * y runs bottom to top, roughly 0 to 1. Later draw calls paint over earlier ones, so the order of
 * calls sets the layering.
 */
public class BigTVRenderer implements BlockEntityRenderer<BigTVBlockEntity> {

    /**
     * Shop screen shown between waves. It offers four fixed rows, and on the right a summary of
     * lives, damage and reload.
     */
    private void renderZombieShop(BigTVBlockEntity blockEntity, PoseStack poseStack, MultiBufferSource bufferSource) {
        int ticks = blockEntity.getIdleAnimationTicks();
        renderGameBackdrop(poseStack, bufferSource, -16512505, -15719142, -10561638, ticks);
        renderGameHud(poseStack, bufferSource, "FIELD ARMORY", "WAVE " + blockEntity.getZombieWave() + " CLEAR",
                blockEntity.getGameCoins() + " COINS", -10561638, -14249);

        drawText(poseStack, bufferSource, "UPGRADE LOADOUT", 0.060F, 0.820F, -722950, 0.62F);
        drawTextFit(poseStack, bufferSource, "Prepare before the next wave", 0.062F, 0.775F, -5721924, 0.34F, 0.430F);
        String[] items = {"Damage +1", "Faster Reload", "Restore Life", "Next Wave"};
        // These entries are index-aligned with items. A level of 3 or more shows MAX instead of a
        // price.
        String[] states = {
                blockEntity.getZombieDamageLevel() >= 3 ? "MAX" : blockEntity.getZombieDamageUpgradeCost() + "C",
                blockEntity.getZombieReloadLevel() >= 3 ? "MAX" : blockEntity.getZombieReloadUpgradeCost() + "C",
                "18C",
                "FREE"
        };
        // The clamp keeps exactly one row highlighted even if the stored index is outside 0 to 3.
        int selected = clampInt(blockEntity.getSelectedZombieShopIndex(), 0, items.length - 1);
        for (int i = 0; i < items.length; i++) {
            float y = 0.635F - i * 0.100F;
            boolean active = i == selected;
            // Row accents, in order: damage, reload, life, next wave. The last one shares the coin
            // colour.
            int accent = i == 0 ? -38037 : i == 1 ? -9705473 : i == 2 ? -10551406 : -14249;
            drawSurface(poseStack, bufferSource, 0.060F, y, 0.620F, y + 0.078F,
                    active ? mixColor(-266526166, accent, 0.13F) : -434890979, active ? accent : -13617342);
            if (active) {
                drawSoftRect(poseStack, bufferSource, 0.072F, y + 0.015F, 0.094F, y + 0.063F, 0.006F, accent);
            }
            drawTextFit(poseStack, bufferSource, items[i], 0.112F, y + 0.052F,
                    active ? -722950 : -5721924, 0.39F, 0.295F);
            drawStatusBadge(poseStack, bufferSource, states[i], 0.485F, y + 0.016F, 0.600F, y + 0.062F, accent);
        }

        drawSurface(poseStack, bufferSource, 0.655F, 0.300F, 0.940F, 0.720F, -434890979, -13617342);
        drawText(poseStack, bufferSource, "CURRENT KIT", 0.685F, 0.670F, -722950, 0.45F);
        drawStatusBadge(poseStack, bufferSource, "LIVES " + blockEntity.getZombieLives(), 0.685F, 0.595F, 0.910F, 0.642F, -10561638);
        drawText(poseStack, bufferSource, "DAMAGE  " + blockEntity.getZombieShotDamage(), 0.685F, 0.545F, -5721924, 0.33F);
        // The level is divided by 3 because 3 is the level at which the shop shows MAX.
        drawHudMeter(poseStack, bufferSource, 0.685F, 0.505F, 0.225F, blockEntity.getZombieDamageLevel() / 3.0F, -41107);
        drawText(poseStack, bufferSource, "RELOAD  " + blockEntity.getZombieShootCooldown() + "T", 0.685F, 0.460F, -5721924, 0.33F);
        drawHudMeter(poseStack, bufferSource, 0.685F, 0.420F, 0.225F, blockEntity.getZombieReloadLevel() / 3.0F, -11154945);
        // This shows the wave after the one just cleared.
        drawTextFit(poseStack, bufferSource, "NEXT  WAVE " + (blockEntity.getZombieWave() + 1) + " / " + blockEntity.getZombieFinalWave(),
                0.685F, 0.365F, -14249, 0.31F, 0.225F);

        renderBottomHints(poseStack, bufferSource, "W/S: choose", "R-Click/Space: buy", "B: next wave");
        renderMenuToast(blockEntity, poseStack, bufferSource);
    }

    /**
     * Main defence screen. When completed is true, the hit effect and wave intro are suppressed
     * and the result panel replaces the control hints.
     */
    private void renderZombieDefense(BigTVBlockEntity blockEntity, PoseStack poseStack, MultiBufferSource bufferSource, boolean completed) {
        int ticks = blockEntity.getIdleAnimationTicks();
        renderGameBackdrop(poseStack, bufferSource, -16513018, -15589352, -10561638, ticks);

        drawSurface(poseStack, bufferSource, 0.035F, 0.125F, 0.965F, 0.860F, -435613428, -14271699);
        for (int i = 0; i < 9; i++) {
            float x = 0.065F + i * 0.108F;
            drawRectScreen(poseStack, bufferSource, x, 0.150F, x + 0.003F, 0.835F, 405758016);
        }
        for (int i = 0; i < 6; i++) {
            float y = 0.180F + i * 0.105F;
            drawRectScreen(poseStack, bufferSource, 0.055F, y, 0.945F, y + 0.003F, 338649152);
        }

        // The pulse advances one step every 3 ticks through 0.0 to 0.9 and repeats every 30 ticks.
        // For example, ticks = 47 gives 15 % 10 = 5 and a pulse of 0.5, which widens the glow by
        // 0.003 on each side.
        float pulse = (ticks / 3 % 10) / 10.0F;
        drawSoftRect(poseStack, bufferSource, 0.465F - pulse * 0.006F, 0.140F, 0.535F + pulse * 0.006F, 0.842F, 0.018F, 641329017);
        drawGlowRect(poseStack, bufferSource, 0.485F, 0.158F, 0.515F, 0.824F, -10561638);

        drawRectScreen(poseStack, bufferSource, 0.055F, 0.132F, 0.945F, 0.148F, -14600918);
        drawRectScreen(poseStack, bufferSource, 0.055F, 0.148F, 0.945F, 0.165F, -16116722);

        // There are eight zombie slots, and only active ones are drawn.
        for (int i = 0; i < 8; i++) {
            if (blockEntity.isZombieActive(i)) {
                renderZombie(poseStack, bufferSource, blockEntity.getZombieX(i), blockEntity.getZombieY(i),
                        blockEntity.getZombieHealth(i), blockEntity.getZombieType(i));
            }
        }

        renderCrosshair(poseStack, bufferSource, blockEntity.getCrosshairOneX(), blockEntity.getCrosshairOneY(), -9058049, "P1");
        if (blockEntity.hasPlayerTwo()) {
            renderCrosshair(poseStack, bufferSource, blockEntity.getCrosshairTwoX(), blockEntity.getCrosshairTwoY(), -14249, "P2");
        }
        // Overlays are drawn after the zombies and crosshairs so they sit on top.
        if (blockEntity.getZombieHitEffectTicks() > 0 && !completed) {
            renderZombieHitEffect(blockEntity, poseStack, bufferSource);
        }
        if (blockEntity.getZombieWaveIntroTicks() > 0 && !completed) {
            renderZombieWaveIntro(blockEntity, poseStack, bufferSource);
        }

        renderGameHud(poseStack, bufferSource, "ZOMBIE DEFENSE",
                "WAVE " + blockEntity.getZombieWave() + "/" + blockEntity.getZombieFinalWave() + " - LIVES " + blockEntity.getZombieLives(),
                "SCORE " + blockEntity.getZombieScore(), -10561638, difficultyColor(blockEntity));
        // A target of zero or less would divide by zero, so progress shows empty instead. The
        // clamp below keeps the meter full if kills overrun the target.
        float progress = blockEntity.getZombieWaveTarget() <= 0 ? 0.0F
                : blockEntity.getZombieKillsInWave() / (float) blockEntity.getZombieWaveTarget();
        drawHudMeter(poseStack, bufferSource, 0.070F, 0.828F, 0.265F, clampFloat(progress, 0.0F, 1.0F), -10561638);
        drawText(poseStack, bufferSource, "KILLS " + blockEntity.getZombieKillsInWave() + "/" + blockEntity.getZombieWaveTarget(),
                0.350F, 0.850F, -5721924, 0.30F);

        if (completed) {
            renderZombieFinished(blockEntity, poseStack, bufferSource);
        } else {
            renderBottomHints(poseStack, bufferSource, "WASD/Arrows: aim", "R-Click/Space: shoot", "B: menu");
        }
    }

    /**
     * Draws one zombie centred on x, y. Type 3 is the largest, type 2 medium and type 1 small. Any
     * other type keeps the defaults.
     */
    private void renderZombie(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, int health, int type) {
        float width = 0.042F;
        float height = 0.070F;
        int body = -11810453;
        int head = -9444733;
        int legs = -14273460;
        if (type == 3) {
            width = 0.074F;
            height = 0.112F;
            body = -6594817;
            head = -4946177;
            legs = -12770209;
        } else if (type == 2) {
            width = 0.060F;
            height = 0.095F;
            body = -9568389;
            head = -7536742;
            legs = -14273460;
        } else if (type == 1) {
            width = 0.036F;
            height = 0.062F;
            body = -14249;
            head = -8819;
            legs = -10863854;
        }

        // The shadow sits just under the feet, which end at y - 0.65 * height.
        drawSpriteShadow(poseStack, bufferSource, x, y - height * 0.70F, width * 1.35F);
        // Only type 3 gets the extra glow behind the body.
        if (type == 3) {
            drawSoftRect(poseStack, bufferSource, x - width * 0.72F, y - height * 0.52F,
                    x + width * 0.72F, y + height * 0.72F, 0.018F, 815488767);
        }

        // The dark outline is drawn first and slightly larger, so the body rectangle drawn over it
        // leaves a border.
        drawSoftRect(poseStack, bufferSource, x - width * 0.56F, y - height * 0.40F,
                x + width * 0.56F, y + height * 0.34F, 0.010F, -872282620);
        drawRectScreen(poseStack, bufferSource, x - width * 0.50F, y - height * 0.36F,
                x + width * 0.50F, y + height * 0.30F, body);

        drawSoftRect(poseStack, bufferSource, x - width * 0.42F, y + height * 0.22F,
                x + width * 0.42F, y + height * 0.64F, 0.008F, head);

        drawRectScreen(poseStack, bufferSource, x - width * 0.22F, y + height * 0.42F, x - width * 0.10F, y + height * 0.52F, -15656426);
        drawRectScreen(poseStack, bufferSource, x + width * 0.10F, y + height * 0.42F, x + width * 0.22F, y + height * 0.52F, -15656426);

        drawRectScreen(poseStack, bufferSource, x - width * 0.68F, y - height * 0.18F,
                x - width * 0.48F, y + height * 0.18F, head);
        drawRectScreen(poseStack, bufferSource, x + width * 0.48F, y - height * 0.18F,
                x + width * 0.68F, y + height * 0.18F, head);

        drawRectScreen(poseStack, bufferSource, x - width * 0.48F, y - height * 0.65F,
                x - width * 0.12F, y - height * 0.36F, legs);
        drawRectScreen(poseStack, bufferSource, x + width * 0.12F, y - height * 0.65F,
                x + width * 0.48F, y - height * 0.36F, legs);

        // Health pips above the head, only for zombies that take more than one hit
        if (health > 1) {
            // Pips are capped at 5 whatever the health. At 5 pips the width is 0.085, under the
            // 0.090 limit. With health 3 there are three 0.017 slots centred on x, each pip 0.014
            // wide with a 0.003 gap.
            int pips = Math.min(5, health);
            float w = Math.min(0.090F, 0.017F * pips);
            for (int i = 0; i < pips; i++) {
                float px = x - w * 0.5F + i * (w / pips);
                drawSoftRect(poseStack, bufferSource, px, y + height * 0.76F,
                        px + w / pips - 0.003F, y + height * 0.83F, 0.003F, -41107);
            }
        }
    }

    private void renderZombieHitEffect(BigTVBlockEntity blockEntity, PoseStack poseStack, MultiBufferSource bufferSource) {
        float x = blockEntity.getZombieHitEffectX();
        float y = blockEntity.getZombieHitEffectY();
        // The effect grows with the tick count, for example 10 ticks gives a size of 0.060.
        float size = 0.040F + blockEntity.getZombieHitEffectTicks() * 0.002F;
        drawSoftRect(poseStack, bufferSource, x - size * 0.45F, y - size * 0.45F, x + size * 0.45F, y + size * 0.45F, 0.010F, 1157624995);
        drawRectScreen(poseStack, bufferSource, x - size, y - 0.004F, x + size, y + 0.004F, -2909);
        drawRectScreen(poseStack, bufferSource, x - 0.004F, y - size, x + 0.004F, y + size, -2909);
        drawRectScreen(poseStack, bufferSource, x - size * 0.65F, y - size * 0.65F, x - size * 0.45F, y - size * 0.45F, -41107);
        drawRectScreen(poseStack, bufferSource, x + size * 0.45F, y + size * 0.45F, x + size * 0.65F, y + size * 0.65F, -14249);
    }

    private void renderZombieWaveIntro(BigTVBlockEntity blockEntity, PoseStack poseStack, MultiBufferSource bufferSource) {
        drawSurface(poseStack, bufferSource, 0.270F, 0.375F, 0.730F, 0.625F, -266526166, -13280954);
        drawRectScreen(poseStack, bufferSource, 0.305F, 0.595F, 0.695F, 0.603F, -10561638);
        // This uses >= rather than ==, so any wave at or past the final one is titled FINAL WAVE.
        String title = blockEntity.getZombieWave() >= blockEntity.getZombieFinalWave()
                ? "FINAL WAVE" : "WAVE " + blockEntity.getZombieWave();
        drawTextFitCentered(poseStack, bufferSource, title, 0.500F, 0.540F, -722950, 0.84F, 0.360F);
        drawTextCentered(poseStack, bufferSource, "PROTECT THE CORE", 0.500F, 0.450F, -5721924, 0.38F);
    }

    /**
     * The gap of 0.008 on each side of x, y keeps the four arms from covering the centre dot.
     */
    private void renderCrosshair(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y, int color, String label) {
        float size = 0.035F;
        drawSoftRect(poseStack, bufferSource, x - 0.010F, y - 0.010F, x + 0.010F, y + 0.010F, 0.005F, withAlpha(color, 90));
        drawRectScreen(poseStack, bufferSource, x - size, y - 0.004F, x - 0.008F, y + 0.004F, color);
        drawRectScreen(poseStack, bufferSource, x + 0.008F, y - 0.004F, x + size, y + 0.004F, color);
        drawRectScreen(poseStack, bufferSource, x - 0.004F, y - size, x + 0.004F, y - 0.008F, color);
        drawRectScreen(poseStack, bufferSource, x - 0.004F, y + 0.008F, x + 0.004F, y + size, color);
        drawText(poseStack, bufferSource, label, x + 0.020F, y + 0.040F, color, 0.30F);
    }

    /**
     * The victory flag picks both the title and the result styling.
     */
    private void renderZombieFinished(BigTVBlockEntity blockEntity, PoseStack poseStack, MultiBufferSource bufferSource) {
        renderArcadeFinished(blockEntity, poseStack, bufferSource,
                blockEntity.isZombieVictory() ? "BASE SAVED" : "BASE OVERRUN",
                "SCORE  " + blockEntity.getZombieScore(),
                "ACCURACY  " + blockEntity.getZombieAccuracyPercent() + "%",
                blockEntity.isZombieVictory(),
                -10561638);
    }

    /**
     * Versus screen. The completed flag works as in the defence screen, hiding the hit flash and
     * round intro and showing the result.
     */
    private void renderPixelFighter(BigTVBlockEntity blockEntity, PoseStack poseStack, MultiBufferSource bufferSource, boolean completed) {
        int ticks = blockEntity.getIdleAnimationTicks();
        int p1Color = -11154945;
        int p2Color = -41107;
        renderGameBackdrop(poseStack, bufferSource, -16185842, -14609363, -5018113, ticks);

        drawSurface(poseStack, bufferSource, 0.035F, 0.120F, 0.965F, 0.860F, -452129772, -12242862);
        for (int i = 0; i < 11; i++) {
            float x = 0.055F + i * 0.084F;
            // Because 17 leaves 1 when divided by 8, (i * 17) % 8 equals i % 8. Bar heights step
            // up 0.018 per bar and restart at the ninth bar, for example i = 9 gives h = 0.123.
            float h = 0.105F + ((i * 17) % 8) * 0.018F;
            int low = i % 2 == 0 ? -15264218 : -14674131;
            drawRectScreen(poseStack, bufferSource, x, 0.235F, x + 0.060F, 0.235F + h, low);
            drawRectScreen(poseStack, bufferSource, x + 0.014F, 0.265F, x + 0.020F,
                    0.235F + h - 0.020F, withAlpha(i % 2 == 0 ? p1Color : p2Color, 0x41));
        }

        drawRectScreen(poseStack, bufferSource, 0.050F, 0.125F, 0.950F, 0.225F, -15657182);
        for (int i = 0; i < 5; i++) {
            float inset = i * 0.065F;
            // There are five floor stripes. Each one is inset 0.065 per side more than the last,
            // and its alpha drops by 8 from 0x3E, so i = 4 gives 0x1E.
            drawRectScreen(poseStack, bufferSource, 0.050F + inset, 0.135F + i * 0.014F,
                    0.950F - inset, 0.140F + i * 0.014F, withAlpha(-5018113, 0x3E - i * 0x08));
        }

        renderGameHud(poseStack, bufferSource, "PIXEL FIGHTER",
                blockEntity.hasPlayerTwo() ? "P1 VS P2" : "P1 VS AI", "VERSUS", -5018113, -14249);

        drawText(poseStack, bufferSource, "P1  " + blockEntity.getFighterOneHealth(), 0.070F, 0.845F, p1Color, 0.34F);
        drawHudMeter(poseStack, bufferSource, 0.070F, 0.802F, 0.360F, healthRatio(blockEntity.getFighterOneHealth()), p1Color);
        drawTextRight(poseStack, bufferSource, "P2  " + blockEntity.getFighterTwoHealth(), 0.930F, 0.845F, p2Color, 0.34F);
        float p2Ratio = healthRatio(blockEntity.getFighterTwoHealth());
        drawSoftRect(poseStack, bufferSource, 0.570F, 0.802F, 0.930F, 0.820F, 0.008F, -869255358);
        if (p2Ratio > 0.001F) {
            // The P2 bar is anchored at the right edge and grows leftwards, mirroring P1. The
            // 0.018 floor keeps a sliver visible at very low health. A ratio at or below 0.001
            // draws no fill at all.
            float barWidth = Math.max(0.018F, 0.360F * p2Ratio);
            drawSoftRect(poseStack, bufferSource, 0.930F - barWidth, 0.802F, 0.930F, 0.820F, 0.008F, p2Color);
        }
        drawStatusBadge(poseStack, bufferSource, "VS", 0.465F, 0.790F, 0.535F, 0.842F, -14249);

        // P1 always faces right and P2 always faces left, so punches point at each other.
        renderFighterSprite(poseStack, bufferSource, blockEntity.getFighterOneX(), blockEntity.getFighterOneY(),
                -12011009, -7644618, blockEntity.getFighterOneAttackTicks() > 0, true);
        renderFighterSprite(poseStack, bufferSource, blockEntity.getFighterTwoX(), blockEntity.getFighterTwoY(),
                -38037, -7644618, blockEntity.getFighterTwoAttackTicks() > 0, false);
        if (blockEntity.getFighterHitFlashTicks() > 0 && !completed) {
            float x = blockEntity.getFighterHitFlashX();
            float y = blockEntity.getFighterHitFlashY();
            drawSoftRect(poseStack, bufferSource, x - 0.045F, y - 0.045F, x + 0.045F, y + 0.045F, 0.018F, 956297379);
            drawRectScreen(poseStack, bufferSource, x - 0.045F, y - 0.005F, x + 0.045F, y + 0.005F, -3933);
            drawRectScreen(poseStack, bufferSource, x - 0.005F, y - 0.045F, x + 0.005F, y + 0.045F, -3933);
            drawRectScreen(poseStack, bufferSource, x - 0.018F, y - 0.018F, x + 0.018F, y + 0.018F, -41107);
        }

        // The intro text names the opponent from whether player two is present.
        if (blockEntity.getFighterRoundIntroTicks() > 0 && !completed) {
            drawSurface(poseStack, bufferSource, 0.320F, 0.405F, 0.680F, 0.600F, -266526166, -8959835);
            drawTextCentered(poseStack, bufferSource, "FIGHT", 0.500F, 0.535F, -722950, 0.95F);
            drawTextFitCentered(poseStack, bufferSource, blockEntity.hasPlayerTwo()
                    ? "COUCH BATTLE READY" : "AI OPPONENT READY", 0.500F, 0.455F, -5721924, 0.34F, 0.300F);
        }

        if (completed) {
            renderPixelFighterFinished(blockEntity, poseStack, bufferSource);
        } else {
            renderBottomHints(poseStack, bufferSource, "A/D + W/Up: move", "R-Click/Space: punch", "B: menu");
        }
    }

    /**
     * x, y is the bottom centre: the legs start at y, and the head ends at 0.86 of the height.
     */
    private void renderFighterSprite(PoseStack poseStack, MultiBufferSource bufferSource, float x, float y,
                                     int shirt, int skin, boolean punching, boolean facingRight) {
        float width = 0.072F;
        float height = 0.170F;

        drawSpriteShadow(poseStack, bufferSource, x, y - 0.006F, width * 1.35F);
        drawSoftRect(poseStack, bufferSource, x - width * 0.27F, y + height * 0.59F,
                x + width * 0.27F, y + height * 0.86F, 0.008F, -872283384);

        drawSoftRect(poseStack, bufferSource, x - width * 0.22F, y + height * 0.62F,
                x + width * 0.22F, y + height * 0.82F, 0.006F, skin);
        drawSoftRect(poseStack, bufferSource, x - width * 0.34F, y + height * 0.25F,
                x + width * 0.34F, y + height * 0.64F, 0.008F, shirt);
        drawRectScreen(poseStack, bufferSource, x - width * 0.28F, y + height * 0.54F,
                x + width * 0.28F, y + height * 0.60F, withAlpha(-722950, 0x78));
        drawRectScreen(poseStack, bufferSource, x - width * 0.52F, y + height * 0.35F,
                x - width * 0.26F, y + height * 0.55F, skin);
        drawRectScreen(poseStack, bufferSource, x + width * 0.26F, y + height * 0.35F,
                x + width * 0.52F, y + height * 0.55F, skin);
        drawRectScreen(poseStack, bufferSource, x - width * 0.28F, y, x - width * 0.06F, y + height * 0.28F, -14273460);
        drawRectScreen(poseStack, bufferSource, x + width * 0.06F, y, x + width * 0.28F, y + height * 0.28F, -14273460);
        drawRectScreen(poseStack, bufferSource, x - width * 0.12F, y + height * 0.74F, x - width * 0.04F, y + height * 0.79F, -16447212);
        drawRectScreen(poseStack, bufferSource, x + width * 0.05F, y + height * 0.74F, x + width * 0.13F, y + height * 0.79F, -16447212);

        // The punch reaches up to 1.14 widths past the centre on the facing side. The two branches
        // mirror each other about x.
        if (punching) {
            if (facingRight) {
                drawSoftRect(poseStack, bufferSource, x + width * 0.43F, y + height * 0.39F,
                        x + width * 1.14F, y + height * 0.57F, 0.010F, 1224732835);
                drawRectScreen(poseStack, bufferSource, x + width * 0.48F, y + height * 0.43F,
                        x + width * 1.08F, y + height * 0.53F, -3933);
            } else {
                drawSoftRect(poseStack, bufferSource, x - width * 1.14F, y + height * 0.39F,
                        x - width * 0.43F, y + height * 0.57F, 0.010F, 1224732835);
                drawRectScreen(poseStack, bufferSource, x - width * 1.08F, y + height * 0.43F,
                        x - width * 0.48F, y + height * 0.53F, -3933);
            }
        }
    }

    private void renderPixelFighterFinished(BigTVBlockEntity blockEntity, PoseStack poseStack, MultiBufferSource bufferSource) {
        // The human side wins when P1 wins, or when P2 wins and P2 is a human player. An AI
        // victory counts as a loss, which picks the losing presentation.
        boolean playerWon = blockEntity.getFighterWinner() == 1
                || (blockEntity.getFighterWinner() == 2 && blockEntity.hasPlayerTwo());
        // Any winner value other than 1 takes the P2 shirt colour, and that includes the AI.
        int winnerColor = blockEntity.getFighterWinner() == 1 ? -12011009 : -38037;
        renderArcadeFinished(blockEntity, poseStack, bufferSource,
                blockEntity.getFighterWinner() == 1 ? "P1 WINS" : blockEntity.hasPlayerTwo() ? "P2 WINS" : "AI WINS",
                "P1 HP  " + blockEntity.getFighterOneHealth(),
                "P2 HP  " + blockEntity.getFighterTwoHealth(),
                playerWon,
                winnerColor);
    }
}
