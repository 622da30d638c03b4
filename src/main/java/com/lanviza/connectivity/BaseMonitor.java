package com.lanviza.connectivity;

import com.lanviza.recording.EventSink;

/**
 * Base of the monitors: keeps the sink that events go to. refresh reads the current state and
 * reports any change.
 */
public abstract class BaseMonitor {
	private final EventSink eventSink;

	public BaseMonitor(EventSink eventSink) {
		this.eventSink = eventSink;
	}

	public EventSink getEventSink() {
		return eventSink;
	}

	public abstract void refresh();
}
