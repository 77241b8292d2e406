/*
 * Turns an input Bitmap into a filtered copy by one of three routes: drawing it through a Canvas
 * with a ColorMatrix paint filter, running a RenderScript 3x3 convolution, or running a
 * RenderScript colour-matrix intrinsic. The apply methods fix the coefficients and either delegate
 * to the shared helpers applyLinearColorMatrix and convolve, use one of the matrix builders
 * thresholdMatrix, createTintFilter, invertValues and createDesaturateScaleMatrix, or drive an
 * intrinsic themselves. The RenderScript paths follow one order: create the context, wrap the
 * source in an input allocation, make an output allocation, run the intrinsic, copy into a new
 * bitmap, then destroy allocations and context. The source bitmap is only read, and every apply
 * method returns a newly created bitmap. Many methods also store their output and RenderScript
 * handles in public fields, so one instance carries the state of its latest call.
 */
package filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.Matrix4f;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicColorMatrix;
import android.renderscript.ScriptIntrinsicConvolve3x3;

import app.BaseApiClient;

public class BitmapFilters {

    /**
     * Holds the last output of the methods that assign it. applyThreshold, applyTintFilter,
     * applyInvert, applyDesaturateScale and convolve return their bitmap without touching this
     * field. applyLinearColorMatrix writes only a local of the same name, so its callers assign
     * the field themselves.
     */
    public Bitmap result;


    /**
     * These handles are reassigned by each RenderScript method that does not go through convolve,
     * and each is destroyed before that method returns. After a call they refer to released
     * objects and cannot be reused; only result stays valid.
     */
    public RenderScript renderScript;
    public Allocation inAllocation;
    public Allocation outAllocation;

    /**
     * Gain 1.08 with bias 5.9 on R, G and B: a channel of 100 becomes 113.9, one of 230 becomes
     * 254.3, and anything above about 230.6 clamps to 255.
     */
    public Bitmap applySoftContrast(Bitmap bitmap) {
        return result = applyLinearColorMatrix(bitmap, 1.08f, 5.9f);
    }

    /**
     * Draws the source through thresholdMatrix onto a new ARGB_8888 bitmap, so the output config
     * is fixed whatever the source config is.
     */
    public Bitmap applyThreshold(Bitmap bitmap) {
        Bitmap bmpGrayScale = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayScale);
        Paint paint = new Paint();
        ColorMatrix cm = thresholdMatrix();
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        // Drawing at 0,0 with the filtered paint runs the colour matrix over every source pixel;
        // the canvas has the source's size, so nothing is cropped or scaled.
        c.drawBitmap(bitmap, 0, 0, paint);
        return bmpGrayScale;
    }

    /**
     * Nine equal weights of 1/9 average each pixel with its eight neighbours; they sum to about 1,
     * so a flat area of 100 stays 100 while sharp edges spread across three pixels.
     */
    public Bitmap applyBoxBlur(Context context, Bitmap bitmap) {
        float[] blurFilter = new float[] { 0.11111111f, 0.11111111f, 0.11111111f,
                0.11111111f, 0.11111111f, 0.11111111f,
                0.11111111f, 0.11111111f, 0.11111111f };

        return result = convolve(bitmap, context, blurFilter);
    }

    /**
     * Runs the 3x3 convolution itself rather than through convolve, writing into an allocation
     * typed like the input, which is why result takes the source config.
     */
    public Bitmap applyGaussianBlur(Context context, Bitmap bitmap) {
        renderScript = RenderScript.create(context);
        result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

        inAllocation = Allocation.createFromBitmap(renderScript, bitmap);
        outAllocation = Allocation.createTyped(renderScript, inAllocation.getType());

        ScriptIntrinsicConvolve3x3 scriptIntrinsicConvolve3x3 = ScriptIntrinsicConvolve3x3.create(renderScript,
                Element.U8_4(renderScript));

        scriptIntrinsicConvolve3x3.setInput(inAllocation);

        // The weights sum to 1.7, so a flat region of 100 sums to 170. The top and bottom rows
        // each total 0.7 against 0.3 for the middle row, so neighbours above and below count more
        // than those beside the pixel.
        float[] blurFilter = new float[] {
                0.2f, 0.3f, 0.2f,
                0.1f, 0.1f, 0.1f,
                0.2f, 0.3f, 0.2f };

        scriptIntrinsicConvolve3x3.setCoefficients(blurFilter);
        // forEach uses whatever input and weights are set at that moment, so it has to come after
        // setInput and setCoefficients.
        scriptIntrinsicConvolve3x3.forEach(outAllocation);
        // result was created with the source's size and config, so it matches the allocation's
        // type for the copy.
        outAllocation.copyTo(result);

        // Allocations are released before the RenderScript context that created them.
        inAllocation.destroy();
        outAllocation.destroy();
        renderScript.destroy();

        return result;
    }

    /**
     * Applies the same affine map to R, G and B, out = gain * in + bias, and leaves alpha as it
     * is. ColorMatrix clamps results to 0..255, and the output has the source's size and config.
     * For example, gain 1 with bias 30 turns 100 into 130 and clamps 240 to 255.
     */
    public Bitmap applyLinearColorMatrix(Bitmap bitmap, float gain, float bias) {
        ColorMatrix colorMatrix = new ColorMatrix(
                new float[] {
                        gain, 0, 0, 0, bias,
                        0, gain, 0, 0, bias,
                        0, 0, gain, 0, bias,
                        0, 0, 0, 1, 0 });

        // This local hides the field of the same name, so the field changes only when a caller
        // assigns the return value.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * Same Canvas route as applyThreshold but through createTintFilter; the output is always
     * ARGB_8888.
     */
    public Bitmap applyTintFilter(Bitmap bitmap) {
        Bitmap bmpGrayScale = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayScale);
        Paint paint = new Paint();
        paint.setColorFilter(createTintFilter());
        c.drawBitmap(bitmap, 0, 0, paint);
        return bmpGrayScale;
    }

    /**
     * Shared 3x3 convolution behind the box blur, edge detect, sharpen and high-pass wrappers. The
     * output allocation wraps a fresh ARGB_8888 bitmap, and the intrinsic is set up for four 8-bit
     * channels. The array must hold nine weights. The RenderScript objects here are locals, so
     * this path leaves the instance fields untouched.
     */
    public final Bitmap convolve(Bitmap original, Context context, float[] array) {
        Bitmap finalBitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(context);
        Allocation allocationIn = Allocation.createFromBitmap(rs, original);
        Allocation allocationOut = Allocation.createFromBitmap(rs, finalBitmap);
        ScriptIntrinsicConvolve3x3 script = ScriptIntrinsicConvolve3x3.create(rs, Element.U8_4(rs));
        script.setInput(allocationIn);
        script.setCoefficients(array);
        script.forEach(allocationOut);
        allocationOut.copyTo(finalBitmap);
        allocationIn.destroy();
        allocationOut.destroy();
        rs.destroy();
        return finalBitmap;
    }

    /**
     * Multiplies each pixel's four channels by the 4x4 matrix below. Its fourth row and column are
     * not identity, so alpha and the colour channels are mixed with each other rather than kept
     * apart.
     */
    public Bitmap applyCoolTone(Context context, Bitmap bitmap){

        renderScript = RenderScript.create(context);
        result = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                bitmap.getConfig());

        inAllocation = Allocation.createFromBitmap(renderScript, bitmap);
        outAllocation = Allocation.createTyped(renderScript, inAllocation.getType());

        ScriptIntrinsicColorMatrix scriptIntrinsicColorMatrix = ScriptIntrinsicColorMatrix.create(renderScript);

        Matrix4f colorSpace = new Matrix4f(
                new float[]{1.2f, 0.1f, 0.2f, 0.7f,
                        0.7f, 1.0f, 0.0f, -0.5f,
                        -0.7f, 0.2f, 0.5f, 1.3f,
                        0.0f, -0.1f, 0.0f, 0.9f});

        // The output allocation shares the input's type, which is why result is created with the
        // source's config.
        scriptIntrinsicColorMatrix.setColorMatrix(colorSpace);
        scriptIntrinsicColorMatrix.forEach(inAllocation, outAllocation);

        outAllocation.copyTo(result);

        inAllocation.destroy();
        outAllocation.destroy();
        renderScript.destroy();

        return result;
    }

    /**
     * Desaturates first; postConcat then makes the second matrix run on the grey value. That
     * matrix scales grey by 255 and adds alpha plus -32640. For an opaque pixel this gives 255 *
     * grey + 255 - 32640 = 255 * (grey - 127). Grey 127 or less clamps to 0, grey 128 or more
     * clamps to 255, and only greys strictly between give mid values. Alpha is unchanged.
     */
    public final ColorMatrix thresholdMatrix() {

        int ADDITION = -32640;
        int  m = 255;

        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);

        ColorMatrix tmpColorMatrix = new ColorMatrix(new float[] {
                m, 0, 0, 1, ADDITION,
                0, m, 0, 1, ADDITION,
                0, 0, m, 1, ADDITION,
                0, 0, 0, 1, 0 });

        colorMatrix.postConcat(tmpColorMatrix);

        return colorMatrix;
    }

    /**
     * Maps each colour channel through out = 2.09 * in - 138.975 and leaves alpha untouched. An
     * input of 66.5 gives 0, 100 gives about 70, and 188.5 reaches 255; values outside that band
     * clamp.
     */
    public ColorMatrixColorFilter createTintFilter() {

        float [] matrix = new float [] {2.09000015f, 0f, 0f, 0f, -138.97502f,
                0f, 2.09000015f, 0f, 0f, -138.97502f,
                0f, 0f, 2.09000015f, 0f, -138.97502f,
                0f, 0f, 0f, 1f, 0f};

        ColorMatrix colorMatrix = new ColorMatrix(matrix);

        return  new ColorMatrixColorFilter(colorMatrix);

    }

    /**
     * Returns the raw 4x5 array for ColorMatrixColorFilter: each colour channel becomes 255 - in
     * (100 becomes 155), and alpha passes unchanged. A new array is built on every call.
     */
    public final float[] invertValues(){

        int m = 255;
        float colorMatrix_Inversion[] = {
                -1.0f,     0.0f,     0.0f,    0.0f, m,
                0.0f,    -1.0f,     0.0f,    0.0f, m,
                0.0f,     0.0f,    -1.0f,    0.0f, m,
                0.0f,     0.0f,     0.0f,    1.0f, 0.0f
        };
        return colorMatrix_Inversion;
    }

    /**
     * Desaturates to grey, then through postConcat multiplies blue by 0.8 while red, green and
     * alpha keep scale 1. A grey of 200 ends as (200, 200, 160).
     */
    public final ColorMatrix createDesaturateScaleMatrix() {

        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);

        ColorMatrix tmpMatrix = new ColorMatrix();
        tmpMatrix.setScale(1, 1, 0.8f, 1);
        colorMatrix.postConcat(tmpMatrix);
        return colorMatrix;
    }

    /**
     * The weights sum to about 2.14 and are not symmetric around the centre, so a flat region of
     * 100 sums to about 214 rather than staying 100.
     */
    public Bitmap applyEdgeDetect(Context context, Bitmap bitmap) {
        float[] edgeDetectMatrix3 = new float[] { 0.0f, 2.857143f, 0.0f, 2.857143f,
                -8.428572f, 2.857143f, 0.14285715f, 1.8571428f,
                0.0f };

        return result = convolve(bitmap, context, edgeDetectMatrix3);
    }

    /**
     * The matrix is diagonal, so channels do not mix: red is zeroed, green is scaled by 0.78, and
     * blue and alpha are kept. (200, 100, 50) becomes (0, 78, 50).
     */
    public Bitmap applyFadeMatrix(Context context, Bitmap original) {
        renderScript = RenderScript.create(context);
        result = Bitmap.createBitmap(
                original.getWidth(),
                original.getHeight(),
                original.getConfig());

        inAllocation = Allocation.createFromBitmap(renderScript, original);
        outAllocation = Allocation.createTyped(renderScript, inAllocation.getType());

        ScriptIntrinsicColorMatrix scriptIntrinsicColorMatrix = ScriptIntrinsicColorMatrix.create(renderScript);

        Matrix4f colorSpace = new Matrix4f(
                new float[]{0, 0, 0, 0,            // Red values
                        0, 0.78f, 0, 0,             // Green values
                        0, 0, 1, 0,                 // Blue values
                        0, 0, 0, 1});

        scriptIntrinsicColorMatrix.setColorMatrix(colorSpace);
        scriptIntrinsicColorMatrix.forEach(inAllocation, outAllocation);

        outAllocation.copyTo(result);

        inAllocation.destroy();
        outAllocation.destroy();
        renderScript.destroy();

        return result;
    }

    /**
     * Uses the intrinsic's built-in greyscale matrix instead of a hand-written one, with the same
     * create, run, copy and destroy order as the other colour-matrix methods.
     */
    public Bitmap applyGreyscale(Context context, Bitmap original) {
        renderScript = RenderScript.create(context);
        result = Bitmap.createBitmap(
                original.getWidth(),
                original.getHeight(),
                original.getConfig());
        inAllocation = Allocation.createFromBitmap(renderScript, original);
        outAllocation = Allocation.createTyped(renderScript, inAllocation.getType());
        ScriptIntrinsicColorMatrix scriptIntrinsicColorMatrix = ScriptIntrinsicColorMatrix.create(renderScript);
        scriptIntrinsicColorMatrix.setGreyscale();
        scriptIntrinsicColorMatrix.forEach(inAllocation, outAllocation);
        outAllocation.copyTo(result);
        inAllocation.destroy();
        outAllocation.destroy();
        renderScript.destroy();
        return result;
    }

    /**
     * Unlike the others, this starts from a mutable copy of the source and writes the processed
     * pixels back into that copy. The BaseApiClient script receives the pixel count and both
     * allocations in this fixed call order. The final pixels are read from inAllocation, not
     * outAllocation. The script is destroyed before the context.
     */
    public Bitmap applyCustomScript(Context context, Bitmap original) {
        int width = original.getWidth();
        int height = original.getHeight();
        result = original.copy(original.getConfig(), true);
        renderScript = RenderScript.create(context);
        inAllocation = Allocation.createFromBitmap(renderScript, result);
        outAllocation =  Allocation.createTyped(renderScript, inAllocation.getType());
        BaseApiClient script = new BaseApiClient(renderScript);

        script.f(width * height);
        script.c(inAllocation, outAllocation);
        script.e();
        script.a(outAllocation, inAllocation);
        inAllocation.copyTo(result);

        inAllocation.destroy();
        outAllocation.destroy();
        script.destroy();
        renderScript.destroy();
        return result;
    }

    /**
     * Draws through invertValues into a new ARGB_8888 bitmap, whatever the source config is.
     */
    public Bitmap applyInvert(Bitmap bmpOriginal) {
        Bitmap bmpMonochrome = Bitmap.createBitmap(
                bmpOriginal.getWidth(),
                bmpOriginal.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpMonochrome);
        Paint paint = new Paint();
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(invertValues());
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpMonochrome;
    }

    /**
     * Gain 1 with bias 30 only brightens: 100 becomes 130, and values from 225 up clamp to 255.
     */
    public Bitmap applyHighContrast(Bitmap bitmap) {
        float contrast = 1.0f;
        float brightness = 30f;
        return result = applyLinearColorMatrix(bitmap, contrast, brightness);
    }

    /**
     * Builds its own matrix instead of calling setGreyscale as applyGreyscale does. The weights
     * 0.33, 0.59 and 0.11 appear with a negative sign, and every group also carries a 1 in the
     * alpha position, so alpha takes part in the result.
     */
    public Bitmap applyGrayscaleLuma(Context context, Bitmap original) {
        renderScript = RenderScript.create(context);
        result = Bitmap.createBitmap(
                original.getWidth(),
                original.getHeight(),
                original.getConfig());

        inAllocation = Allocation.createFromBitmap(renderScript, original);
        outAllocation = Allocation.createTyped(renderScript, inAllocation.getType());

        ScriptIntrinsicColorMatrix scriptIntrinsicColorMatrix = ScriptIntrinsicColorMatrix.create(renderScript);

        Matrix4f colorSpace = new Matrix4f(
                new float[]{-0.33f, -0.33f, -0.33f, 1f, // Red values
                        -0.59f, -0.59f, -0.59f, 1f, // Green values
                        -0.11f, -0.11f, -0.11f, 1f, // Blue values
                        1f, 1f, 1f, 1f});           // Alpha values

        scriptIntrinsicColorMatrix.setColorMatrix(colorSpace);
        scriptIntrinsicColorMatrix.forEach(inAllocation, outAllocation);

        outAllocation.copyTo(result);

        inAllocation.destroy();
        outAllocation.destroy();
        renderScript.destroy();

        return result;
    }

    /**
     * Same route as applyCoolTone, but the fourth row and column are identity, so alpha passes
     * unchanged and only R, G and B are mixed.
     */
    public Bitmap applyWarm(Context context, Bitmap original){

        renderScript = RenderScript.create(context);
        result = Bitmap.createBitmap(
                original.getWidth(),
                original.getHeight(),
                original.getConfig());

        inAllocation = Allocation.createFromBitmap(renderScript, original);
        outAllocation = Allocation.createTyped(renderScript, inAllocation.getType());

        ScriptIntrinsicColorMatrix scriptIntrinsicColorMatrix = ScriptIntrinsicColorMatrix.create(renderScript);

        Matrix4f colorSpace = new Matrix4f(
                new float[]{2.10279134f, -0.29821262f, 0.42128146f, 0.0f,
                        0.22289757f, 1.687012f, -0.8834213f, 0,
                        -0.7656889f, 0.17120072f, 2.0221398f, 0.0f,
                        0f, 0f, 0f, 1f});
        scriptIntrinsicColorMatrix.setColorMatrix(colorSpace);
        scriptIntrinsicColorMatrix.forEach(inAllocation, outAllocation);

        outAllocation.copyTo(result);

        inAllocation.destroy();
        outAllocation.destroy();
        renderScript.destroy();

        return result;
    }

    /**
     * Same direct route as applyGaussianBlur. The weights sum to 1, so flat regions keep their
     * value while changes from top-left to bottom-right are amplified.
     */
    public Bitmap applySobel(Context context, Bitmap bitmap) {
        renderScript = RenderScript.create(context);
        result = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                bitmap.getConfig());

        inAllocation = Allocation.createFromBitmap(renderScript, bitmap);
        outAllocation = Allocation.createTyped(renderScript, inAllocation.getType());

        ScriptIntrinsicConvolve3x3 scriptIntrinsicConvolve3x3 = ScriptIntrinsicConvolve3x3.create(renderScript,
                Element.U8_4(renderScript));
        scriptIntrinsicConvolve3x3.setInput(inAllocation);
        float [] sobelFilter = {
                -2, -1, 0,
                -1, 1, 1,
                0, 1, 2
        };
        scriptIntrinsicConvolve3x3.setCoefficients(sobelFilter);
        scriptIntrinsicConvolve3x3.forEach(outAllocation);
        outAllocation.copyTo(result);

        inAllocation.destroy();
        outAllocation.destroy();
        renderScript.destroy();

        return result;
    }

    /**
     * Canvas route through createDesaturateScaleMatrix; the output is always ARGB_8888.
     */
    public Bitmap applyDesaturateScale(Bitmap bmpOriginal) {
        Bitmap bmpMonochrome = Bitmap.createBitmap(
                bmpOriginal.getWidth(),
                bmpOriginal.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpMonochrome);
        Paint paint = new Paint();
        ColorMatrix cm = createDesaturateScaleMatrix();
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpMonochrome;
    }

    /**
     * Centre weight 5 minus four neighbours sums to 1, so a flat area is unchanged, while a pixel
     * of 120 surrounded by 100s becomes 600 - 400 = 200.
     */
    public Bitmap applySharpen(Context context, Bitmap bitmap) {
        float[] sharpenMatrix = new float[] { 0.0f, -1.0f, 0.0f,
                -1.0f, 5.0f, -1.0f,
                0.0f, -1.0f, 0.0f };
        return result = convolve(bitmap, context, sharpenMatrix);
    }


    /**
     * Same route as applyWarm with a different matrix; the identity fourth row and column keep
     * alpha apart from the colour mix.
     */
    public Bitmap applyBleach(Context context, Bitmap original){

        renderScript = RenderScript.create(context);
        result = Bitmap.createBitmap(
                original.getWidth(),
                original.getHeight(),
                original.getConfig());

        inAllocation = Allocation.createFromBitmap(renderScript, original);
        outAllocation = Allocation.createTyped(renderScript, inAllocation.getType());

        ScriptIntrinsicColorMatrix scriptIntrinsicColorMatrix = ScriptIntrinsicColorMatrix.create(renderScript);

        Matrix4f colorSpace = new Matrix4f(
                new float[]{1.27488530f, -0.22851132f, 0.44108868f, 0.0f,
                        0.32366425f, 0.95514080f, -0.7059358f, 0,
                        -0.6985495f, 0.17337048f, 1.1648470f, 0.0f,
                        0f, 0f, 0f, 1f});
        scriptIntrinsicColorMatrix.setColorMatrix(colorSpace);
        scriptIntrinsicColorMatrix.forEach(inAllocation, outAllocation);

        outAllocation.copyTo(result);

        inAllocation.destroy();
        outAllocation.destroy();
        renderScript.destroy();

        return result;
    }

    /**
     * Same route as applyWarm. The first and third diagonal entries are negative, so those
     * channels are driven mostly by the other channels.
     */
    public Bitmap applyFilmTone(Context context, Bitmap original){

        renderScript = RenderScript.create(context);
        result = Bitmap.createBitmap(
                original.getWidth(),
                original.getHeight(),
                original.getConfig());

        inAllocation = Allocation.createFromBitmap(renderScript, original);
        outAllocation = Allocation.createTyped(renderScript, inAllocation.getType());

        ScriptIntrinsicColorMatrix scriptIntrinsicColorMatrix = ScriptIntrinsicColorMatrix.create(renderScript);

        Matrix4f colorSpace = new Matrix4f(
                new float[]{-0.35970530f, 0.37725273f, 0.66384166f, 0.0f,
                        1.56680820f, 0.45666820f, 1.1261392f, 0,
                        -0.14710288f, 0.22607906f, -0.7299808f, 0.0f,
                        0f, 0f, 0f, 1f});
        scriptIntrinsicColorMatrix.setColorMatrix(colorSpace);
        scriptIntrinsicColorMatrix.forEach(inAllocation, outAllocation);

        outAllocation.copyTo(result);

        inAllocation.destroy();
        outAllocation.destroy();
        renderScript.destroy();

        return result;
    }

    /**
     * The weights sum to 0.1 (8.1 minus eight 1s), so a flat area of 100 drops to 10 and mainly
     * local differences stay bright.
     */
    public Bitmap applyHighPass(Context context, Bitmap bitmap) {
        float[] sharpenMatrix = new float[] { -1.0f, -1.0f, -1.0f,
                -1.0f, 8.1f, -1.0f,
                -1.0f, -1.0f, -1.0f };
        return result = convolve(bitmap, context, sharpenMatrix);
    }

}
