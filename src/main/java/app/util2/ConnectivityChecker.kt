/*
 * Reports whether the device has an active network carried over Wi-Fi or cellular. It reads the
 * legacy NetworkInfo before Android M and the NetworkCapabilities of the active network from M on.
 */
package app.util2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build

class ConnectivityChecker {

    companion object {

        fun isConnected(context : Context):Boolean{

            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            if (connectivityManager != null) {

                // On older versions, the active network must be connected and typed Wi-Fi or
                // mobile.
                return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                    val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
                    if (activeNetwork != null) {
                        if (activeNetwork.isConnected && (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)) {
                            true
                        } else false
                    } else false
                } else {
                    val activeNetwork = connectivityManager.activeNetwork
                    if (activeNetwork != null) {
                        val capabilities: NetworkCapabilities? =
                            connectivityManager.getNetworkCapabilities(activeNetwork)
                        // From M on, any active network with a cellular or Wi-Fi transport counts,
                        // without a connected check; an Ethernet-only network returns false.
                        val result = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                        result
                    } else false
                }
            } else return false
        }
    }


}
