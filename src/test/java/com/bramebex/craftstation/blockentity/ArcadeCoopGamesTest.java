/*
 * Starts each game from its home card with playing(). Each test then either plays to the finished
 * mode by pressing Space every 20 ticks, or writes one obstacle, enemy or pipe into the TV's saved
 * data and checks what the next tick does to lives and score. For every game here the finished
 * mode is the play mode plus one: 7 to 8, 13 to 14, 21 to 22 and 23 to 24.
 */
package com.bramebex.craftstation.blockentity;

import static com.bramebex.craftstation.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Block Kart, Cave Dodger, Space Shooter and Flappy Craft. */
class ArcadeCoopGamesTest {
    /** Presses the buttons every 20 ticks until the finished mode, then checks the console counted the game. */
    private static void playToEnd(BigTVBlockEntity tv, int buttons, int finishedMode) {
        // Runs at most 3000 ticks and stops on the tick the finished mode appears; presses land on
        // ticks 0, 20, 40 and so on.
        for (int i = 0; i < 3000 && tv.getMode() != finishedMode; i++) {
            if (i % 20 == 0) {
                press(tv, buttons);
            }
            ticks(1);
        }
        assertEquals(finishedMode, tv.getMode());
        // The world is fresh, so exactly one means a finished game is counted once.
        assertEquals(1, tv.getTotalGamesPlayed());
    }

    @Test
    void kartRaceEndsAtTheFinishOrWithoutLives() {
        BigTVBlockEntity tv = playing(2, 7);
        playToEnd(tv, SPACE, 8);
        // A victory pins the distance to exactly the finish distance, unlike the runner's at-least
        // check below; a loss must leave no lives.
        assertTrue(tv.isKartVictory() ? tv.getKartDistance() == tv.getKartFinishDistance() : tv.getKartLives() == 0);
        // A fresh world has no earlier best, so the best must equal this run.
        assertEquals(tv.getKartDistance(), tv.getBestKartDistance());
    }

    @Test
    void runnerEndsEscapedOrOutOfLives() {
        BigTVBlockEntity tv = playing(4, 13);
        playToEnd(tv, SPACE, 14);
        assertTrue(tv.isRunnerVictory() ? tv.getRunnerDistance() >= tv.getRunnerFinishDistance() : tv.getRunnerLives() == 0);
        assertEquals(tv.getRunnerDistance(), tv.getBestRunnerDistance());
    }

    @Test
    void shooterEndsClearOrLost() {
        BigTVBlockEntity tv = playing(7, 21);
        playToEnd(tv, SPACE, 22);
        assertTrue(tv.isShooterVictory() ? tv.getShooterScore() >= 300 : tv.getShooterLives() == 0);
    }

    @Test
    void flappyEndsCompleteOrLost() {
        BigTVBlockEntity tv = playing(8, 23);
        playToEnd(tv, SPACE, 24);
        assertTrue(tv.isFlappyVictory() ? tv.getFlappyScore() >= 180 : tv.getFlappyLives() == 0);
    }

    @Test
    void kartHitCostsOneLifeOnce() {
        BigTVBlockEntity tv = playing(2, 7);
        // The obstacle is written at X 0.5, Y 0.215 so that the very next tick counts a hit.
        edit(tv, tag -> {
            tag.m_128379_("KartObstacleActive0", true);
            tag.m_128350_("KartObstacleX0", 0.5F);
            tag.m_128350_("KartObstacleY0", 0.215F);
        });
        ticks(1);
        assertEquals(2, tv.getKartLives());
        assertTrue(tv.getKartHitTicks() > 0);
        // Five more ticks inside the hit window leave lives at 2, so one obstacle costs one life,
        // not one per tick.
        ticks(5);
        assertEquals(2, tv.getKartLives());
    }

    @Test
    void bothPlayersSteerTheSharedCar() {
        BigTVBlockEntity tv = playing(2, 7);
        assertEquals(2, tv.connectController(SECOND_PLAYER, "Two", false));
        tv.applyInput(playerId(), D);
        ticks(3);
        float right = tv.getKartCarX();
        assertTrue(right > 0.5F);
        // Releasing D first means only P2's A acts over the next six ticks, so the leftward move
        // is P2's.
        tv.applyInput(playerId(), 0);
        tv.applyInput(SECOND_PLAYER, A);
        ticks(6);
        assertTrue(tv.getKartCarX() < right);
    }

    /** Puts one obstacle of the given type just above the runner (lane 1), with no jump, slide or grace. */
    private static void runnerObstacle(BigTVBlockEntity tv, int type) {
        // Only slot 0 is marked active, with lane 1, the given type and Y 0.210. Jump, slide and
        // invulnerability are zeroed so the outcome depends only on the press that follows.
        edit(tv, tag -> {
            tag.m_128379_("RunnerObstacleActive0", true);
            tag.m_128385_("RunnerObstacleLane", new int[] {1, 0, 0, 0, 0, 0, 0});
            tag.m_128385_("RunnerObstacleType", new int[] {type, 0, 0, 0, 0, 0, 0});
            tag.m_128350_("RunnerObstacleY0", 0.210F);
            tag.m_128405_("RunnerJumpTicks", 0);
            tag.m_128405_("RunnerSlideTicks", 0);
            tag.m_128405_("RunnerInvulnTicks", 0);
        });
    }

    @Test
    void jumpClearsLogWhileSlideDoesNot() {
        BigTVBlockEntity tv = playing(4, 13);
        runnerObstacle(tv, 0);
        press(tv, SPACE);
        ticks(1);
        assertEquals(3, tv.getRunnerLives());
        // Called again to clear the jump and invulnerability left by the first half, so the slide
        // starts from the same state.
        runnerObstacle(tv, 0);
        press(tv, S);
        ticks(1);
        assertEquals(2, tv.getRunnerLives());
        assertTrue(tv.getRunnerInvulnTicks() > 0);
    }

    @Test
    void slideClearsFlyingObstacle() {
        BigTVBlockEntity tv = playing(4, 13);
        runnerObstacle(tv, 2);
        press(tv, S);
        ticks(1);
        assertEquals(3, tv.getRunnerLives());
        runnerObstacle(tv, 2);
        press(tv, SPACE);
        ticks(1);
        assertEquals(2, tv.getRunnerLives());
    }

    @Test
    void bulletMeetingEnemyScores() {
        BigTVBlockEntity tv = playing(7, 21);
        edit(tv, tag -> {
            // The enemy sits at X 0.5, Y 0.300, where the shot fired by Space meets it within one
            // tick: 10 points and no life lost.
            tag.m_128379_("ShooterEnemyActive0", true);
            tag.m_128350_("ShooterEnemyX0", 0.5F);
            tag.m_128350_("ShooterEnemyY0", 0.300F);
        });
        press(tv, SPACE);
        ticks(1);
        assertEquals(10, tv.getShooterScore());
        assertEquals(3, tv.getShooterLives());
    }

    /** Puts the bird at mid height and one pipe just before it with its gap at the given height. */
    private static void pipe(BigTVBlockEntity tv, float gapY) {
        edit(tv, tag -> {
            // The pipe at X 0.284 is just before the bird, and the bird is set to Y 0.5 with zero
            // velocity, so the gap height alone decides pass or hit on the next tick.
            tag.m_128379_("FlappyPipeActive0", true);
            tag.m_128350_("FlappyPipeX0", 0.284F);
            tag.m_128350_("FlappyPipeGapY0", gapY);
            tag.m_128350_("FlappyY", 0.5F);
            tag.m_128350_("FlappyVelocity", 0.0F);
        });
    }

    @Test
    void birdInGapPassesWhileOneOutsideIsHit() {
        BigTVBlockEntity tv = playing(8, 23);
        pipe(tv, 0.5F);
        ticks(1);
        assertEquals(10, tv.getFlappyScore());
        assertEquals(3, tv.getFlappyLives());
        // Slot 0 is rewritten with the gap at 0.8, away from the bird at 0.5: the score stays 10
        // and one life goes.
        pipe(tv, 0.8F);
        ticks(1);
        assertEquals(10, tv.getFlappyScore());
        assertEquals(2, tv.getFlappyLives());
    }
}
