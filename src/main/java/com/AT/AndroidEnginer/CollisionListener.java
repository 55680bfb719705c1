/*
 * Checks fixtures against a point during a query. setPosition sets the point, and each call to a
 * tests one fixture, keeping the match in hit.
 */
package com.AT.AndroidEnginer;

import a.a.a.g;
import a.a.c.n;
import a.a.d.e;

import engine.core.graphics.Point2D;

public final class CollisionListener implements g
{
    public n point; 
    public e hit;
    final Scene owner;

    CollisionListener( Scene owner )
    {
        this.owner = owner;
    	point =  new n();
        hit = null;
    }

    public void setPosition(Point2D position)
    {
        // Replaces the point instead of updating it, and leaves hit as it was.
        point = new n(position.x, position.y);
    }

    // Remembers the fixture whose shape contains the point and stops the query
    @Override
	public boolean a(e fixture) 
    {
        // Returning true lets the query go on to the next fixture.
        if ( fixture.b().a( fixture.e().a(), point ) )
        {
            hit = fixture;
            return false;
        }

        return true;
    }
}
