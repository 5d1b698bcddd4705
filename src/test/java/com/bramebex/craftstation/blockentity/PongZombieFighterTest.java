/*
 * Plays Mine Pong, Zombie Defense and Pixel Fighter on a linked TV, either to the finished mode or
 * to a single scoring event, choosing input each tick from the game's own state. Menu cards 0, 1
 * and 3 start play modes 1, 5 and 9, which finish in 2, 6 and 10. A second player joins with
 * connectController and takes slot 2.
 */
package com.bramebex.craftstation.blockentity;

import static com.bramebex.craftstation.TestWorld.A;
import static com.bramebex.craftstation.TestWorld.B;
import static com.bramebex.craftstation.TestWorld.D;
import static com.bramebex.craftstation.TestWorld.S;
import static com.bramebex.craftstation.TestWorld.SECOND_PLAYER;
import static com.bramebex.craftstation.TestWorld.SPACE;
import static com.bramebex.craftstation.TestWorld.W;
import static com.bramebex.craftstation.TestWorld.edit;
import static com.bramebex.craftstation.TestWorld.playerId;
import static com.bramebex.craftstation.TestWorld.playing;
import static com.bramebex.craftstation.TestWorld.press;
import static com.bramebex.craftstation.TestWorld.tickUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Mine Pong, Zombie Defense with its armory and Pixel Fighter, played through applyInput and ticks.
 */
class PongZombieFighterTest {
    @Test
    void pongPlaysToItsResult() {
        BigTVBlockEntity tv = playing(0, 1);
        tv.applyInput(playerId(), S);
        tickUntil(() -> tv.getMode() == 2, 20000);
        // The match ends when one side reaches the win score, and the winning slot is the side
        // with more points.
        assertEquals(tv.getPongWinScore(), Math.max(tv.getScoreOne(), tv.getScoreTwo()));
        assertEquals(tv.getScoreOne() > tv.getScoreTwo() ? 1 : 2, tv.getWinningSlot());
        assertEquals(1, tv.getTotalGamesPlayed());
        assertFalse(tv.getLastResultLabel().isEmpty());
    }

    @Test
    void pongMissedBallScoresForTheOtherSide() {
        BigTVBlockEntity tv = playing(0, 1);
        assertEquals(2, tv.connectController(SECOND_PLAYER, "Bob", false));
        // The first serve rises towards P2, who waits at the bottom.
        tv.applyInput(SECOND_PLAYER, S);
        // A missed ball gives the point to P1, and a round pause starts before the next serve.
        tickUntil(() -> tv.getScoreOne() + tv.getScoreTwo() > 0, 400);
        assertEquals(1, tv.getScoreOne());
        assertEquals(0, tv.getScoreTwo());
        assertTrue(tv.getRoundPauseTicks() > 0);
    }

    @Test
    void pongAiReturnsABallItReaches() {
        BigTVBlockEntity tv = playing(0, 1);
        // The first wait lets the ball pass X 0.85 on the AI's side. The second ends when the ball
        // comes back under 0.5 or P1 scores, so a miss fails the check instead of waiting out the
        // limit.
        tickUntil(() -> tv.getBallX() > 0.85F, 400);
        tickUntil(() -> tv.getBallX() < 0.5F || tv.getScoreOne() > 0, 400);
        assertEquals(0, tv.getScoreOne());
    }

    @Test
    void zombieDefensePlaysToItsResult() {
        BigTVBlockEntity tv = playing(1, 5);
        // A zombie at the core costs a life.
        tickUntil(() -> tv.getZombieLives() < 3, 2000);
        assertEquals(2, tv.getZombieLives());
        assertEquals(5, tv.getMode());
        tickUntil(() -> tv.getMode() == 6, 5000);
        assertFalse(tv.isZombieVictory());
        assertEquals(0, tv.getZombieLives());
        // A loss on the first wave is reported in the result label.
        assertEquals("REACHED WAVE 1", tv.getLastResultLabel());
    }

    @Test
    void armoryRefusesWhatTheWalletCannotPayAndStopsAtLevelThree() {
        BigTVBlockEntity tv = playing(1, 5);
        // P1 steers the crosshair onto a zombie and holds Space on it until the wave is cleared.
        tickUntil(() -> {
            // Aims at the first active zombie of the 8 slots. An axis within 0.01 gets no key,
            // Space fires only inside 0.02 on both axes, and W is pressed when the zombie's Y is
            // greater than the crosshair's.
            int mask = 0;
            for (int i = 0; i < 8; i++) {
                if (tv.isZombieActive(i)) {
                    float dx = tv.getZombieX(i) - tv.getCrosshairOneX();
                    float dy = tv.getZombieY(i) - tv.getCrosshairOneY();
                    mask = (dx > 0.01F ? D : dx < -0.01F ? A : 0) | (dy > 0.01F ? W : dy < -0.01F ? S : 0)
                            | (Math.abs(dx) < 0.02F && Math.abs(dy) < 0.02F ? SPACE : 0);
                    break;
                }
            }
            tv.applyInput(playerId(), mask);
            // Mode 15 is the armory, reached once the wave is cleared.
            return tv.getMode() == 15;
        }, 5000);
        // Releasing everything makes the next press(SPACE) a fresh press, since held input acts
        // only once.
        tv.applyInput(playerId(), 0);
        assertEquals(1, tv.getZombieWave());
        press(tv, SPACE);
        // Without enough coins, the first upgrade is refused and the level stays 0.
        assertEquals(0, tv.getZombieDamageLevel());
        assertEquals("NEED COINS", tv.getLastResultLabel());
        edit(tv, tag -> tag.m_128405_("Coins", 500));
        // Three upgrades cost 20, 35 and 50, leaving 395 of 500; the fourth press finds level 3,
        // the top, and buys nothing.
        for (int i = 0; i < 4; i++) {
            press(tv, SPACE);
        }
        assertEquals(3, tv.getZombieDamageLevel());
        assertEquals(4, tv.getZombieShotDamage());
        assertEquals(500 - 20 - 35 - 50, tv.getGameCoins());
        assertEquals("MAX LEVEL", tv.getLastResultLabel());
        press(tv, B);
        // B leaves the armory for play, and wave 2 begins.
        assertEquals(5, tv.getMode());
        assertEquals(2, tv.getZombieWave());
    }

    @Test
    void fighterPlaysToItsResult() {
        BigTVBlockEntity tv = playing(3, 9);
        tickUntil(() -> {
            // P1 walks right and presses Space whenever the attack timer is 0; the second call
            // drops Space so the next one counts as a new press.
            tv.applyInput(playerId(), D | (tv.getFighterOneAttackTicks() == 0 ? SPACE : 0));
            tv.applyInput(playerId(), D);
            return tv.getMode() == 10;
        }, 3000);
        assertEquals(1, tv.getFighterWinner());
        assertEquals(0, tv.getFighterTwoHealth());
        assertEquals(1, tv.getFighterWins());
        assertFalse(tv.getLastResultLabel().isEmpty());
    }

    @Test
    void fighterPunchInRangeTakesHealthOutOfRangeDoesNot() {
        BigTVBlockEntity tv = playing(3, 9);
        assertEquals(2, tv.connectController(SECOND_PLAYER, "Bob", false));
        tickUntil(() -> tv.getFighterRoundIntroTicks() == 0, 100);
        press(tv, SPACE);
        assertEquals(100, tv.getFighterTwoHealth());
        // Holding D walks P1 until the fighters are under 0.1 apart. After letting go, the test
        // waits for the first attack's timer to end so that the second punch can land for 10.
        tv.applyInput(playerId(), D);
        tickUntil(() -> tv.getFighterTwoX() - tv.getFighterOneX() < 0.1F, 100);
        tv.applyInput(playerId(), 0);
        tickUntil(() -> tv.getFighterOneAttackTicks() == 0, 20);
        press(tv, SPACE);
        assertEquals(90, tv.getFighterTwoHealth());
        assertTrue(tv.getFighterHitFlashTicks() > 0);
    }

    @Test
    void aSecondPlayerWinIsRecordedUnderTheirName() {
        BigTVBlockEntity tv = playing(3, 9);
        assertEquals(2, tv.connectController(SECOND_PLAYER, "Bob", false));
        tickUntil(() -> {
            tv.applyInput(SECOND_PLAYER, A | (tv.getFighterTwoAttackTicks() == 0 ? SPACE : 0));
            tv.applyInput(SECOND_PLAYER, A);
            return tv.getMode() == 10;
        }, 3000);
        assertEquals(2, tv.getFighterWinner());
        // Leaderboard entry 3 matches Pixel Fighter's menu card, and entry 0 below matches Mine
        // Pong's; each records the winner's name.
        assertEquals("Bob", tv.getLeaderboardName(3));
        assertEquals(100, tv.getLeaderboardScore(3));

        BigTVBlockEntity pong = playing(0, 1);
        assertEquals(2, pong.connectController(SECOND_PLAYER, "Bob", false));
        tickUntil(() -> {
            // P2's paddle follows the ball: W when the ball's Y is greater than the paddle's,
            // otherwise S.
            pong.applyInput(SECOND_PLAYER, pong.getBallY() > pong.getPaddleTwoY() ? W : S);
            return pong.getMode() == 2;
        }, 20000);
        assertEquals(2, pong.getWinningSlot());
        assertEquals("Bob", pong.getLeaderboardName(0));
        assertEquals(pong.getScoreTwo(), pong.getLeaderboardScore(0));
    }
}
