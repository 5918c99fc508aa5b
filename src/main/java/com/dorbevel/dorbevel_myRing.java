package com.dorbevel;

import java.io.Serializable;

/**
 * One ringtone: its raw resource id, its file name with a four-character extension (also the
 * name of its copy on storage), its duration text and its background picture in assets.
 */
public class dorbevel_myRing implements Serializable {
	/**
	 * Serializable so the ringtone can go as an intent extra; every field must stay serializable.
	 */
	int id;
	/**
	 * Tab 1 shows this minus its last four characters.
	 */
	String name;
	String time;
	String bg;

	public dorbevel_myRing(int id, String name, String time, String bg) {
		this.id = id;
		this.name = name;
		this.time = time;
		this.bg = bg;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getTime() {
		return time;
	}

	public String getBg() {
		return bg;
	}
}
