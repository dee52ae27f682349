/*
 * Asks the system ConnectivityManager for the active network; InternetConnection.checkConnection
 * delegates here.
 */
package com.valderen.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    /**
     * True while a network is connected or connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and so false; a network that is only connecting counts as
        // available, so a request may still fail.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
