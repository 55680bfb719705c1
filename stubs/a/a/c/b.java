// Stand-in for a class of the obfuscated 2D physics library the engine was built on; no registry
// serves it. Only what the project calls is here. Physics is never enabled in this program.
package a.a.c;

/** A viewport transform. */
public class b {
}
