/*
 * Stand-in for com.isseiaoki.simplecropview.CropImageView of the SimpleCropView library (served by
 * no registry here), with only what the photo editor calls: it shows a bitmap loaded from a uri
 * fitted into the view, keeps a movable and resizable crop frame held to the chosen ratio mode,
 * turns the image in 90 degree steps and returns the cropped bitmap of the source uri.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import io.reactivex.CompletableEmitter;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends View {

  /**
   * The SimpleCropView library also has CUSTOM, CIRCLE and CIRCLE_SQUARE modes. This stub has
   * neither custom ratios nor circular crops.
   */
  public enum CropMode { FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE }

  public enum RotateDegrees {
    ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270), ROTATE_M90D(-90), ROTATE_M180D(-180),
    ROTATE_M270D(-270);

    private final int value;

    RotateDegrees(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  private static final int MAX_CROP_SIDE = 4096;
  private static final int MAX_SHOWN_SIDE = 2048;

  private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
  private final Paint overlayPaint = new Paint();
  private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float density;

  private Bitmap bitmap;          // shown bitmap, already turned by angle
  private int sampleSize = 1;     // shown bitmap pixel = sampleSize source pixels
  private int angle;              // 0, 90, 180 or 270
  private Uri sourceUri;
  /**
   * The frame starts free here, while the library's view starts in SQUARE mode.
   */
  private CropMode cropMode = CropMode.FREE;
  private final RectF imageRect = new RectF();
  private final RectF frame = new RectF();
  private RectF pendingFrame;     // in source pixels, applied at the next layout
  private float scale = 1f;       // view px per shown bitmap px

  private int touchCorner = -1;   // 0 TL, 1 TR, 2 BR, 3 BL, 4 move
  private float lastX, lastY;

  public CropImageView(Context context) {
    this(context, null);
  }

  public CropImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The attribute set goes only to View. The library reads its scv_ attributes here, such as crop
   * mode, frame and overlay colors and handle size. This stub reads none of them, so its look is
   * fixed in code.
   */
  public CropImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    density = context.getResources().getDisplayMetrics().density;
    overlayPaint.setColor(0xAA000000);
    framePaint.setColor(Color.WHITE);
    framePaint.setStyle(Paint.Style.STROKE);
    framePaint.setStrokeWidth(2 * density);
  }

  public LoadRequest load(Uri uri) {
    return new LoadRequest(this, uri);
  }

  public CropRequest crop(Uri uri) {
    return new CropRequest(this, uri);
  }

  public Uri getSourceUri() {
    return sourceUri;
  }

  public void setCropMode(CropMode mode) {
    cropMode = mode;
    resetFrame();
    invalidate();
  }

  /**
   * The image turns at once, while the library animates the turn by default.
   */
  public void rotateImage(RotateDegrees degrees) {
    if (bitmap == null) return;
    angle = ((angle + degrees.getValue()) % 360 + 360) % 360;
    bitmap = turn(bitmap, degrees.getValue());
    layoutImage();
    resetFrame();
    invalidate();
  }

  /** The crop frame in pixels of the (turned) source image. */
  public RectF getActualCropRect() {
    if (bitmap == null) return null;
    float f = sampleSize / scale;
    return new RectF((frame.left - imageRect.left) * f, (frame.top - imageRect.top) * f,
        (frame.right - imageRect.left) * f, (frame.bottom - imageRect.top) * f);
  }

  /**
   * The image is shown as stored and angle is reset to 0, without reading EXIF orientation. The
   * library turns a loaded photo by its EXIF orientation.
   */
  void loadSync(Uri uri, RectF initialFrame, CompletableEmitter emitter) {
    try {
      int side = Math.max(Math.max(getWidth(), getHeight()), 1);
      int[] sample = new int[1];
      Bitmap decoded = decode(uri, Math.min(side > 1 ? side : MAX_SHOWN_SIDE, MAX_SHOWN_SIDE), sample);
      post(() -> {
        sourceUri = uri;
        angle = 0;
        sampleSize = sample[0];
        bitmap = decoded;
        pendingFrame = initialFrame;
        layoutImage();
        resetFrame();
        invalidate();
        emitter.onComplete();
      });
    } catch (Exception e) {
      emitter.onError(e);
    }
  }

  Bitmap cropSync(Uri uri) throws IOException {
    RectF actual = getActualCropRect();
    if (actual == null) throw new IllegalStateException("No image loaded");
    int[] sample = new int[1];
    Bitmap full = turn(decode(uri, MAX_CROP_SIDE, sample), angle);
    float f = 1f / sample[0];
    int left = clamp(Math.round(actual.left * f), 0, full.getWidth() - 1);
    int top = clamp(Math.round(actual.top * f), 0, full.getHeight() - 1);
    int right = clamp(Math.round(actual.right * f), left + 1, full.getWidth());
    int bottom = clamp(Math.round(actual.bottom * f), top + 1, full.getHeight());
    return Bitmap.createBitmap(full, left, top, right - left, bottom - top);
  }

  private Bitmap decode(Uri uri, int maxSide, int[] sampleOut) throws IOException {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
      BitmapFactory.decodeStream(in, null, options);
    }
    int sample = 1;
    while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) sample *= 2;
    options = new BitmapFactory.Options();
    options.inSampleSize = sample;
    Bitmap result;
    try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
      result = BitmapFactory.decodeStream(in, null, options);
    }
    if (result == null) throw new IOException("Cannot decode " + uri);
    sampleOut[0] = sample;
    return result;
  }

  private static Bitmap turn(Bitmap source, int degrees) {
    if (degrees % 360 == 0) return source;
    Matrix matrix = new Matrix();
    matrix.postRotate(degrees);
    return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
  }

  private static int clamp(int v, int min, int max) {
    return Math.max(min, Math.min(max, v));
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    RectF keep = bitmap != null && !frame.isEmpty() ? getActualCropRect() : null;
    layoutImage();
    if (pendingFrame == null) pendingFrame = keep;
    resetFrame();
  }

  private void layoutImage() {
    if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
    float w = getWidth() - getPaddingLeft() - getPaddingRight();
    float h = getHeight() - getPaddingTop() - getPaddingBottom();
    scale = Math.min(w / bitmap.getWidth(), h / bitmap.getHeight());
    float bw = bitmap.getWidth() * scale, bh = bitmap.getHeight() * scale;
    float left = getPaddingLeft() + (w - bw) / 2, top = getPaddingTop() + (h - bh) / 2;
    imageRect.set(left, top, left + bw, top + bh);
  }

  /** Width / height the frame is held to, or 0 for a free frame. */
  private float ratio() {
    switch (cropMode) {
      case FIT_IMAGE: return imageRect.width() / imageRect.height();
      case RATIO_4_3: return 4f / 3f;
      case RATIO_3_4: return 3f / 4f;
      case SQUARE: return 1f;
      case RATIO_16_9: return 16f / 9f;
      case RATIO_9_16: return 9f / 16f;
      default: return 0f;
    }
  }

  private void resetFrame() {
    if (bitmap == null || imageRect.isEmpty()) return;
    if (pendingFrame != null) {
      float f = scale / sampleSize;
      frame.set(imageRect.left + pendingFrame.left * f, imageRect.top + pendingFrame.top * f,
          imageRect.left + pendingFrame.right * f, imageRect.top + pendingFrame.bottom * f);
      frame.intersect(imageRect);
      pendingFrame = null;
      return;
    }
    float r = ratio();
    float w = imageRect.width(), h = imageRect.height();
    if (r > 0) {
      if (w / h > r) w = h * r; else h = w / r;
    }
    float cx = imageRect.centerX(), cy = imageRect.centerY();
    frame.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (bitmap == null) return;
    canvas.drawBitmap(bitmap, null, imageRect, imagePaint);
    canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, overlayPaint);
    canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, overlayPaint);
    canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, overlayPaint);
    canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, overlayPaint);
    canvas.drawRect(frame, framePaint);
    float handle = 6 * density;
    framePaint.setStyle(Paint.Style.FILL);
    canvas.drawCircle(frame.left, frame.top, handle, framePaint);
    canvas.drawCircle(frame.right, frame.top, handle, framePaint);
    canvas.drawCircle(frame.right, frame.bottom, handle, framePaint);
    canvas.drawCircle(frame.left, frame.bottom, handle, framePaint);
    framePaint.setStyle(Paint.Style.STROKE);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    if (bitmap == null || !isEnabled()) return false;
    float x = event.getX(), y = event.getY();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        touchCorner = cornerAt(x, y);
        lastX = x;
        lastY = y;
        if (touchCorner >= 0) getParent().requestDisallowInterceptTouchEvent(true);
        return touchCorner >= 0;
      case MotionEvent.ACTION_MOVE:
        if (touchCorner == 4) moveFrame(x - lastX, y - lastY);
        else if (touchCorner >= 0) resizeFrame(x, y);
        lastX = x;
        lastY = y;
        invalidate();
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        touchCorner = -1;
        getParent().requestDisallowInterceptTouchEvent(false);
        return true;
      default:
        return false;
    }
  }

  private int cornerAt(float x, float y) {
    float slop = 24 * density;
    float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
        {frame.right, frame.bottom}, {frame.left, frame.bottom}};
    for (int i = 0; i < 4; i++) {
      if (Math.abs(x - corners[i][0]) < slop && Math.abs(y - corners[i][1]) < slop) return i;
    }
    return frame.contains(x, y) ? 4 : -1;
  }

  private void moveFrame(float dx, float dy) {
    dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
    dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
    frame.offset(dx, dy);
  }

  /** Drags one corner while the opposite corner stays put, keeping the ratio when one is set. */
  private void resizeFrame(float x, float y) {
    float min = 48 * density;
    boolean right = touchCorner == 1 || touchCorner == 2;
    boolean bottom = touchCorner == 2 || touchCorner == 3;
    float ax = right ? frame.left : frame.right, ay = bottom ? frame.top : frame.bottom;
    float maxW = right ? imageRect.right - ax : ax - imageRect.left;
    float maxH = bottom ? imageRect.bottom - ay : ay - imageRect.top;
    float w = Math.max(Math.min(right ? x - ax : ax - x, maxW), Math.min(min, maxW));
    float h = Math.max(Math.min(bottom ? y - ay : ay - y, maxH), Math.min(min, maxH));
    float r = ratio();
    if (r > 0) {
      if (w / h > r) w = h * r; else h = w / r;
      if (w > maxW) { w = maxW; h = w / r; }
      if (h > maxH) { h = maxH; w = h * r; }
    }
    frame.set(right ? ax : ax - w, bottom ? ay : ay - h, right ? ax + w : ax, bottom ? ay + h : ay);
  }
}
