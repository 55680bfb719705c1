// Stand-in for a class of the obfuscated 2D physics library the engine was built on; no registry
// serves it. Only what the project calls is here. Physics is never enabled in this program.
package a.a.a;

import a.a.c.a_2;
import a.a.c.b;
import a.a.c.n;

/** Debug draw: shapes are handed to the outline methods in screen units. */
public abstract class d {
	protected final b viewport;

	public d(b viewport) {
		this.viewport = viewport;
	}

	/** World point to screen point; the stand-in viewport is one unit per pixel. */
	public n a(n world) {
		return new n(world.a_3, world.b);
	}

	public abstract void a(n center, float radius, a_2 color);

	public abstract void a(n p1, n p2, a_2 color);

	public abstract void a(n[] vertices, int count, a_2 color);

	public abstract void b(n center, float radius, a_2 color);
}
