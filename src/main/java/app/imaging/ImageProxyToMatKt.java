/*
 * Converts a camera ImageProxy frame into an OpenCV Mat by reading its three planes and passing
 * them to Imgproc conversions. A frame is handled only when its format equals 35 and it has three
 * planes; for any other frame an empty Mat is returned. The value read from the second plane and
 * stored as pixelStride picks one of two paths. When it is 2, the plane buffers are wrapped in
 * Mats directly; otherwise all bytes are first copied into one packed array.
 */
package app.imaging;

import androidx.camera.core.ImageProxy;

import fm.a_2;

import java.nio.ByteBuffer;

import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public abstract class ImageProxyToMatKt {

    public static final Mat toMat(ImageProxy imageProxy) {
        Mat mat = new Mat();
        if (imageProxy.getFormat() == 35 && imageProxy.getPlanes().length == 3) {
            int pixelStride = imageProxy.getPlanes()[1].b();
            if (pixelStride == 2) {
                ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();
                ByteBuffer buffer2 = imageProxy.getPlanes()[1].getBuffer();
                ByteBuffer buffer3 = imageProxy.getPlanes()[2].getBuffer();
                // U and V are interleaved, so the Y plane is converted together with a single chroma plane
                Mat mat2 = new Mat(imageProxy.getHeight(), imageProxy.getWidth(), a_2.a, buffer);
                // Both chroma Mats have half the height and half the width of the frame; for a
                // 640x480 frame each is 240 rows by 320 columns.
                Mat mat3 = new Mat(imageProxy.getHeight() / 2, imageProxy.getWidth() / 2, a_2.b, buffer2);
                Mat mat4 = new Mat(imageProxy.getHeight() / 2, imageProxy.getWidth() / 2, a_2.b, buffer3);
                // The values that e() returns for the two chroma Mats are compared, and the result
                // decides which chroma Mat is paired with the Y Mat and which conversion code is
                // passed.
                if (mat4.e() - mat3.e() > 0L) {
                    Imgproc.h(mat2, mat3, mat, 94);
                } else {
                    Imgproc.h(mat2, mat4, mat, 96);
                }
            } else {
                // The array holds width*height*1.5 bytes; for 640x480 that is 307200 Y bytes plus
                // 153600 chroma bytes, 460800 in all.
                byte[] bArr = new byte[imageProxy.getWidth() * (imageProxy.getHeight() + (imageProxy.getHeight() / 2))];
                ByteBuffer buffer4 = imageProxy.getPlanes()[0].getBuffer();
                ByteBuffer buffer5 = imageProxy.getPlanes()[1].getBuffer();
                ByteBuffer buffer6 = imageProxy.getPlanes()[2].getBuffer();
                // Exactly width*height bytes are read from the first plane, whatever its row
                // layout.
                buffer4.get(bArr, 0, imageProxy.getWidth() * imageProxy.getHeight());

                // This is the value from the second plane's a() minus half the width; the rest of
                // the method treats it as the bytes to skip after each copied chroma row, and zero
                // means there is nothing to skip.
                int rowStride = imageProxy.getPlanes()[1].a() - (imageProxy.getWidth() / 2);
                // Despite its name, this is the write offset into the array, and it starts right
                // after the Y bytes.
                int width = imageProxy.getWidth() * imageProxy.getHeight();
                if (rowStride == 0) {
                    // With nothing to skip, each chroma plane is copied as one block of
                    // width*height/4 bytes: the second plane first, then the third.
                    buffer5.get(bArr, width, imageProxy.getWidth() * imageProxy.getHeight() / 4);
                    buffer6.get(bArr, width + (imageProxy.getWidth() * imageProxy.getHeight() / 4), imageProxy.getWidth() * imageProxy.getHeight() / 4);
                } else {
                    int height = imageProxy.getHeight() / 2;
                    int i = 0;
                    while (i < height) {
                        buffer5.get(bArr, width, imageProxy.getWidth() / 2);
                        width += imageProxy.getWidth() / 2;
                        // The skip is left out after the last row, since moving a ByteBuffer's
                        // position past its limit throws.
                        if (i < (imageProxy.getHeight() / 2) - 1) {
                            buffer5.position(buffer5.position() + rowStride);
                        }
                        i++;
                    }
                    int height2 = imageProxy.getHeight() / 2;
                    // The third plane is copied the same way, and its rows are written right after
                    // the second plane's rows.
                    for (int i2 = 0; i2 < height2; i2++) {
                        buffer6.get(bArr, width, imageProxy.getWidth() / 2);
                        width += imageProxy.getWidth() / 2;
                        if (i2 < (imageProxy.getHeight() / 2) - 1) {
                            buffer6.position(buffer6.position() + rowStride);
                        }
                    }
                }

                // The buffer now holds the Y plane followed by the U and V planes without row padding
                Mat mat5 = new Mat(imageProxy.getHeight() + (imageProxy.getHeight() / 2), imageProxy.getWidth(), a_2.a);
                mat5.m(0, 0, bArr);
                Imgproc.g(mat5, mat, 104, 4);
            }
        }
        // The Mat is still empty here when the format or plane-count check failed.
        return mat;
    }
}
