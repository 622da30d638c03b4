package com.lanviza;

/**
 * Settings shared by the library.
 */
public class Config {
	public static final String TAG = "lanviza";
}
