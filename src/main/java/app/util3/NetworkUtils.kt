/*
 * Answers connectivity questions through companion functions that keep no state between calls. Two
 * of them ask ConnectivityManager for the active network and inspect its transport capabilities.
 * The other two start a one-packet ping process and report whether it exited with status zero.
 * Each call fetches the system service or starts a new process again.
 */
package app.util3

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

abstract class NetworkUtils {

    companion object {
        /**
         * Method that check that device is connected to any available network
         * and it is a mobile network
         */
        fun isMobileConnected(context: Context): Boolean {
            var isMobileConnected = false
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork
            // With no active network the result stays false.
            if (network != null) {
                val info = cm.getNetworkCapabilities(network)
                isMobileConnected = info != null && info.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            }
            return isMobileConnected
        }
        /**
         * Method that check that device is connected to any available network
         * and it is a wifi network or a mobile network
         */
        fun isMobileOrWifiConnected(context: Context): Boolean {
            var isMobileConnected = false
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork
            if (network != null) {
                val info = cm.getNetworkCapabilities(network)
                // A network offering either transport counts, so a network with only other
                // transports, such as ethernet, gives false.
                isMobileConnected = info != null && (info.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || info.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))

            }
            return isMobileConnected
        }

        fun pingGoogle(): Boolean{

            return try {
                val process: Process = Runtime.getRuntime().exec("ping -c 1 www.google.es")
                // waitFor blocks the calling thread until ping ends, and exit status 0 means a
                // reply came back.
                process.waitFor() == 0
            } catch (e: Exception) {
                // Any failure to start or wait, such as an IOException or an interrupt, is printed
                // and reported as false.
                e.printStackTrace()
                false
            }

        }

        fun pingServer(): Boolean {
            return try {
                val process: Process = Runtime.getRuntime().exec("ping -c 1 www.storage.example")
                process.waitFor() == 0
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

    }
}
