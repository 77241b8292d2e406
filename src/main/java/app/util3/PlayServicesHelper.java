/*
 * Reports whether Google Play services are usable on the device; only a SUCCESS status gives true.
 */
package app.util3;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public abstract class PlayServicesHelper {
    public static boolean isGooglePlayAvailable(Context context){
        int googlePlayAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        return googlePlayAvailable == ConnectionResult.SUCCESS;
    }
}
