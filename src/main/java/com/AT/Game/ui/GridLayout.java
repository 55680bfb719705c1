/*
 * Places touch sprites at the cell centres of a grid centred on the origin. Each added item is
 * kept, so setScale can copy its value into every item's alpha.
 */
package com.AT.Game.ui;

import java.util.ArrayList;
import java.util.List;

public final class GridLayout {
	//Variables
	private List items = new ArrayList();
	private double offsetX = 0;
	private double offsetY = 0;
	private int cellWidth, cellHeight;
	private int rows, columns;
	private double scale;
	
	//Constructor
	public GridLayout(int rows, int cellWidth, int cellHeight) {
		// The column count is fixed at 7.
		this.rows = rows;
		this.cellHeight = cellHeight;
		this.cellWidth = cellWidth;
		columns = 7;
		scale = 1.0f;
	}

	//Public Methods
	public final double getScale() {
		return scale;
	}

	public final void setScale(double scale) {
		this.scale = scale;
		for (int i = 0; i < items.size(); i++)
			((TouchSprite)items.get(i)).alpha = (float) scale;
	}

	public final void addItem(TouchSprite item, int column, int row) {
		// With cellWidth 100, column 0 lands at (0 - 3.5 + 0.5) * 100 = -300, and the middle
		// column 3 lands at 0; rows work the same way with cellHeight.
		double posX = (column - (double) columns / 2 + 0.5) * (double) cellWidth;
		double posY = (row - (double) rows / 2 + 0.5) * (double) cellHeight;
		item.setPosition(posX + offsetX, posY + offsetY);
		item.alpha = (float) scale;
		items.add(item);
	}
}
