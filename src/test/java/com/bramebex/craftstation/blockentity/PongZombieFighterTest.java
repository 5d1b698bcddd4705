package com.bramebex.craftstation.blockentity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramebex.craftstation.TestWorld;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import host.HostWorld;
import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;

/**
 * Mine Pong, Zombie Defense with its armory and Pixel Fighter, played through applyInput and ticks.
 */
class PongZombieFighterTest {
    private static final int UP = 1, DOWN = 2, LEFT = 4, RIGHT = 8, ACTION = 16, BACK = 32;
    private static final UUID P2 = TestWorld.SECOND_PLAYER;

    private BigTVBlockEntity tv;
    private UUID p1;

    /** The fixture's linked TV with every game installed, plus P2 when asked. */
    private void newTv(boolean twoPlayers) {
        tv = TestWorld.linkedTv();
        p1 = TestWorld.playerId();
        if (twoPlayers) {
            assertEquals(2, tv.connectController(P2, "Bob", false));
        }
        TestWorld.installAll(tv);
    }

    private void launch(int game) {
        TestWorld.play(tv, game);
        assertEquals(game == 0 ? 1 : game == 1 ? 5 : 9, tv.getMode());
    }

    private void press(UUID player, int buttons) {
        TestWorld.press(tv, player, buttons);
    }

    private void tickUntil(BooleanSupplier done, int limit) {
        for (int i = 0; i < limit && !done.getAsBoolean(); i++) {
            HostWorld.tick();
        }
        assertTrue(done.getAsBoolean(), "condition not reached in " + limit + " ticks");
    }

    @Test
    void pongPlaysToItsResult() {
        newTv(false);
        launch(0);
        tv.applyInput(p1, DOWN);
        tickUntil(() -> tv.getMode() == 2, 20000);
        assertEquals(tv.getPongWinScore(), Math.max(tv.getScoreOne(), tv.getScoreTwo()));
        assertEquals(tv.getScoreOne() > tv.getScoreTwo() ? 1 : 2, tv.getWinningSlot());
        assertEquals(1, tv.getTotalGamesPlayed());
        assertFalse(tv.getLastResultLabel().isEmpty());
    }

    @Test
    void pongMissedBallScoresForTheOtherSide() {
        newTv(true);
        launch(0);
        // The first serve rises towards P2, who waits at the bottom.
        tv.applyInput(P2, DOWN);
        tickUntil(() -> tv.getScoreOne() + tv.getScoreTwo() > 0, 400);
        assertEquals(1, tv.getScoreOne());
        assertEquals(0, tv.getScoreTwo());
        assertTrue(tv.getRoundPauseTicks() > 0);
    }

    @Test
    void pongAiReturnsABallItReaches() {
        newTv(false);
        launch(0);
        tickUntil(() -> tv.getBallX() > 0.85F, 400);
        tickUntil(() -> tv.getBallX() < 0.5F || tv.getScoreOne() > 0, 400);
        assertEquals(0, tv.getScoreOne());
    }

    @Test
    void zombieDefensePlaysToItsResult() {
        newTv(false);
        launch(1);
        tickUntil(() -> tv.getMode() == 6, 5000);
        assertFalse(tv.isZombieVictory());
        assertEquals(0, tv.getZombieLives());
        assertEquals("REACHED WAVE 1", tv.getLastResultLabel());
    }

    @Test
    void zombieAtTheCoreCostsALife() {
        newTv(false);
        launch(1);
        tickUntil(() -> tv.getZombieLives() < 3, 2000);
        assertEquals(2, tv.getZombieLives());
        assertEquals(5, tv.getMode());
    }

    @Test
    void armoryRefusesWhatTheWalletCannotPayAndStopsAtLevelThree() {
        newTv(false);
        launch(1);
        // P1 steers the crosshair onto a zombie and holds Space on it until the wave is cleared.
        tickUntil(() -> {
            int mask = 0;
            for (int i = 0; i < 8; i++) {
                if (tv.isZombieActive(i)) {
                    float dx = tv.getZombieX(i) - tv.getCrosshairOneX();
                    float dy = tv.getZombieY(i) - tv.getCrosshairOneY();
                    mask = (dx > 0.01F ? RIGHT : dx < -0.01F ? LEFT : 0) | (dy > 0.01F ? UP : dy < -0.01F ? DOWN : 0)
                            | (Math.abs(dx) < 0.02F && Math.abs(dy) < 0.02F ? ACTION : 0);
                    break;
                }
            }
            tv.applyInput(p1, mask);
            return tv.getMode() == 15;
        }, 5000);
        tv.applyInput(p1, 0);
        assertEquals(1, tv.getZombieWave());
        press(p1, ACTION);
        assertEquals(0, tv.getZombieDamageLevel());
        assertEquals("NEED COINS", tv.getLastResultLabel());
        CompoundTag tag = tv.m_187482_();
        tag.m_128405_("Coins", 500);
        tv.m_142466_(tag);
        for (int i = 0; i < 4; i++) {
            press(p1, ACTION);
        }
        assertEquals(3, tv.getZombieDamageLevel());
        assertEquals(4, tv.getZombieShotDamage());
        assertEquals(500 - 20 - 35 - 50, tv.getGameCoins());
        assertEquals("MAX LEVEL", tv.getLastResultLabel());
        press(p1, BACK);
        assertEquals(5, tv.getMode());
        assertEquals(2, tv.getZombieWave());
    }

    @Test
    void fighterPlaysToItsResult() {
        newTv(false);
        launch(3);
        tickUntil(() -> {
            tv.applyInput(p1, RIGHT | (tv.getFighterOneAttackTicks() == 0 ? ACTION : 0));
            tv.applyInput(p1, RIGHT);
            return tv.getMode() == 10;
        }, 3000);
        assertEquals(1, tv.getFighterWinner());
        assertEquals(0, tv.getFighterTwoHealth());
        assertEquals(1, tv.getFighterWins());
        assertFalse(tv.getLastResultLabel().isEmpty());
    }

    @Test
    void fighterPunchInRangeTakesHealthOutOfRangeDoesNot() {
        newTv(true);
        launch(3);
        tickUntil(() -> tv.getFighterRoundIntroTicks() == 0, 100);
        press(p1, ACTION);
        assertEquals(100, tv.getFighterTwoHealth());
        tv.applyInput(p1, RIGHT);
        tickUntil(() -> tv.getFighterTwoX() - tv.getFighterOneX() < 0.1F, 100);
        tv.applyInput(p1, 0);
        tickUntil(() -> tv.getFighterOneAttackTicks() == 0, 20);
        press(p1, ACTION);
        assertEquals(90, tv.getFighterTwoHealth());
        assertTrue(tv.getFighterHitFlashTicks() > 0);
    }
}
