package org.bukkit;

/** Stand-in for the Bukkit API: a position, of which the plug-in reads only the height. */
public class Location {
	private final double y;

	public Location(double y) {
		this.y = y;
	}

	public double getY() {
		return y;
	}
}
