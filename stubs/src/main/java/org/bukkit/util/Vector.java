package org.bukkit.util;

/** Stand-in for the Bukkit API: a velocity or direction; toString gives "x,y,z". */
public class Vector {
	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public void multiply(double factor) {
		x *= factor;
		y *= factor;
		z *= factor;
	}

	@Override
	public Vector clone() {
		return new Vector(x, y, z);
	}

	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}
