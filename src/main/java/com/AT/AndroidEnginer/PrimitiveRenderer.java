package com.AT.AndroidEnginer;

import a.a.a.d;
import a.a.c.a_2;
import a.a.c.b;
import a.a.c.n;

import com.AT.api.GlRenderer;

/**
 * Debug outlines drawn through a GlRenderer. Nothing is drawn until setGraphics has been called.
 */
public final class PrimitiveRenderer extends d 
{
	protected GlRenderer graphics = null;
	
	public PrimitiveRenderer(b viewport) 
	{
		super(viewport);
	}
	
	// Draws a circle outline as a closed 12-sided polygon
	@Override
	public void a(n center, float radius, a_2 color) 
	{
		if( graphics != null )
		{			
			int numSegments = 12;

			n[] vertexArray = new n[numSegments];
			
			for(int i = 0; i < numSegments; i++)
			{
				// Uses 6.28 for a full turn, so each of the 12 steps is about 30 degrees. At i=3,
				// theta is 1.57.
				float theta = i / 12.0f * 6.28f;
				n v = new n((float)Math.cos( theta ) * radius, (float)Math.sin( theta ) * radius);
				
				v = center.b( v );		
				vertexArray[i] = v;
			}
			
			a(vertexArray, vertexArray.length, color);
		}		
	}

	// Draws a line between two world points in screen coordinates
	@Override
	public void a(n p1, n p2, a_2 color) 
	{
		if( graphics != null )
		{
			n v1 = a(p1);
			n v2 = a(p2);				
			// Coordinates are truncated to whole pixels before drawing.
			graphics.drawLine( (int)v1.a_3,(int)v1.b, (int)v2.a_3, (int)v2.b, color);
		}
	}

	// Draws a closed polygon outline
	@Override
	public void a(n[] vertices, int count, a_2 color) 
	{
		if( graphics != null )
		{
			// count must be at least 1 and no larger than the array. A count of 1 draws a single
			// zero-length line.
			for(int i = 1; i < count; i++)
			{
				a(vertices[i-1],vertices[i], color);
			}
			a(vertices[0],vertices[count - 1], color);
		}
	}

	// Filled circles are drawn as outlines
	@Override
	public void b(n center, float radius, a_2 color) 
	{
		if( graphics != null )
		{
			a(center,radius, color);	
		}
	}

	public void setGraphics(GlRenderer graphics) 
	{
		this.graphics = graphics;
	}

}
