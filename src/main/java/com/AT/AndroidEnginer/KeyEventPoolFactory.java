/*
 * Fills KeyboardHandler's pool with new Glyph objects; the stored owner is not used by create.
 */
package com.AT.AndroidEnginer;

import com.AT.api.Glyph;

final class KeyEventPoolFactory implements ObjectFactory 
{
	final KeyboardHandler owner;

	KeyEventPoolFactory(KeyboardHandler owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public Object create() 
	{
		return new Glyph();
	}
}
