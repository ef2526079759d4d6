/*
 * Reports whether the device has an active network that is connected, reading the connectivity
 * service's active network info; no active network gives false.
 */
package com.GarveLor.dussehra.photoeditor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class inneroffbgActivity {

    public static class InternetConnection {

        public static boolean checkConnection(Context context) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
    }
}
