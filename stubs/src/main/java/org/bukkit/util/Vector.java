// Stand-in for the Bukkit API's Vector: a mutable x, y, z.
package org.bukkit.util;

public class Vector {
	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	public Vector multiply(double factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	@Override
	public String toString() {
		// adding 0.0 turns -0.0 into 0.0
		return String.format(java.util.Locale.ROOT, "%.2f, %.2f, %.2f", x + 0.0, y + 0.0, z + 0.0);
	}
}
