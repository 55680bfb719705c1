/*
 * Fills TouchHandler2's pool with new IntRect objects used as touch events; the stored owner is
 * not used by create.
 */
package com.AT.AndroidEnginer;

import com.AT.api.IntRect;

final class TouchEventPoolFactory implements ObjectFactory
{
	final TouchHandler2 owner;

	TouchEventPoolFactory(TouchHandler2 owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public Object create() {
		return new IntRect();
	}
}
