/*
 * Mutable integer rectangle held as its left, top, right and bottom edges.
 */
package com.AT.api;

//IntRect
public final class IntRect {
	public int left;
	public int top;
	public int right;
	public int bottom;
}
