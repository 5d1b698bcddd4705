/*
 * CPU-side ARGB pixel buffer that holds a TV screen image before it is uploaded. Rectangles are
 * given in normalized coordinates, where 0 to 1 spans the canvas and y grows upward; they are
 * mapped to pixel rows counted from the top. Opaque colours overwrite pixels, and translucent ones
 * blend source-over onto what is already there. copyTo writes every pixel into an image of the
 * same size, swapping red and blue on the way.
 */
package com.bramebex.craftstation.client.renderer;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.Arrays;

final class TvScreenCanvas {
    private final int width;
    private final int height;
    /**
     * Row-major storage with index y * width + x, where row 0 is the top row.
     */
    private final int[] pixels;

    TvScreenCanvas(int width, int height) {
        this.width = width;
        this.height = height;
        pixels = new int[width * height];
    }

    void clear(int argb) {
        // Alpha is forced to 255, so the base layer is always fully opaque before any blending.
        Arrays.fill(pixels, forceOpaque(argb));
    }

    void fill(float left, float bottom, float right, float top, int argb) {
        float minX = Math.min(left, right);
        float maxX = Math.max(left, right);
        float minY = Math.min(bottom, top);
        float maxY = Math.max(bottom, top);
        // Rounding outward with floor and ceil includes every partly covered pixel, and y is
        // flipped. For example, with width 512, left 0.1 and right 0.2 give floor(51.2) = 51 and
        // ceil(102.4) = 103, which covers columns 51 to 102. Values outside 0 to 1 are clamped.
        int minPixelX = clamp((int)Math.floor(minX * width), 0, width);
        int maxPixelX = clamp((int)Math.ceil(maxX * width), 0, width);
        int minPixelY = clamp((int)Math.floor((1.0F - maxY) * height), 0, height);
        int maxPixelY = clamp((int)Math.ceil((1.0F - minY) * height), 0, height);
        fillPixels(minPixelX, minPixelY, maxPixelX, maxPixelY, argb);
    }

    void fillSnapped(float left, float bottom, float right, float top, int argb) {
        float minX = Math.min(left, right);
        float maxX = Math.max(left, right);
        float minY = Math.min(bottom, top);
        float maxY = Math.max(bottom, top);
        // A rectangle wholly outside the canvas draws nothing.
        if (maxX <= 0.0F || minX >= 1.0F || maxY <= 0.0F || minY >= 1.0F) {
            return;
        }

        int pixelLeft = clamp(Math.round(minX * width), 0, width);
        int pixelTop = clamp(Math.round((1.0F - maxY) * height), 0, height);
        // Start and size are rounded separately, with a minimum size of 1, so thin rectangles
        // still show and equal sizes keep equal pixel widths. For example, minX 0.1 and maxX 0.101
        // at width 512 give start 51, span max(1, round(0.512)) = 1 and end 52.
        int spanWidth = Math.max(1, Math.round((maxX - minX) * width));
        int spanHeight = Math.max(1, Math.round((maxY - minY) * height));
        int pixelRight = clamp(Math.round(minX * width) + spanWidth, 0, width);
        int pixelBottom = clamp(Math.round((1.0F - maxY) * height) + spanHeight, 0, height);
        fillPixels(pixelLeft, pixelTop, pixelRight, pixelBottom, argb);
    }

    private void fillPixels(int minX, int minY, int maxX, int maxY, int argb) {
        int alpha = argb >>> 24;
        // A fully transparent colour or an empty range leaves the buffer unchanged.
        if (alpha == 0 || minX >= maxX || minY >= maxY) {
            return;
        }

        // Opaque colours fill whole row spans directly, with no blending.
        if (alpha == 255) {
            for (int y = minY; y < maxY; y++) {
                Arrays.fill(pixels, y * width + minX, y * width + maxX, argb);
            }
            return;
        }

        for (int y = minY; y < maxY; y++) {
            int row = y * width;
            for (int x = minX; x < maxX; x++) {
                int index = row + x;
                pixels[index] = sourceOver(argb, pixels[index]);
            }
        }
    }

    void copyTo(NativeImage image) {
        if (image.m_84982_() != width || image.m_85084_() != height) {
            // Sizes must match exactly; otherwise nothing is written and an exception is thrown.
            throw new IllegalArgumentException("TV canvas and texture dimensions do not match");
        }

        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                image.m_84988_(x, y, argbToAbgr(pixels[row + x]));
            }
        }
    }

    private static int sourceOver(int sourceArgb, int destinationArgb) {
        int sourceAlpha = sourceArgb >>> 24;
        int destinationAlpha = destinationArgb >>> 24;
        int sourceWeight = sourceAlpha;
        // The destination keeps its alpha scaled by what the source leaves uncovered, rounded to
        // nearest. For example, source alpha 128 over an opaque pixel gives (255 * 127 + 127) /
        // 255 = 127, so the output alpha is 255.
        int destinationWeight = (destinationAlpha * (255 - sourceAlpha) + 127) / 255;
        int outputAlpha = sourceWeight + destinationWeight;
        // Two fully transparent inputs yield 0, which also avoids dividing by zero in
        // compositeChannel.
        if (outputAlpha == 0) {
            return 0;
        }

        int red = compositeChannel(sourceArgb >>> 16, destinationArgb >>> 16, sourceWeight, destinationWeight, outputAlpha);
        int green = compositeChannel(sourceArgb >>> 8, destinationArgb >>> 8, sourceWeight, destinationWeight, outputAlpha);
        int blue = compositeChannel(sourceArgb, destinationArgb, sourceWeight, destinationWeight, outputAlpha);
        return outputAlpha << 24 | red << 16 | green << 8 | blue;
    }

    private static int compositeChannel(int source, int destination, int sourceWeight, int destinationWeight, int outputAlpha) {
        // Callers pass shifted ints, so & 255 isolates the channel. Adding outputAlpha / 2 rounds
        // the weighted average. For example, red 255 at weight 128 over red 0 at weight 127 gives
        // (32640 + 127) / 255 = 128.
        int channel = ((source & 255) * sourceWeight + (destination & 255) * destinationWeight + outputAlpha / 2) / outputAlpha;
        return clamp(channel, 0, 255);
    }

    private static int argbToAbgr(int argb) {
        // Alpha and green stay in place, while the red and blue bytes trade positions.
        return argb & 0xFF00FF00 | (argb & 0x00FF0000) >>> 16 | (argb & 0x000000FF) << 16;
    }

    private static int forceOpaque(int argb) {
        return 0xFF000000 | (argb & 0x00FFFFFF);
    }

    private static int clamp(int value, int minimum, int maximum) {
        return Math.max(minimum, Math.min(maximum, value));
    }
}
