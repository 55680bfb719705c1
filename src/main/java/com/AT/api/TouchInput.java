/*
 * Touch state per pointer index: whether the pointer is down, and its coordinates.
 */
package com.AT.api;

public interface TouchInput {
	//Methods
	public boolean isDown(int pointer);
	public int getX(int pointer);
	public int getY(int pointer);
}
