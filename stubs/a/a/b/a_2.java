// Stand-in for a class of the obfuscated 2D physics library the engine was built on; no registry
// serves it. Only what the project calls is here. Physics is never enabled in this program.
package a.a.b;

import a.a.c.n;

/** A shape: tests whether a point lies inside it. The stand-in shape is empty. */
public class a_2 {
	public boolean a(n position, n point) {
		return false;
	}
}
