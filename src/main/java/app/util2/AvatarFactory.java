package app.util2;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Avatars without a picture: a colour taken from the name (the same name always gives the same
 * colour), and round avatars from a picture.
 */
public final class AvatarFactory {

    private AvatarFactory() {
    }

    /** Red, green and blue (0-255) from the first bytes of the name's MD5 hash. */
    public static int[] getColorComponents(String name) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] hash = MessageDigest.getInstance("MD5").digest(name.toLowerCase().getBytes("UTF-8"));
        return new int[]{hash[0] & 0xFF, hash[1] & 0xFF, hash[2] & 0xFF};
    }

    public static RoundedBitmapDrawable createRoundedDrawable(Resources resources, Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
        drawable.setCircular(true);
        return drawable;
    }
}
