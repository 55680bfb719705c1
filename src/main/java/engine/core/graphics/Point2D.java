/*
 * Holds a mutable float pair and derives sums, differences, halves and Euclidean lengths from it,
 * each arithmetic step building a fresh instance.
 */
package engine.core.graphics;

/**
 * A 2D point or vector. Every operation returns a new point and leaves this one as it was.
 */
public final class Point2D {
	public float x;
	public float y;

	public Point2D() {
	}

	public Point2D(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Point2D add(Point2D other) {
		return new Point2D(x + other.x, y + other.y);
	}

	public Point2D subtract(Point2D other) {
		return new Point2D(x - other.x, y - other.y);
	}

	public Point2D half() {
		return new Point2D(x / 2, y / 2);
	}

	/**
	 * Pythagoras on the two parts: (3, 4) gives sqrt(9 + 16) = 5.
	 */
	public float length() {
		return (float) Math.sqrt(x * x + y * y);
	}
}
