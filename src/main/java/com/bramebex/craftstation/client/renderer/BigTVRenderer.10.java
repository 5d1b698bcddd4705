package com.bramebex.craftstation.client.renderer;
import com.bramebex.craftstation.blockentity.BigTVBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Locale;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Renders the big TV block. The fields hold per-draw state. Screen helpers draw nothing while
 * activeScreenCanvas is null, and colours are lifted while activeBrightScreen is set.
 */
public class BigTVRenderer implements BlockEntityRenderer<BigTVBlockEntity> {

    private TvScreenCanvas activeScreenCanvas;
    private boolean activeBrightScreen;
    private boolean previewFlipActive = false;
    private float previewFlipY = 0f, previewFlipH = 1f;

    private static final RenderType TV_QUAD_RENDER_TYPE = RenderType.m_110458_(BigTVRenderer.WHITE_PIXEL_TEXTURE);


    // ── Geometry helpers ──────────────────────────────────────────────────────

    private void drawRectScreen(PoseStack ps, MultiBufferSource buf, float x1, float y1, float x2, float y2, int argb) {
        if (activeScreenCanvas == null) {
            return;
        }

        // Mirrors the rectangle vertically inside the band [previewFlipY, previewFlipY +
        // previewFlipH]. With band 0..1, the rect 0.1..0.3 becomes 0.7..0.9. The result always has
        // y1 <= y2.
        if (previewFlipActive) {
            float minY = Math.min(y1, y2);
            float maxY = Math.max(y1, y2);
            float localMinY = minY - previewFlipY;
            float localMaxY = maxY - previewFlipY;
            y1 = previewFlipY + previewFlipH - localMaxY;
            y2 = previewFlipY + previewFlipH - localMinY;
        }

        activeScreenCanvas.fill(x1, y1, x2, y2, adjustScreenColor(argb));
    }

    private int adjustScreenColor(int argb) {
        if (!activeBrightScreen) {
            return argb;
        }

        int a = (argb >>> 24) & 0xFF;
        int r = (argb >>> 16) & 0xFF;
        int g = (argb >>> 8) & 0xFF;
        int b = argb & 0xFF;

        // Scales each channel by 1.16 and adds 14, clamped to 0..255, while alpha is kept. For
        // example 200 becomes 246, 220 is capped at 255, and black rises to 14.
        r = clampInt(Math.round(r * 1.16F) + 14, 0, 255);
        g = clampInt(Math.round(g * 1.16F) + 14, 0, 255);
        b = clampInt(Math.round(b * 1.16F) + 14, 0, 255);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private void drawRect(PoseStack ps, MultiBufferSource buf, float x1, float y1, float x2, float y2, int argb, float z) {
        drawRectWithType(ps, buf, x1, y1, x2, y2, argb, z, TV_QUAD_RENDER_TYPE);
    }

    private void drawRectWithType(PoseStack ps, MultiBufferSource buf, float x1, float y1, float x2, float y2, int argb, float z, RenderType renderType) {
        // Shifting and masking yields 0..255 per channel even when argb is negative.
        int a = (argb >> 24 & 0xFF), r = (argb >> 16 & 0xFF), g = (argb >> 8 & 0xFF), b = (argb  & 0xFF);
        Matrix4f m4 = ps.m_85850_().m_252922_();
        Matrix3f m3 = ps.m_85850_().m_252943_();
        VertexConsumer vc = buf.m_6299_(renderType);
        // The quad spans the full texture UV range with a fixed (0, 0, -1) normal. Colour comes
        // only from the vertex colour.
        putVertex(vc, m4, m3, x1, y1, z, 0, 1, r, g, b, a,  0, 0, -1);
        putVertex(vc, m4, m3, x1, y2, z, 0, 0, r, g, b, a,  0f, 0f, -1f);
        putVertex(vc, m4, m3, x2, y2, z, 1, 0, r, g, b, a,  0f, 0f, -1f);
        putVertex(vc, m4, m3, x2, y1, z, 1, 1, r, g, b, a,  0f, 0f, -1f);
    }

    // ── Text rendering — pixel font ────────────────────────────────────────────

    private void drawText(PoseStack ps, MultiBufferSource buf, String text, float sx, float sy, int color, float scale) {
        if (text == null || text.isEmpty()) {
            return;
        }
        if (shouldSkipSmallText(scale)) {
            return;
        }
        String value = normalizePixelText(text);
        float unit = textUnit(scale);
        // The glyph top sits 2.15 vertical units above sy. Its 7 rows then extend about 4.85 units
        // below sy.
        float charHeight = textVerticalUnit(unit) * 2.15F;
        drawPixelText(ps, buf, value, sx, sy + charHeight, color, unit);
    }

    private void drawTextRight(PoseStack ps, MultiBufferSource buf, String text, float right, float sy, int color, float scale) {
        float unit = textUnit(scale);
        float width = pixelTextWidth(normalizePixelText(text), unit);
        drawText(ps, buf, text, right - width, sy, color, scale);
    }

    private void drawTextCentered(PoseStack ps, MultiBufferSource buf, String text, float center, float sy, int color, float scale) {
        float unit = textUnit(scale);
        float width = pixelTextWidth(normalizePixelText(text), unit);
        drawText(ps, buf, text, center - (width * 0.5F), sy, color, scale);
    }

    private void drawTextFit(PoseStack ps, MultiBufferSource buf, String text, float sx, float sy, int color, float scale, float maxW) {
        FittedText fitted = fitText(text, scale, 0.30f, maxW);
        drawText(ps, buf, fitted.text, sx, sy, color, fitted.scale);
    }

    private void drawTextWrapped(PoseStack ps, MultiBufferSource buf, String text, float sx, float sy, int color, float scale, float maxW, float lineSpacing) {
        String value = text == null ? "" : text.trim();
        if (value.isEmpty()) return;

        StringBuilder first = new StringBuilder();
        StringBuilder second = new StringBuilder();
        boolean wrapping = false;

        // Produces at most two lines. Once wrapping starts, every remaining word goes to the
        // second line whatever its width, and drawTextFit then shrinks or truncates it. The first
        // word always stays on the first line, even when it alone is too wide.
        for (String word : value.split("\\s+")) {
            StringBuilder target = wrapping ? second : first;
            String candidate = target.length() == 0 ? word : target + " " + word;
            if (!wrapping && target.length() > 0 && pixelTextWidth(normalizePixelText(candidate), textUnit(scale)) > maxW) {
                wrapping = true;
                second.append(word);
            } else {
                if (target.length() > 0) target.append(' ');
                target.append(word);
            }
        }

        drawTextFit(ps, buf, first.toString(), sx, sy, color, scale, maxW);
        if (second.length() > 0) {
            // Y grows upward, so subtracting lineSpacing places the second line below the first.
            drawTextFit(ps, buf, second.toString(), sx, sy - lineSpacing, color, scale, maxW);
        }
    }

    private void drawTextFitRight(PoseStack ps, MultiBufferSource buf, String text, float right, float sy, int color, float scale, float maxW) {
        FittedText fitted = fitText(text, scale, 0.30f, maxW);
        float width = pixelTextWidth(normalizePixelText(fitted.text), textUnit(fitted.scale));
        drawText(ps, buf, fitted.text, right - width, sy, color, fitted.scale);
    }

    private void drawTextFitCentered(PoseStack ps, MultiBufferSource buf, String text, float center, float sy, int color, float scale, float maxW) {
        FittedText fitted = fitText(text, scale, 0.30f, maxW);
        float width = pixelTextWidth(normalizePixelText(fitted.text), textUnit(fitted.scale));
        drawText(ps, buf, fitted.text, center - (width * 0.5f), sy, color, fitted.scale);
    }

    private FittedText fitText(String text, float preferredScale, float minScale, float maxW) {
        String value = text == null ? "" : text;
        float scale = preferredScale;
        // Shrinks in steps of 0.02 but clamps at minScale, so the loop always ends.
        while (scale > minScale && pixelTextWidth(normalizePixelText(value), textUnit(scale)) > maxW) {
            scale = Math.max(minScale, scale - 0.02f);
        }

        if (pixelTextWidth(normalizePixelText(value), textUnit(scale)) <= maxW) {
            return new FittedText(value, scale);
        }

        // Still too wide at minScale, so characters are cut and ".." is appended. Cutting stops at
        // 2 characters, so the result can still overflow maxW.
        String shortened = value;
        while (shortened.length() > 2 && pixelTextWidth(normalizePixelText(shortened + ".."), textUnit(scale)) > maxW) {
            shortened = shortened.substring(0, shortened.length() - 1);
        }
        // Dots are added only if something was cut. Text of 2 or fewer characters is returned as
        // is.
        return new FittedText(shortened.length() < value.length() ? shortened + ".." : shortened, scale);
    }

    private String normalizePixelText(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }

        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            out.append(normalizePixelChar(text.charAt(i)));
        }
        // Locale.ROOT keeps ASCII 'i' mapping to 'I' whatever the default locale is. Accented
        // letters are folded first so their uppercase forms match a glyph.
        return out.toString().toUpperCase(Locale.ROOT);
    }

    private char normalizePixelChar(char c) {
        // Folds accented letters and typographic quotes and dashes onto characters that glyph()
        // can draw.
        return switch (c) {
            case 'ç', 'Ç' -> 'C';
            case 'ğ', 'Ğ' -> 'G';
            case 'ı', 'i', 'I', 'İ' -> 'I';
            case 'ö', 'Ö' -> 'O';
            case 'ş', 'Ş' -> 'S';
            case 'ü', 'Ü' -> 'U';
            case 'à', 'á', 'â', 'ä', 'À', 'Á', 'Â', 'Ä' -> 'A';
            case 'è', 'é', 'ê', 'ë', 'È', 'É', 'Ê', 'Ë' -> 'E';
            case 'ò', 'ó', 'ô', 'Ò', 'Ó', 'Ô' -> 'O';
            case 'ù', 'ú', 'û', 'Ù', 'Ú', 'Û' -> 'U';
            case '`', '\u2018', '\u2019' -> '\'';
            case '\u201c', '\u201d' -> '"';
            case '\u2013', '\u2014' -> '-';
            default -> c;
        };
    }


    /**
     * Returns the prior state so nested flips can be undone. Each push must be matched by
     * restorePreviewFlip in reverse order.
     */
    private PreviewFlipState pushPreviewFlip(float y, float h) {
        PreviewFlipState previous = new PreviewFlipState(previewFlipActive, previewFlipY, previewFlipH);
        previewFlipActive = true;
        previewFlipY = y;
        previewFlipH = h;
        return previous;
    }

    private void restorePreviewFlip(PreviewFlipState previous) {
        previewFlipActive = previous.active;
        previewFlipY = previous.y;
        previewFlipH = previous.h;
    }


    private record PreviewFlipState(boolean active, float y, float h) {}
    private record FittedText(String text, float scale) {}

    private void drawPixelText(PoseStack ps, MultiBufferSource buf, String text, float startX, float topY, int color, float unit) {
        float totalWidth = pixelTextWidth(text, unit);
        float verticalUnit = textVerticalUnit(unit);
        float drawX = startX;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ' ') {
                // A space advances 4 units against 6 for a glyph. This must match pixelTextWidth
                // or right and centre alignment drift.
                drawX += unit * 4f;
                continue;
            }

            String glyph = glyph(c);
            for (int row = 0; row < 7; row++) {
                for (int col = 0; col < 5; col++) {
                    if (glyph.charAt(row * 5 + col) != '1') continue;
                    float logicalLeft = (drawX - startX) + col * unit;
                    // The pixel run is mirrored horizontally inside the same span the width
                    // measures. For "AB" at unit 1 the width is 11, so column 0 of 'A' lands at
                    // startX+10 and the last column of 'B' lands at startX. Alignment math in the
                    // callers still holds.
                    float rightAnchoredLeft = startX + totalWidth - logicalLeft - unit;
                    float screenLeft = rightAnchoredLeft;
                    // Y grows upward here, so rows step down from topY.
                    float screenTop = topY - row * verticalUnit;
                    // Each pixel covers 82% of its cell, which leaves a visible gap between
                    // pixels.
                    float px = unit * 0.82f;
                    float py = verticalUnit * 0.82f;
                    drawTextPixelScreen(ps, buf, screenLeft, screenTop - py, screenLeft + px, screenTop, color);
                }
            }
            drawX += unit * 6f;
        }
    }

    private float textUnit(float scale) {
        // The base unit drops below scale 0.4, so size is not continuous. Scale 0.39 gives about
        // 0.00289 while 0.40 gives 0.00368.
        float baseUnit = scale < 0.4f ? 0.0074f : 0.0092f;
        return baseUnit * scale;
    }

    private float textVerticalUnit(float unit) {
        // The vertical unit never goes below 0.003125. At scale 0.3 the horizontal unit is about
        // 0.00222, so glyphs come out taller than wide.
        return Math.max(unit, 0.003125F);
    }

    private float pixelTextWidth(String text, float unit) {
        float width = 0f;
        for (int i = 0; i < text.length(); i++) {
            width += text.charAt(i) == ' ' ? unit * 4f : unit * 6f;
        }
        // Drops the trailing gap after the last glyph. "AB" at unit 1 gives 12 - 1 = 11. Empty
        // text gives 0 rather than -unit.
        return Math.max(0f, width - unit);
    }

    private void drawTextPixelScreen(PoseStack ps, MultiBufferSource buf, float x1, float y1, float x2, float y2, int argb) {
        if (activeScreenCanvas != null) {
            // Unlike drawRectScreen, this path applies no preview flip and fills through
            // fillSnapped.
            activeScreenCanvas.fillSnapped(x1, y1, x2, y2, adjustScreenColor(argb));
        }
    }

    private boolean shouldSkipSmallText(float scale) {
        return false;
    }

    private String glyph(char c) {
        // Each glyph is 7 rows of 5 columns in row-major order, and '1' is a lit pixel. There are
        // no lowercase cases, so text must be uppercased first. Any other character draws a blank
        // cell but still advances 6 units.
        return switch (normalizePixelChar(c)) {
            case 'A' -> "01110" + "10001" + "10001" + "11111" + "10001" + "10001" + "10001";
            case 'B' -> "11110" + "10001" + "10001" + "11110" + "10001" + "10001" + "11110";
            case 'C' -> "01111" + "10000" + "10000" + "10000" + "10000" + "10000" + "01111";
            case 'D' -> "11110" + "10001" + "10001" + "10001" + "10001" + "10001" + "11110";
            case 'E' -> "11111" + "10000" + "10000" + "11110" + "10000" + "10000" + "11111";
            case 'F' -> "11111" + "10000" + "10000" + "11110" + "10000" + "10000" + "10000";
            case 'G' -> "01111" + "10000" + "10000" + "10111" + "10001" + "10001" + "01111";
            case 'H' -> "10001" + "10001" + "10001" + "11111" + "10001" + "10001" + "10001";
            case 'I' -> "11111" + "00100" + "00100" + "00100" + "00100" + "00100" + "11111";
            case 'J' -> "00111" + "00010" + "00010" + "00010" + "00010" + "10010" + "01100";
            case 'K' -> "10001" + "10010" + "10100" + "11000" + "10100" + "10010" + "10001";
            case 'L' -> "10000" + "10000" + "10000" + "10000" + "10000" + "10000" + "11111";
            case 'M' -> "10001" + "11011" + "10101" + "10101" + "10001" + "10001" + "10001";
            case 'N' -> "10001" + "11001" + "10101" + "10011" + "10001" + "10001" + "10001";
            case 'O' -> "01110" + "10001" + "10001" + "10001" + "10001" + "10001" + "01110";
            case 'P' -> "11110" + "10001" + "10001" + "11110" + "10000" + "10000" + "10000";
            case 'Q' -> "01110" + "10001" + "10001" + "10001" + "10101" + "10010" + "01101";
            case 'R' -> "11110" + "10001" + "10001" + "11110" + "10100" + "10010" + "10001";
            case 'S' -> "01111" + "10000" + "10000" + "01110" + "00001" + "00001" + "11110";
            case 'T' -> "11111" + "00100" + "00100" + "00100" + "00100" + "00100" + "00100";
            case 'U' -> "10001" + "10001" + "10001" + "10001" + "10001" + "10001" + "01110";
            case 'V' -> "10001" + "10001" + "10001" + "10001" + "10001" + "01010" + "00100";
            case 'W' -> "10001" + "10001" + "10001" + "10101" + "10101" + "11011" + "10001";
            case 'X' -> "10001" + "10001" + "01010" + "00100" + "01010" + "10001" + "10001";
            case 'Y' -> "10001" + "10001" + "01010" + "00100" + "00100" + "00100" + "00100";
            case 'Z' -> "11111" + "00001" + "00010" + "00100" + "01000" + "10000" + "11111";
            case '0' -> "01110" + "10001" + "10011" + "10101" + "11001" + "10001" + "01110";
            case '1' -> "00100" + "01100" + "00100" + "00100" + "00100" + "00100" + "01110";
            case '2' -> "01110" + "10001" + "00001" + "00010" + "00100" + "01000" + "11111";
            case '3' -> "11110" + "00001" + "00001" + "00110" + "00001" + "00001" + "11110";
            case '4' -> "00010" + "00110" + "01010" + "10010" + "11111" + "00010" + "00010";
            case '5' -> "11111" + "10000" + "11110" + "00001" + "00001" + "00001" + "11110";
            case '6' -> "01110" + "10000" + "10000" + "11110" + "10001" + "10001" + "01110";
            case '7' -> "11111" + "00001" + "00010" + "00100" + "01000" + "01000" + "01000";
            case '8' -> "01110" + "10001" + "10001" + "01110" + "10001" + "10001" + "01110";
            case '9' -> "01110" + "10001" + "10001" + "01111" + "00001" + "00001" + "01110";
            case '.' -> "00000" + "00000" + "00000" + "00000" + "00000" + "00000" + "00100";
            case ',' -> "00000" + "00000" + "00000" + "00000" + "00110" + "00010" + "00100";
            case ':' -> "00000" + "00100" + "00100" + "00000" + "00100" + "00100" + "00000";
            case '+' -> "00000" + "00100" + "00100" + "11111" + "00100" + "00100" + "00000";
            case '-' -> "00000" + "00000" + "00000" + "11111" + "00000" + "00000" + "00000";
            case '/' -> "00001" + "00010" + "00100" + "01000" + "01000" + "10000" + "00000";
            case '=' -> "00000" + "00000" + "11111" + "00000" + "11111" + "00000" + "00000";
            case '\'' -> "00100" + "00100" + "00000" + "00000" + "00000" + "00000" + "00000";
            case '(' -> "00010" + "00100" + "01000" + "01000" + "01000" + "00100" + "00010";
            case ')' -> "01000" + "00100" + "00010" + "00010" + "00010" + "00100" + "01000";
            case '%' -> "11001" + "00010" + "00100" + "01000" + "10001" + "00110" + "00000";
            case '?' -> "01110" + "10001" + "00001" + "00010" + "00100" + "00000" + "00100";
            case '!' -> "00100" + "00100" + "00100" + "00100" + "00100" + "00000" + "00100";
            case '_' -> "00000" + "00000" + "00000" + "00000" + "00000" + "00000" + "11111";
            default -> "00000" + "00000" + "00000" + "00000" + "00000" + "00000" + "00000";
        };
    }


    // ── Helpers ───────────────────────────────────────────────────────────────

    private static float clampFloat(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }
    private static int clampInt(int value, int min, int max) { return Math.max(min, Math.min(max, value)); }
}
