/*
 * Forwards the connectivity check to ConnectionDetector without changing the result.
 */
package com.valderen.helpers;

import android.content.Context;

public class InternetConnection {

    public static boolean checkConnection(Context context) {
        return ConnectionDetector.isNetworkAvailable(context);
    }
}
