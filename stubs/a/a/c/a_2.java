// Stand-in for a class of the obfuscated 2D physics library the engine was built on; no registry
// serves it. Only what the project calls is here. The renderers use it as their colour.
package a.a.c;

/** An RGB colour, each component from 0 to 1. */
public class a_2 {
	public float f;
	public float g;
	public float h;

	public a_2(float r, float g, float b) {
		setColor(r, g, b);
	}

	public final void setColor(float r, float g, float b) {
		this.f = r;
		this.g = g;
		this.h = b;
	}
}
