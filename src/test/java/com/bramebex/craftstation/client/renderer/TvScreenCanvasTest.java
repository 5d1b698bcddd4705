/*
 * Checks that a snapped fill whose rectangle starts past the canvas's left edge is clipped at the
 * rectangle's own far ends rather than shifted.
 */
package com.bramebex.craftstation.client.renderer;

import com.mojang.blaze3d.platform.NativeImage;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TvScreenCanvasTest {
    private static final int BLACK = 0xFF000000;
    private static final int WHITE = 0xFFFFFFFF;

    @Test
    void aSnappedFillCutByTheLeftOrTopEdgeEndsWhereItsRectangleEnds() {
        TvScreenCanvas canvas = new TvScreenCanvas(10, 10);
        canvas.clear(BLACK);
        // x from -0.5 to 0.2 covers columns 0 and 1; y from 0.5 to 1.5 covers rows 0 to 4.
        canvas.fillSnapped(-0.5F, 0.5F, 0.2F, 1.5F, WHITE);
        NativeImage image = new NativeImage(10, 10, false);
        canvas.copyTo(image);
        // Pixel (1, 4) is the fill's last column and last row; (2, 0) and (0, 5) lie just beyond
        // them and stay black.
        assertEquals(WHITE, image.getPixelRGBA(1, 4));
        assertEquals(BLACK, image.getPixelRGBA(2, 0));
        assertEquals(BLACK, image.getPixelRGBA(0, 5));
    }
}
