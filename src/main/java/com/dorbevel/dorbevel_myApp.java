package com.dorbevel;

/**
 * One recommended app: its name and the icon that Glide loads.
 */
public class dorbevel_myApp {
	String name;
	String icon;

	public dorbevel_myApp(String name, String icon) {
		this.name = name;
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}
}
