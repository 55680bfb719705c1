// Stand-in for a class of the obfuscated 2D physics library the engine was built on; no registry
// serves it. Only what the project calls is here. Physics is never enabled in this program.
package a.a.d;

import a.a.a.c;
import a.a.a.d;
import a.a.c.n;

import java.util.ArrayList;
import java.util.List;

/** The world: gravity, its bodies, a debug draw and a contact listener; stepping moves nothing. */
public class k {
	final n gravity;
	final List<a_2> bodies = new ArrayList<a_2>();
	d debugDraw;
	c contactListener;
	boolean running;

	public k(n gravity) {
		this.gravity = gravity;
	}

	/** The setup switches the engine turns on; the stand-in has nothing to switch. */
	public void a() {
	}

	public void b() {
	}

	public void d() {
	}

	public void e() {
	}

	public void g() {
	}

	public void a(d debugDraw) {
		this.debugDraw = debugDraw;
	}

	public void a(c listener) {
		this.contactListener = listener;
	}

	public void a(boolean running) {
		this.running = running;
	}

	/** Clears forces before a step. */
	public void c() {
	}

	/** One time step. */
	public void a(float deltaTime) {
	}

	public void a(a_2 body) {
		bodies.remove(body);
	}
}
