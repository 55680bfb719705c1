/*
 * Creates one new object whenever a pool needs more.
 */
package com.AT.AndroidEnginer;

public interface ObjectFactory {
	public abstract Object create();

}
