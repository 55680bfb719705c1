// Stand-in for a class of the obfuscated 2D physics library the engine was built on; no registry
// serves it. Only what the project calls is here. Physics is never enabled in this program.
package a.a.d;

import a.a.c.n;

/** A body: position, angle, velocities, and its active and awake flags. */
public class a_2 {
	final n position = new n();
	final n velocity = new n();
	float angle;
	float spin;
	boolean active = true;
	boolean awake = true;

	/** Its transform, which the stand-in keeps as the position alone. */
	public n a() {
		return position;
	}

	public n b() {
		return position;
	}

	public float c() {
		return angle;
	}

	public void b(boolean active) {
		this.active = active;
	}

	public float f() {
		return spin;
	}

	public n e() {
		return velocity;
	}

	public void a(boolean awake) {
		this.awake = awake;
	}
}
