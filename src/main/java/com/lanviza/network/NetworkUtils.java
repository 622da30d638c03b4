/*
 * Reports whether an active network exists and is connected, and returns false when it is absent
 * or not connected.
 */
package com.lanviza.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	public static boolean isNetworkConnected(Context ctx) {
		try {
			ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null) {
				if (ni.isConnected()) {
					return true;
				}
			}
		} catch (Throwable t) {
		}

		// Any exception thrown by the lookup also falls through to false.
		return false;
	}
}
