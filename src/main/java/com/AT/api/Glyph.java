package com.AT.api;

//Glyph class
public final class Glyph {
	//Variables
	public char character;
	/**
	 * Plain holder for one character with its integer offset and advance.
	 */
	public int offset;
	public int advance;
}
