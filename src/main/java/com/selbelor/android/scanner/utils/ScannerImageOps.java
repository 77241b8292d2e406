/*
 * Java counterpart of the scanner's native image routines (libScanner with OpenCV), which the
 * project does not hold: document corner search, four-corner perspective crop, grey, black & white
 * and "magic colour" filters, scaling. ImageNativeUtils hands its calls here. Pixels are read and
 * written as int arrays, so every result is a new ARGB_8888 bitmap.
 */
package com.selbelor.android.scanner.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

final class ScannerImageOps {

  private ScannerImageOps() {
  }

  /**
   * Four corners of the document as {x_tl, x_tr, x_bl, x_br, y_tl, y_tr, y_bl, y_br} in the
   * bitmap's pixels. The strong edges of a reduced grey copy are taken, and each corner is the edge
   * pixel furthest towards it; with too few edges the whole bitmap is the document.
   */
  static float[] points(Bitmap image) {
    int w = image.getWidth();
    int h = image.getHeight();
    float scale = Math.min(1f, 256f / Math.max(w, h));
    int sw = Math.max(1, Math.round(w * scale));
    int sh = Math.max(1, Math.round(h * scale));
    Bitmap small = scale < 1f ? Bitmap.createScaledBitmap(image, sw, sh, true) : image;
    sw = small.getWidth();
    sh = small.getHeight();
    int[] grey = greyLevels(small);

    int[] grad = new int[sw * sh];
    long sum = 0;
    for (int y = 1; y < sh - 1; y++) {
      for (int x = 1; x < sw - 1; x++) {
        int i = y * sw + x;
        int g = Math.abs(grey[i + 1] - grey[i - 1]) + Math.abs(grey[i + sw] - grey[i - sw]);
        grad[i] = g;
        sum += g;
      }
    }
    int threshold = Math.max(24, (int) (3 * sum / Math.max(1, (long) sw * sh)));

    int[] best = new int[8]; // tl, tr, bl, br as (x, y)
    int tl = Integer.MAX_VALUE, br = Integer.MIN_VALUE, tr = Integer.MIN_VALUE, bl = Integer.MIN_VALUE;
    int count = 0;
    for (int y = 1; y < sh - 1; y++) {
      for (int x = 1; x < sw - 1; x++) {
        if (grad[y * sw + x] < threshold) continue;
        count++;
        if (x + y < tl) { tl = x + y; best[0] = x; best[1] = y; }
        if (x - y > tr) { tr = x - y; best[2] = x; best[3] = y; }
        if (y - x > bl) { bl = y - x; best[4] = x; best[5] = y; }
        if (x + y > br) { br = x + y; best[6] = x; best[7] = y; }
      }
    }
    if (count < 16) {
      return new float[] {0, w, 0, w, 0, 0, h, h};
    }
    float f = (float) w / sw;
    return new float[] {best[0] * f, best[2] * f, best[4] * f, best[6] * f,
        best[1] * f, best[3] * f, best[5] * f, best[7] * f};
  }

  /**
   * Cuts the quadrilateral tl, tr, bl, br out of the image and straightens it into a rectangle as
   * wide as its longer horizontal side and as high as its longer vertical side.
   */
  static Bitmap warp(Bitmap image, float tlx, float tly, float trx, float try_, float blx, float bly,
      float brx, float bry) {
    int outW = Math.max(1, Math.round(Math.max(dist(tlx, tly, trx, try_), dist(blx, bly, brx, bry))));
    int outH = Math.max(1, Math.round(Math.max(dist(tlx, tly, blx, bly), dist(trx, try_, brx, bry))));
    // Maps output (u, v) to source (x, y).
    double[] m = homography(new double[] {0, 0, outW, 0, 0, outH, outW, outH},
        new double[] {tlx, tly, trx, try_, blx, bly, brx, bry});
    int w = image.getWidth();
    int h = image.getHeight();
    int[] src = new int[w * h];
    image.getPixels(src, 0, w, 0, 0, w, h);
    int[] out = new int[outW * outH];
    for (int v = 0; v < outH; v++) {
      for (int u = 0; u < outW; u++) {
        double d = m[6] * u + m[7] * v + 1;
        int x = (int) Math.round((m[0] * u + m[1] * v + m[2]) / d);
        int y = (int) Math.round((m[3] * u + m[4] * v + m[5]) / d);
        x = Math.min(w - 1, Math.max(0, x));
        y = Math.min(h - 1, Math.max(0, y));
        out[v * outW + u] = src[y * w + x];
      }
    }
    Bitmap result = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
    result.setPixels(out, 0, outW, 0, 0, outW, outH);
    return result;
  }

  static Bitmap grey(Bitmap src) {
    int[] grey = greyLevels(src);
    int[] px = new int[grey.length];
    for (int i = 0; i < px.length; i++) {
      px[i] = Color.rgb(grey[i], grey[i], grey[i]);
    }
    return result(src, px);
  }

  /** Black text on white: grey levels split at their mean. */
  static Bitmap blackWhite(Bitmap src) {
    int[] grey = greyLevels(src);
    long sum = 0;
    for (int g : grey) sum += g;
    int mean = (int) (sum / Math.max(1, grey.length));
    int[] px = new int[grey.length];
    for (int i = 0; i < px.length; i++) {
      px[i] = grey[i] < mean - 10 ? Color.BLACK : Color.WHITE;
    }
    return result(src, px);
  }

  /** Each channel stretched between its darkest and brightest level, a little brightened. */
  static Bitmap magicColor(Bitmap src) {
    int[] px = pixels(src);
    int[] lo = {255, 255, 255};
    int[] hi = {0, 0, 0};
    for (int c : px) {
      int[] rgb = {Color.red(c), Color.green(c), Color.blue(c)};
      for (int k = 0; k < 3; k++) {
        lo[k] = Math.min(lo[k], rgb[k]);
        hi[k] = Math.max(hi[k], rgb[k]);
      }
    }
    for (int i = 0; i < px.length; i++) {
      int c = px[i];
      px[i] = Color.rgb(stretch(Color.red(c), lo[0], hi[0]), stretch(Color.green(c), lo[1], hi[1]),
          stretch(Color.blue(c), lo[2], hi[2]));
    }
    return result(src, px);
  }

  static Bitmap scaled(Bitmap src, float width, float height) {
    return Bitmap.createScaledBitmap(src, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true);
  }

  private static int stretch(int v, int lo, int hi) {
    int s = hi > lo ? (v - lo) * 255 / (hi - lo) : v;
    return Math.min(255, s + 10);
  }

  private static int[] pixels(Bitmap src) {
    int[] px = new int[src.getWidth() * src.getHeight()];
    src.getPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
    return px;
  }

  private static int[] greyLevels(Bitmap src) {
    int[] px = pixels(src);
    for (int i = 0; i < px.length; i++) {
      int c = px[i];
      px[i] = (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
    }
    return px;
  }

  private static Bitmap result(Bitmap src, int[] px) {
    Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
    out.setPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
    return out;
  }

  private static float dist(float x1, float y1, float x2, float y2) {
    return (float) Math.hypot(x2 - x1, y2 - y1);
  }

  /**
   * Projective map taking the four points from[] (x, y pairs) to to[]: {a, b, c, d, e, f, g, h}
   * with x' = (a x + b y + c) / (g x + h y + 1) and y' = (d x + e y + f) / (g x + h y + 1).
   */
  private static double[] homography(double[] from, double[] to) {
    double[][] a = new double[8][9];
    for (int k = 0; k < 4; k++) {
      double x = from[2 * k], y = from[2 * k + 1], xp = to[2 * k], yp = to[2 * k + 1];
      a[2 * k] = new double[] {x, y, 1, 0, 0, 0, -x * xp, -y * xp, xp};
      a[2 * k + 1] = new double[] {0, 0, 0, x, y, 1, -x * yp, -y * yp, yp};
    }
    for (int col = 0; col < 8; col++) {
      int pivot = col;
      for (int r = col + 1; r < 8; r++) {
        if (Math.abs(a[r][col]) > Math.abs(a[pivot][col])) pivot = r;
      }
      double[] t = a[col];
      a[col] = a[pivot];
      a[pivot] = t;
      if (Math.abs(a[col][col]) < 1e-12) continue;
      for (int r = 0; r < 8; r++) {
        if (r == col) continue;
        double factor = a[r][col] / a[col][col];
        for (int c = col; c < 9; c++) a[r][c] -= factor * a[col][c];
      }
    }
    double[] m = new double[8];
    for (int i = 0; i < 8; i++) {
      m[i] = Math.abs(a[i][i]) < 1e-12 ? 0 : a[i][8] / a[i][i];
    }
    return m;
  }
}
