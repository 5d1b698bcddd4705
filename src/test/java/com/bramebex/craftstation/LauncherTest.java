/*
 * Runs the launcher with standard output captured, then checks the printed text for each
 * registered name, the creative tab order and two config values.
 */
package com.bramebex.craftstation;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class LauncherTest {
    @Test
    void startPrintsWhatTheModRegistered() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Kept so the finally block can restore the real stream even when main throws; otherwise
        // later tests would print into this buffer.
        PrintStream original = System.out;
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            Launcher.main(new String[0]);
        } finally {
            System.setOut(original);
        }
        String printed = out.toString(StandardCharsets.UTF_8);
        for (String name : new String[] {"big_tv", "modern_white_tv", "console", "tower_console", "gaming_sofa",
                "tv_unit", "modern_white_tv_unit", "dual_controller_dock", "controller_tower_stand", "fabricator",
                "wireless_controller", "controller_stand", "seat"}) {
            // The trailing newline makes the match exact: without it, "modern_white_tv" would also
            // be found inside the "modern_white_tv_unit" line.
            assertTrue(printed.contains("craftstation:" + name + "\n"), name);
        }
        assertTrue(printed.contains("craftstation:fabricator\n  craftstation:big_tv\n  craftstation:modern_white_tv"),
                "creative tab order");
        assertTrue(printed.contains("consoleRange = 6"));
        assertTrue(printed.contains("gameCoinRewardPercent = 100"));
    }
}
