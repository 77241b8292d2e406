/*
 * Reports whether Google Play services are usable, treating every result other than SUCCESS, such
 * as missing or outdated, as unavailable.
 */
package app.util2;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class PlayServicesCheck {

    public static boolean isPlayServicesAvailable(Context context) {
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        return result == ConnectionResult.SUCCESS;
    }
}
