package com.lanviza.recording;

import com.lanviza.events.Event;

/**
 * Receives the events that monitors report. The library's caller supplies it.
 */
public interface EventSink {
	void addEvent(Event event);
}
