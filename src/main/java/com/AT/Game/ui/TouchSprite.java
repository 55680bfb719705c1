package com.AT.Game.ui;

import com.AT.AndroidEnginer.GameEntity;
import com.AT.api.GameHost;
import com.AT.api.Screen;

public abstract class TouchSprite extends GameEntity {
	//Variables
	private int width = 0;
	private int height = 0;
	private float left, top, right, bottom;
	/**
	 * One flag per pointer index 0 to 2. True means the pointer is free for a new touch-down on
	 * this sprite; false means it is held on it.
	 */
	protected boolean[] pointerFree = new boolean[3];
	protected String eventName = "";
	public boolean enabled = true;
	
	//override this method
	protected abstract void onDrag(double x);
	
	//override this method
	protected abstract void onPress();
	
	//override this method
	protected abstract void onRelease();
	
	//Constructor
	public TouchSprite(GameHost theGame, Screen home, String eventName) {
		super(theGame, home);
		for (int i = 0; i < pointerFree.length; i++)
			pointerFree[i] = true;
		this.eventName = eventName;
	}
	
	//Private Methods
	private void updateBounds() {
		// Bounds are centred on x, y and scaled. For example, x 200, width 100 and scaleX 1.5
		// give left 125 and right 275.
		left = (float)(x - width * scaleX / 2.0);
		top = (float)(y - height * scaleY / 2.0);
		right = (float)(x + width * scaleX / 2.0);
		bottom = (float)(y + height * scaleY / 2.0);
	}
	
	//Public Methods
	@Override
	public final void syncTransform() {
	}

	@Override
	public void update(double delta) {
		// Hidden, disabled or fully transparent sprites ignore all touches. A press already in
		// progress gets no release while skipped.
		if (!drawable || !this.enabled || alpha == 0)
			return;
		
		for (int i = 0; i < pointerFree.length; i++) {
			boolean clicked = false;
			
			if (game.getTouchInput().isDown(i)) {
				float x = game.getTouchInput().getX(i);
				float y = game.getTouchInput().getY(i);
				
				// The comparisons are strict, so a touch exactly on an edge counts as outside.
				if (this.left < x && x < this.right && this.top < y && y < this.bottom) {
					if (pointerFree[i]) { //Touch Down
						onPress();
						pointerFree[i] = false;
					} else { //Move Touch
						onDrag(x);
					}
				} else { //has been dragged off
					if (pointerFree[i] == false) {//we have had the pointer pressed before
						clicked = true;
					}
				}
			} else { //Pointer released
				if (pointerFree[i] == false) { //we have had the pointer pressed before
					clicked = true;
				}
			}
			
			// Lifting the pointer or dragging it off both fire the click event and onRelease, then
			// re-arm the pointer.
			if (clicked == true) {
				game.getCurrentScreen().onEvent(eventName);
				onRelease();
				pointerFree[i] = true;
			}
		}
	}
	
	public final void setPosition(double x, double y) {
		this.x = x;
		this.y = y;
		updateBounds();
	}

	public final void setSize(int width, int height) {
		this.height = height;
		this.width = width;
		updateBounds();
	}

	@Override
	public void draw() {
	}
}
