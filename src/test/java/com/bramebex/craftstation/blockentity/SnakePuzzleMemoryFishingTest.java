/*
 * Drives the TV's snake, puzzle, memory and fishing games through key presses and ticks, then
 * checks each game's state through the block entity's getters. playing(...) gives the TV to play
 * on, press feeds one button and ticks advances the world, so every test is a scripted run of
 * inputs followed by asserts on positions, cells, modes, scores and counters. Two helpers pick and
 * flip memory cards by their values, and cast waits for a chosen hook-to-fish distance before
 * casting and reports the score that cast gained.
 */
package com.bramebex.craftstation.blockentity;

import static com.bramebex.craftstation.TestWorld.A;
import static com.bramebex.craftstation.TestWorld.D;
import static com.bramebex.craftstation.TestWorld.SPACE;
import static com.bramebex.craftstation.TestWorld.W;
import static com.bramebex.craftstation.TestWorld.playing;
import static com.bramebex.craftstation.TestWorld.press;
import static com.bramebex.craftstation.TestWorld.tickUntil;
import static com.bramebex.craftstation.TestWorld.ticks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SnakePuzzleMemoryFishingTest {
    @Test
    void snakeTurnedUpEndsAtTheTopWall() {
        BigTVBlockEntity tv = playing(5, 17);
        press(tv, W);
        ticks(40);
        // Forty ticks after the turn the run is over: mode reads 18, it is not a win, and the head
        // has stopped at y 7.
        assertEquals(18, tv.getMode());
        assertFalse(tv.isSnakeVictory());
        assertEquals(7, tv.getSnakeY(0));
        assertEquals(1, tv.getTotalGamesPlayed());
    }

    @Test
    void snakeCannotReverseAndDiesOnTheRightWall() {
        BigTVBlockEntity tv = playing(5, 17);
        // A points straight back against the snake's heading, and the checks below show the press
        // is ignored.
        press(tv, A);
        ticks(5);
        // After 5 ticks the head is at x 5 with the next segment at x 4, so the snake still moves
        // toward larger x; it then runs on until the head stops at x 9 and the run ends.
        assertEquals(5, tv.getSnakeX(0));
        assertEquals(4, tv.getSnakeX(1));
        ticks(40);
        assertEquals(18, tv.getMode());
        assertEquals(9, tv.getSnakeX(0));
        assertEquals(4, tv.getSnakeY(0));
    }

    @Test
    void puzzlePiecesStackedInOneColumnFillTheBoard() {
        BigTVBlockEntity tv = playing(6, 19);
        // Four drops with no sideways moves put every piece in the same column, which is enough to
        // reach the top and end the game without a win.
        for (int i = 0; i < 4; i++) {
            press(tv, SPACE);
        }
        assertEquals(20, tv.getMode());
        assertFalse(tv.isPuzzleVictory());
        assertTrue(tv.getPuzzleCell(2, 0) > 0 && tv.getPuzzleCell(3, 7) > 0);
    }

    @Test
    void fullRowsClearAndTheRowsAboveDrop() {
        BigTVBlockEntity tv = playing(6, 19);
        // A moves the falling piece one way and D the other; this sequence of drops completes
        // exactly two rows, which are cleared while the game keeps going in mode 19.
        for (int buttons : new int[] {A, A, SPACE, A, A, SPACE, SPACE, D, D, SPACE}) {
            press(tv, buttons);
        }
        assertEquals(2, tv.getPuzzleLines());
        assertTrue(tv.getPuzzleCell(0, 7) > 0 && tv.getPuzzleCell(1, 6) > 0);
        assertEquals(0, tv.getPuzzleCell(0, 5));
        assertEquals(0, tv.getPuzzleCell(2, 7));
        assertEquals(19, tv.getMode());
    }

    /** Moves the selection to the card with D and W, then flips it. */
    private static void flip(BigTVBlockEntity tv, int card) {
        // index % 4 is taken as the card's column: D is pressed until the column matches, then W
        // until the exact index, so both loops end only if repeated presses eventually reach every
        // column and every row.
        while (tv.getMemorySelectedIndex() % 4 != card % 4) {
            press(tv, D);
        }
        while (tv.getMemorySelectedIndex() != card) {
            press(tv, W);
        }
        press(tv, SPACE);
    }

    private static int twin(BigTVBlockEntity tv, int card, boolean same) {
        // Starts from the first index that is not card itself, then walks upward past card and
        // past every index whose value equality with card differs from same; for card 0 with same
        // true, that is the first later card with an equal value.
        int other = card == 0 ? 1 : 0;
        while (other == card || (tv.getMemoryValue(other) == tv.getMemoryValue(card)) != same) {
            other++;
        }
        return other;
    }

    @Test
    void memoryMatchedPairByPairEndsWithAllPairsFound() {
        BigTVBlockEntity tv = playing(9, 25);
        // All twelve cards are walked in order, and a card already matched by an earlier pair is
        // skipped, so each of the six pairs is flipped once.
        for (int card = 0; card < 12; card++) {
            if (!tv.isMemoryMatched(card)) {
                flip(tv, card);
                flip(tv, twin(tv, card, true));
            }
        }
        assertEquals(26, tv.getMode());
        // Six moves for six pairs means one move is counted per pair of flips, and a run with no
        // misses earns the label and the new-best flag.
        assertEquals(6, tv.getMemoryMoves());
        assertEquals("NEW BEST 100", tv.getLastResultLabel());
        assertTrue(tv.isLastNewBest());
    }

    @Test
    void mismatchedPairTurnsBackWhileAMatchStays() {
        BigTVBlockEntity tv = playing(9, 25);
        int wrong = twin(tv, 0, false);
        flip(tv, 0);
        flip(tv, wrong);
        assertTrue(tv.isMemoryRevealed(0) && tv.isMemoryRevealed(wrong));
        // Twenty ticks are enough for the mismatched pair to be hidden again.
        ticks(20);
        assertFalse(tv.isMemoryRevealed(0) || tv.isMemoryRevealed(wrong));
        flip(tv, 0);
        flip(tv, twin(tv, 0, true));
        ticks(40);
        assertTrue(tv.isMemoryRevealed(0) && tv.isMemoryMatched(0));
        assertEquals(1, tv.getMemoryMatches());
        // The missed pair and the matched pair both count as moves, giving 2, while only the match
        // adds to the matches.
        assertEquals(2, tv.getMemoryMoves());
    }

    @Test
    void fishingRoundRunsOutOfTime() {
        BigTVBlockEntity tv = playing(13, 27);
        // 759 ticks still leave the round running and the 760th ends it, which pins the round's
        // length exactly.
        ticks(759);
        assertEquals(27, tv.getMode());
        ticks(1);
        assertEquals(28, tv.getMode());
        assertFalse(tv.isFishingVictory());
    }

    /** Ticks until the hook is between min and max away from the fish and the cooldown is over, then casts. */
    private static int cast(BigTVBlockEntity tv, float min, float max) {
        // Waits at most 400 ticks; the cooldown must be over too, because each cast starts a new
        // cooldown, as the assert below checks.
        tickUntil(() -> {
            float distance = Math.abs(tv.getFishingHookX() - tv.getFishingFishX());
            return distance >= min && distance <= max && tv.getFishingCooldown() <= 0;
        }, 400);
        int before = tv.getFishingScore();
        press(tv, SPACE);
        assertTrue(tv.getFishingCooldown() > 0);
        // The return is the score change from this one cast, which is zero for a miss.
        return tv.getFishingScore() - before;
    }

    @Test
    void perfectCatchScoresMoreAndAMissBreaksTheCombo() {
        BigTVBlockEntity tv = playing(13, 27);
        int perfect = cast(tv, 0.0F, 0.05F);
        assertEquals(1, tv.getFishingCombo());
        assertTrue(tv.getFishingPerfectTicks() > 0);
        // A distance of 0.07 to 0.13 stays clear of the perfect band used above; such a cast still
        // scores, but less.
        int plain = cast(tv, 0.07F, 0.13F);
        assertTrue(plain > 0 && perfect > plain);
        // A cast 0.3 or more away scores nothing and drops the combo to 0; the best combo stays 1,
        // so the plain catch did not take the combo past 1.
        assertEquals(0, cast(tv, 0.3F, 1.0F));
        assertEquals(0, tv.getFishingCombo());
        assertEquals(1, tv.getBestFishingCombo());
    }
}
