// Stand-in for a class of the obfuscated 2D physics library the engine was built on; no registry
// serves it. Only what the project calls is here. Physics is never enabled in this program.
package a.a.d;

/** A fixture: the shape attached to a body. */
public class e {
	final a_2 body;
	final a.a.b.a_2 shape;

	public e(a_2 body, a.a.b.a_2 shape) {
		this.body = body;
		this.shape = shape;
	}

	public a.a.b.a_2 b() {
		return shape;
	}

	public a_2 e() {
		return body;
	}
}
