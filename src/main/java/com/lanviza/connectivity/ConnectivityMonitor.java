/*
 * Checks the active network and adds an event to the sink only when its type changes, with
 * separate codes for wifi, mobile and no network. The constructor calls refresh once so the
 * starting state is recorded.
 */
package com.lanviza.connectivity;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.lanviza.Config;
import com.lanviza.events.Event;
import com.lanviza.recording.EventSink;

import java.util.HashMap;

public class ConnectivityMonitor extends BaseMonitor {
	
	private static final int TYPE_NONE = -1;
	private static final int TYPE_MOBILE = 0;
	private static final int TYPE_WIFI = 1;
	
	/**
	 * Static, so it is shared across instances; -2 matches none of the three handled types, so the
	 * first refresh always reaches the switch.
	 */
	private static int lastType = -2;
	
	private final ConnectivityManager connectivityManager;

	
	public ConnectivityMonitor(EventSink eventSink, ConnectivityManager connectivityManager) {
		super(eventSink);
		this.connectivityManager = connectivityManager;
		refresh();
	}
	
	@Override
	public void refresh() {
		NetworkInfo netInfo = null;
		try {
	    	netInfo = connectivityManager.getActiveNetworkInfo();
			
		} catch (Throwable t) {
	    	Log.d(Config.TAG, "CTS: " + t.getMessage());
		}
		
		// If the lookup throws, netInfo stays null and counts as no network.
		int type = netInfo != null ? netInfo.getType() : TYPE_NONE;
		if (type != lastType) {
			switch (type) {
				case TYPE_WIFI:
					sendEvent(12);
					break;
				case TYPE_MOBILE:
					sendEvent(13);
					break;
				case TYPE_NONE:
					sendEvent(14);
					break;
			}
			// Types outside the three cases send nothing but are still stored.
			lastType = type;
		}		
	}
	
	private void sendEvent(int type) {
		HashMap data = new HashMap(1);
		data.put("type", type);
		Event e = new Event(16, data);
		getEventSink().addEvent(e);
	}
	
}
