/*
 * Holds the drawable ids for the image and movie file icons and a fixed vendor string.
 */
package app.util3;

import com.selbelor.android.R;

public abstract class ResourceConstants {
    public static int imageIcon = R.drawable.file_image;
    public static int movieIcon = R.drawable.file_movie;
    public static final CharSequence vendor = "huawei";
}
