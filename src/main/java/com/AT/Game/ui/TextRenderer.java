/*
 * Draws strings with one shared sprite copied from the extent's font sprite. A 255-entry table
 * maps each character code to a font frame index, with -1 meaning no glyph. drawText centres the
 * string on centreX, then places each mapped glyph a third of the scaled frame width after the
 * last.
 */
package com.AT.Game.ui;

import com.AT.AndroidEnginer.Sprite;
import com.AT.api.GameHost;

public final class TextRenderer {
	//Variables
	private Sprite glyphSprite = null;
	private int[] glyphIndex = null;
	private GameHost host = null;
	
	//Constructor
	public TextRenderer(GameHost host) {
		this.host = host;
		
		glyphSprite = new Sprite();
		glyphSprite.copyFrom(host.getExtent().fontSprite);
		
		// Covers codes 0 to 254 only; drawText skips any character at or above the table length.
		glyphIndex = new int[255];
		
		//init glyphs
		for (int i = 0; i < 255; i++)
			glyphIndex[i] = -1;
		
		// Printable ASCII from space through tilde maps in order to frames 0 through 94, so each
		// frame is the character code minus 32.
		glyphIndex[' '] = 0;
		glyphIndex['!'] = 1;
		glyphIndex['"'] = 2;
		glyphIndex['#'] = 3;
		glyphIndex['$'] = 4;
		glyphIndex['%'] = 5;
		glyphIndex['&'] = 6;
		glyphIndex['\''] = 7;
		glyphIndex['('] = 8;
		glyphIndex[')'] = 9;
		glyphIndex['*'] = 10;
		glyphIndex['+'] = 11;
		glyphIndex[','] = 12;
		glyphIndex['-'] = 13;
		glyphIndex['.'] = 14;
		glyphIndex['/'] = 15;
		glyphIndex['0'] = 16;
		glyphIndex['1'] = 17;
		glyphIndex['2'] = 18;
		glyphIndex['3'] = 19;
		glyphIndex['4'] = 20;
		glyphIndex['5'] = 21;
		glyphIndex['6'] = 22;
		glyphIndex['7'] = 23;
		glyphIndex['8'] = 24;
		glyphIndex['9'] = 25;
		glyphIndex[':'] = 26;
		glyphIndex[';'] = 27;
		glyphIndex['<'] = 28;
		glyphIndex['='] = 29;
		glyphIndex['>'] = 30;
		glyphIndex['?'] = 31;
		glyphIndex['@'] = 32;
		glyphIndex['A'] = 33;
		glyphIndex['B'] = 34;
		glyphIndex['C'] = 35;
		glyphIndex['D'] = 36;
		glyphIndex['E'] = 37;
		glyphIndex['F'] = 38;
		glyphIndex['G'] = 39;
		glyphIndex['H'] = 40;
		glyphIndex['I'] = 41;
		glyphIndex['J'] = 42;
		glyphIndex['K'] = 43;
		glyphIndex['L'] = 44;
		glyphIndex['M'] = 45;
		glyphIndex['N'] = 46;
		glyphIndex['O'] = 47;
		glyphIndex['P'] = 48;
		glyphIndex['Q'] = 49;
		glyphIndex['R'] = 50;
		glyphIndex['S'] = 51;
		glyphIndex['T'] = 52;
		glyphIndex['U'] = 53;
		glyphIndex['V'] = 54;
		glyphIndex['W'] = 55;
		glyphIndex['X'] = 56;
		glyphIndex['Y'] = 57;
		glyphIndex['Z'] = 58;
		glyphIndex['['] = 59;
		glyphIndex['\\'] = 60;
		glyphIndex[']'] = 61;
		glyphIndex['^'] = 62;
		glyphIndex['_'] = 63;
		glyphIndex['`'] = 64;
		glyphIndex['a'] = 65;
		glyphIndex['b'] = 66;
		glyphIndex['c'] = 67;
		glyphIndex['d'] = 68;
		glyphIndex['e'] = 69;
		glyphIndex['f'] = 70;
		glyphIndex['g'] = 71;
		glyphIndex['h'] = 72;
		glyphIndex['i'] = 73;
		glyphIndex['j'] = 74;
		glyphIndex['k'] = 75;
		glyphIndex['l'] = 76;
		glyphIndex['m'] = 77;
		glyphIndex['n'] = 78;
		glyphIndex['o'] = 79;
		glyphIndex['p'] = 80;
		glyphIndex['q'] = 81;
		glyphIndex['r'] = 82;
		glyphIndex['s'] = 83;
		glyphIndex['t'] = 84;
		glyphIndex['u'] = 85;
		glyphIndex['v'] = 86;
		glyphIndex['w'] = 87;
		glyphIndex['x'] = 88;
		glyphIndex['y'] = 89;
		glyphIndex['z'] = 90;
		glyphIndex['{'] = 91;
		glyphIndex['|'] = 92;
		glyphIndex['}'] = 93;
		glyphIndex['~'] = 94;
	}
	
	public final void drawText(String text, double centreX, double baseline, float scale) {
		// With frameWidth 30, scale 1 and six characters: 60 + (6 - 3) * 30 / 3 = 90, so drawX is
		// centreX + 15 - 45 = centreX - 30. The glyphs then sit at -30, -20, -10, 0, 10 and 20
		// from centreX.
		float textWidth = 2 * (glyphSprite.frameWidth * scale) + (float)((text.length() - 3) * glyphSprite.frameWidth * scale / 3);
		float drawX = (float)(centreX + glyphSprite.frameWidth * scale / 2 - textWidth / 2);
		float drawY = (float)baseline;
		
		// The scale is set once for the whole string and stays on the shared sprite after the call
		// returns.
		glyphSprite.scaleX = glyphSprite.scaleY = scale;
		
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			
			if (c < 0 || c >= glyphIndex.length)
				continue;
			
			int index = glyphIndex[c];
			
			// Characters that map to -1 draw nothing and do not move drawX, though textWidth above
			// still counts them.
			if (index >= 0) {
				glyphSprite.frameTime = index;
				glyphSprite.x = drawX;
				glyphSprite.y = drawY;
				// The sprite is shared between glyphs, so position, frame and angle are all reset
				// before each draw.
				glyphSprite.angle = 0;
				glyphSprite.updateAndDraw(host, 0);
				// A step of one third of the scaled frame width makes neighbouring glyph frames
				// overlap.
				drawX += glyphSprite.frameWidth * scale / 3;
			}
		}
	}
}
