// Stand-in for a class of the obfuscated 2D physics library the engine was built on; no registry
// serves it. Only what the project calls is here. Physics is never enabled in this program.
package a.a.a;

import a.a.d.e;

/** Query callback: return false to stop the query. */
public interface g {
	boolean a(e fixture);
}
