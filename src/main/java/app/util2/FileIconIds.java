/*
 * Holds drawable resource ids for image and movie icons, and a brand string.
 */
package app.util2;

import com.selbelor.android.R;

public class FileIconIds {
    public static int imageIcon = R.drawable.file_image;
    public static int movieIcon = R.drawable.file_movie;

    public static final CharSequence deviceBrand = "huawei";
}
