/*
 * Hands out reusable objects: obtain takes the most recently stored object from the end of the
 * list, or asks the factory for a new one when the list is empty.
 */
package com.AT.AndroidEnginer;

import java.util.ArrayList;
import java.util.List;

public final class ObjectPool {
	private final List pool;
	private final int maxSize;
	private final ObjectFactory factory;

	public ObjectPool(ObjectFactory factory) {
		this.factory = factory;
		this.maxSize = 100;
		this.pool = new ArrayList<Object>(maxSize);
	}
	
	public final Object obtain() {
        Object obj;
		if (pool.size() == 0){
            obj = factory.create();
         }else{
            obj = pool.remove(pool.size()-1);
         }
         return obj;
	}


}
