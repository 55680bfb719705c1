// Stand-in for a class of the obfuscated 2D physics library the engine was built on; no registry
// serves it. Only what the project calls is here. The renderers use it as their 2D vector.
package a.a.c;

/** A 2D vector: a_3 is x and b is y. */
public class n {
	public float a_3;
	public float b;

	public n() {
	}

	public n(float x, float y) {
		this.a_3 = x;
		this.b = y;
	}

	/** The sum of this vector and other, as a new vector. */
	public n b(n other) {
		return new n(a_3 + other.a_3, b + other.b);
	}

	/** The length of this vector. */
	public float d() {
		return (float) Math.sqrt(a_3 * a_3 + b * b);
	}
}
