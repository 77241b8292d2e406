/*
 * The editor's image filters. Each method returns a new ARGB_8888 bitmap and leaves its input
 * untouched; ImageUtils.applyFilter routes a FilterType to one of them. The work is done on the
 * pixel array, so one instance may be reused for any number of calls.
 */
package app.photoeditor.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * Each public filter reads the source pixels with pixels(), computes new values in that int array,
 * and writes them through result() into a new bitmap; channel values pass through clamp, and every
 * output pixel keeps the alpha of the source pixel it comes from.
 */
public class FilterEffects {

    public Bitmap applyAutoFix(Bitmap bitmap) {
        // Stretches each channel between its darkest and brightest value to the full 0..255 range.
        int[] px = pixels(bitmap);
        // Minimum starts at 255 and maximum at 0, so the first pixel sets both.
        int[] min = {255, 255, 255};
        int[] max = {0, 0, 0};
        for (int c : px) {
            int[] rgb = {Color.red(c), Color.green(c), Color.blue(c)};
            for (int i = 0; i < 3; i++) {
                min[i] = Math.min(min[i], rgb[i]);
                max[i] = Math.max(max[i], rgb[i]);
            }
        }
        // Second pass maps each channel through stretch: with red spanning 50..200, a red of 125
        // becomes (125 - 50) * 255 / 150 = 127.5, rounded to 128.
        for (int p = 0; p < px.length; p++) {
            int c = px[p];
            px[p] = Color.argb(Color.alpha(c), stretch(Color.red(c), min[0], max[0]),
                    stretch(Color.green(c), min[1], max[1]), stretch(Color.blue(c), min[2], max[2]));
        }
        return result(bitmap, px);
    }

    public Bitmap applyBlackWhite(Context context, Bitmap bitmap) {
        int[] px = pixels(bitmap);
        for (int p = 0; p < px.length; p++) {
            // Hard threshold on luma: pure red has luma 76 (0.299 * 255) and turns black, while
            // mid grey 128 turns white.
            int v = luma(px[p]) < 128 ? 0 : 255;
            px[p] = Color.argb(Color.alpha(px[p]), v, v, v);
        }
        return result(bitmap, px);
    }

    public Bitmap applyBrightness(Context context, Bitmap bitmap) {
        // Each channel becomes 1.2 * v + 30: 100 goes to 150, and inputs from 188 up clip at 255.
        return matrix(bitmap, new float[]{1.2f, 0, 0, 30, 0, 1.2f, 0, 30, 0, 0, 1.2f, 30});
    }

    public Bitmap applyContrast(Bitmap bitmap) {
        // Each channel becomes 1.5 * v - 64, which keeps 128 fixed and spreads values away from
        // it: 64 drops to 32, 200 rises to 236, and inputs of 42 and below clip to 0.
        return matrix(bitmap, new float[]{1.5f, 0, 0, -64, 0, 1.5f, 0, -64, 0, 0, 1.5f, -64});
    }

    public Bitmap applyCrossProcess(Context context, Bitmap bitmap) {
        int[] px = pixels(bitmap);
        for (int p = 0; p < px.length; p++) {
            int c = px[p];
            // Red and green go through gamma curves above 1, darkening red's midtones more than
            // green's, while blue is squeezed into about 50..229, lifting its shadows; black
            // becomes (0, 0, 50).
            px[p] = Color.argb(Color.alpha(c), curve(Color.red(c), 1.3f), curve(Color.green(c), 1.15f),
                    clamp(Color.blue(c) * 0.7f + 50));
        }
        return result(bitmap, px);
    }

    public Bitmap applyDocumentary(Bitmap bitmap) {
        // Desaturated, darker, with higher contrast.
        int[] px = pixels(bitmap);
        for (int p = 0; p < px.length; p++) {
            int c = px[p];
            int y = luma(c);
            // Each channel is 80 % luma plus 20 % of itself, then contrast 1.3 around 128 with a
            // shift to 118: mid grey ends at 118, and a grey of 200 at (200 - 128) * 1.3 + 118 =
            // 211.6, rounded to 212.
            px[p] = Color.argb(Color.alpha(c), clamp((y * 0.8f + Color.red(c) * 0.2f - 128) * 1.3f + 118),
                    clamp((y * 0.8f + Color.green(c) * 0.2f - 128) * 1.3f + 118),
                    clamp((y * 0.8f + Color.blue(c) * 0.2f - 128) * 1.3f + 118));
        }
        return result(bitmap, px);
    }

    public Bitmap applyDueTone(Context context, Bitmap bitmap) {
        // Maps brightness between a dark blue and a warm yellow.
        int dark = Color.rgb(30, 20, 90);
        int light = Color.rgb(255, 220, 120);
        int[] px = pixels(bitmap);
        for (int p = 0; p < px.length; p++) {
            // t runs from 0 for black to 1 for white; a luma of 128 gives t ≈ 0.502 and red 30 +
            // 225 * 0.502 ≈ 143.
            float t = luma(px[p]) / 255f;
            px[p] = Color.argb(Color.alpha(px[p]), mix(Color.red(dark), Color.red(light), t),
                    mix(Color.green(dark), Color.green(light), t), mix(Color.blue(dark), Color.blue(light), t));
        }
        return result(bitmap, px);
    }

    public Bitmap applyFillLight(Bitmap bitmap) {
        // Lifts the shadows, leaves the highlights.
        int[] px = pixels(bitmap);
        for (int p = 0; p < px.length; p++) {
            int c = px[p];
            // A gamma of 0.7 raises every value between the ends while 0 and 255 stay fixed: 64
            // becomes about 97.
            px[p] = Color.argb(Color.alpha(c), curve(Color.red(c), 0.7f), curve(Color.green(c), 0.7f),
                    curve(Color.blue(c), 0.7f));
        }
        return result(bitmap, px);
    }

    public Bitmap applyFishEye(Context context, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] src = pixels(bitmap);
        // A separate output array is needed because each output pixel reads another position of
        // the source, which must stay unmodified.
        int[] px = new int[src.length];
        float cx = w / 2f;
        float cy = h / 2f;
        // The lens circle has a radius of half the shorter side; pixels on or beyond it, and the
        // exact centre, copy themselves.
        float radius = Math.min(cx, cy);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = (x - cx) / radius;
                float dy = (y - cy) / radius;
                float r = (float) Math.sqrt(dx * dx + dy * dy);
                int sx = x;
                int sy = y;
                if (r > 0 && r < 1) {
                    // k is r to the power 0.6, so the pixel samples the source at r^1.6 of the
                    // radius, nearer the centre; at r = 0.5 it reads from about 0.33 of the
                    // radius, which magnifies the middle.
                    float k = (float) Math.pow(r, 1.6) / r;
                    sx = Math.round(cx + dx * k * radius);
                    sy = Math.round(cy + dy * k * radius);
                }
                // Rounded source coordinates are clamped to the bitmap before indexing, so one
                // rounding past an edge reads the border pixel.
                px[y * w + x] = src[Math.min(h - 1, Math.max(0, sy)) * w + Math.min(w - 1, Math.max(0, sx))];
            }
        }
        return result(bitmap, px);
    }

    public Bitmap applyGrain(Context context, Bitmap bitmap) {
        // Fixed seed: the same image gets the same grain each time.
        Random random = new Random(bitmap.getWidth() * 31L + bitmap.getHeight());
        int[] px = pixels(bitmap);
        for (int p = 0; p < px.length; p++) {
            int c = px[p];
            // One offset in -20..20 is added to all three channels, so the grain changes
            // brightness without tinting.
            int n = random.nextInt(41) - 20;
            px[p] = Color.argb(Color.alpha(c), clamp(Color.red(c) + n), clamp(Color.green(c) + n), clamp(Color.blue(c) + n));
        }
        return result(bitmap, px);
    }

    public Bitmap applyGrayScale(Context context, Bitmap bitmap) {
        int[] px = pixels(bitmap);
        for (int p = 0; p < px.length; p++) {
            // The luma weights sum to 1, so white stays 255 and black stays 0.
            int v = luma(px[p]);
            px[p] = Color.argb(Color.alpha(px[p]), v, v, v);
        }
        return result(bitmap, px);
    }

    public Bitmap applyLomish(Context context, Bitmap bitmap) {
        // Boosts contrast (red and green 1.4 * v - 40, blue 1.2 * v - 30) into an intermediate
        // bitmap, then darkens its corners with applyVignette, so the image is read and written
        // twice.
        return applyVignette(context, matrix(bitmap, new float[]{1.4f, 0, 0, -40, 0, 1.4f, 0, -40, 0, 0, 1.2f, -30}));
    }

    public Bitmap applyNegative(Bitmap bitmap) {
        int[] px = pixels(bitmap);
        for (int p = 0; p < px.length; p++) {
            int c = px[p];
            // Inversion; applying it twice gives back the original colours.
            px[p] = Color.argb(Color.alpha(c), 255 - Color.red(c), 255 - Color.green(c), 255 - Color.blue(c));
        }
        return result(bitmap, px);
    }

    public Bitmap applyPosterize(Context context, Bitmap bitmap) {
        // Four levels per channel.
        int[] px = pixels(bitmap);
        for (int p = 0; p < px.length; p++) {
            int c = px[p];
            px[p] = Color.argb(Color.alpha(c), level(Color.red(c)), level(Color.green(c)), level(Color.blue(c)));
        }
        return result(bitmap, px);
    }

    public Bitmap applySaturate(Context context, Bitmap bitmap) {
        int[] px = pixels(bitmap);
        for (int p = 0; p < px.length; p++) {
            int c = px[p];
            int y = luma(c);
            // Each channel moves 1.6 times as far from luma: (200, 100, 100) has luma 130 and
            // becomes (242, 82, 82), while greys, equal to their luma, do not change.
            px[p] = Color.argb(Color.alpha(c), clamp(y + (Color.red(c) - y) * 1.6f),
                    clamp(y + (Color.green(c) - y) * 1.6f), clamp(y + (Color.blue(c) - y) * 1.6f));
        }
        return result(bitmap, px);
    }

    public Bitmap applySepia(Bitmap bitmap) {
        // Each output channel mixes all three inputs; the red and green rows sum above 1, so light
        // pixels clip, and white becomes (255, 255, 239).
        return matrix(bitmap, new float[]{0.393f, 0.769f, 0.189f, 0, 0.349f, 0.686f, 0.168f, 0, 0.272f, 0.534f, 0.131f, 0});
    }

    public Bitmap applySharpen(Context context, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] src = pixels(bitmap);
        // Starting from a copy keeps the outer rows and columns, which the loop skips for lack of
        // four neighbours, at their original values; reading from src keeps every neighbour
        // unsharpened.
        int[] px = src.clone();
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                // The kernel weights the centre 5 and the four direct neighbours -1 each; these
                // sum to 1, so flat areas stay the same, while a centre of 100 among neighbours of
                // 80 becomes 500 - 320 = 180.
                int[] n = {src[i - w], src[i + w], src[i - 1], src[i + 1]};
                int r = 5 * Color.red(src[i]);
                int g = 5 * Color.green(src[i]);
                int b = 5 * Color.blue(src[i]);
                for (int c : n) {
                    r -= Color.red(c);
                    g -= Color.green(c);
                    b -= Color.blue(c);
                }
                px[i] = Color.argb(Color.alpha(src[i]), clamp(r), clamp(g), clamp(b));
            }
        }
        return result(bitmap, px);
    }

    /**
     * Red 1.1 * v + 15, green unchanged, blue 0.85 * v - 10: mid grey 128 becomes (156, 128, 99).
     */
    public Bitmap applyTemperature(Context context, Bitmap bitmap) {
        // Warmer: more red, less blue.
        return matrix(bitmap, new float[]{1.1f, 0, 0, 15, 0, 1, 0, 0, 0, 0, 0.85f, -10});
    }

    /**
     * Red and blue 1.1 * v + 10, green 0.9 * v: mid grey 128 becomes (151, 115, 151).
     */
    public Bitmap applyTint(Context context, Bitmap bitmap) {
        // Magenta tint.
        return matrix(bitmap, new float[]{1.1f, 0, 0, 10, 0, 0.9f, 0, 0, 0, 0, 1.1f, 10});
    }

    public Bitmap applyVignette(Context context, Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = pixels(bitmap);
        float cx = w / 2f;
        float cy = h / 2f;
        // max is the distance from centre to corner, so d runs from 0 at the centre to 1 at the
        // corners.
        float max = (float) Math.sqrt(cx * cx + cy * cy);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float d = (float) Math.sqrt((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max;
                // The factor falls with the square of d: 1 at the centre, 0.825 halfway out, 0.3
                // in the corners.
                float f = 1f - 0.7f * d * d;
                int c = px[y * w + x];
                px[y * w + x] = Color.argb(Color.alpha(c), clamp(Color.red(c) * f), clamp(Color.green(c) * f), clamp(Color.blue(c) * f));
            }
        }
        return result(bitmap, px);
    }

    /** m: three rows of (r, g, b, offset). */
    private Bitmap matrix(Bitmap bitmap, float[] m) {
        // m must hold at least 12 values; each output channel is one row's weights applied to (r,
        // g, b) plus that row's offset, with alpha passed through.
        int[] px = pixels(bitmap);
        for (int p = 0; p < px.length; p++) {
            int c = px[p];
            int r = Color.red(c);
            int g = Color.green(c);
            int b = Color.blue(c);
            px[p] = Color.argb(Color.alpha(c), clamp(m[0] * r + m[1] * g + m[2] * b + m[3]),
                    clamp(m[4] * r + m[5] * g + m[6] * b + m[7]), clamp(m[8] * r + m[9] * g + m[10] * b + m[11]));
        }
        return result(bitmap, px);
    }

    private static int[] pixels(Bitmap bitmap) {
        // The stride is the width, so rows are packed and pixel (x, y) sits at index y * w + x,
        // which the fish-eye, sharpen and vignette loops rely on.
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return px;
    }

    private static Bitmap result(Bitmap source, int[] px) {
        // The output is always ARGB_8888 at the source's size, whatever config the source has.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        return out;
    }

    private static int luma(int c) {
        // clamp also rounds, so luma is an int in 0..255.
        return clamp(0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c));
    }

    private static int stretch(int v, int min, int max) {
        // A channel whose darkest and brightest values are equal would divide by zero, so it is
        // returned unchanged.
        return max > min ? clamp((v - min) * 255f / (max - min)) : v;
    }

    private static int curve(int v, float gamma) {
        // Normalising to 0..1 before the power keeps 0 and 255 fixed; a gamma above 1 darkens,
        // below 1 brightens.
        return clamp(255 * (float) Math.pow(v / 255f, gamma));
    }

    private static int level(int v) {
        // v / 64 yields 0..3 for 0..255, and times 85 gives the levels 0, 85, 170, 255: 100 maps
        // to 85, 200 to 255.
        return Math.min(3, v / 64) * 85;
    }

    private static int mix(int a, int b, float t) {
        // Linear interpolation: t = 0 gives a, t = 1 gives b.
        return clamp(a + (b - a) * t);
    }

    private static int clamp(float v) {
        // Out-of-range values are cut to the ends before rounding: 255.4 gives 255 and -3 gives 0.
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }
}
