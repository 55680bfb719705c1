/*
 * Supplies a fresh IntRect whenever the touch handler's event pool is empty.
 */
package com.AT.AndroidEnginer;

import com.AT.api.IntRect;

final class TouchEventFactory implements ObjectFactory {
    final TouchHandler handler;

    TouchEventFactory(TouchHandler handler) {
      this.handler = handler;
    }

    public final Object create() {
      return new IntRect();
    }
}
