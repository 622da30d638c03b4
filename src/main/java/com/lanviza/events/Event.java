package com.lanviza.events;

import java.util.Map;

/**
 * One event reported by a monitor: a type code and its data.
 */
public class Event {
	private final int type;
	private final Map data;

	public Event(int type, Map data) {
		this.type = type;
		this.data = data;
	}

	public int getType() {
		return type;
	}

	public Map getData() {
		return data;
	}
}
