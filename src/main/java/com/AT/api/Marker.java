/*
 * Interface with no methods; implementing it only tags a type.
 */
package com.AT.api;

public interface Marker {

}
