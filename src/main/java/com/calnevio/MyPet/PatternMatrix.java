/*
 * Composes a 24-column pixel grid of byte colour codes, where 0 means empty. It holds three full
 * 24×24 layers plus a 7-row extra buffer, EXPattern, that the two-digit clock is drawn into. Every
 * drawing method uses the same row-major blit with clipping, copying only non-zero source bytes so
 * that zeros act as transparency. getfullmatrix then flattens the layers into a new array. The
 * addXToPattern variants work on any caller-supplied array and return that same array, which lets
 * the game classes use this class as a stateless drawing helper.
 */
package com.calnevio.MyPet;

import utils.PSprite;

public class PatternMatrix {

	public Layer[] layer;
	
	/**
	 * 576 = 24 columns × 24 rows for each layer, and 168 = 7 rows of 24 for EXPattern.
	 */
	private short matrixLength1 = 576;
	private short EXPatternLength1 = 168;
	private short matrixXline1 = 24;
	public byte[] EXPattern = new byte[EXPatternLength1];
	
	public class Layer {
		/**
		 * Each new Layer starts all zeros, which is fully transparent.
		 */
		public byte[] pattern = new byte[matrixLength1];
	}

	/**
	 * Starting at -1 guarantees that the first clocks_001 call for any real time sees a change and
	 * draws.
	 */
	private byte bkp_hours = -1;
	public byte bkp_minutes = -1;
	
	public void clearEXPattern()
	{
		EXPattern = new byte[EXPatternLength1];
	}
	
	/**
	 * Walks nPattern as rows of XLength bytes, placing source byte i at column SpriteX + i %
	 * XLength and row SpriteY + i / XLength.
	 */
	public void addSpriteToEXPattern(byte[] nPattern, int XLength, int SpriteX, int SpriteY)
	{
		int PT_length = nPattern.length; 
		short jX = 0; short jY = (short) SpriteY;
		short j2Y = (short) (jY * matrixXline1);
		for (short i = 0; i < PT_length; i++) 
		{
			short Pos1X = (short) ((SpriteX + jX));
			
			// Pixels outside the 24 columns or 7 rows are dropped rather than wrapped, so a sprite
			// may hang partly off-grid; zero source bytes leave the existing pixel untouched.
			if ((j2Y >= 0) & (j2Y < EXPatternLength1) & (Pos1X >= 0) & (Pos1X < matrixXline1) & (nPattern[i] != 0)) 
			{
					EXPattern[j2Y + Pos1X] = nPattern[i];
			}
			jX++;
			// After XLength bytes the column resets and the offset jumps one 24-wide row. For
			// example, with XLength 4 at SpriteX 2, bytes 0–3 land at indices 2–5 and byte 4 lands
			// at 26.
			if (jX >= XLength) 
			{
				jX = 0; jY++;
				j2Y = (short) (jY * matrixXline1);
			}
		}
	}
	
	
	/**
	 * Stores the caller's array itself, so later draws into this layer also change that array.
	 */
	public void setLayer (int nLayer, byte[] nPattern)
	{
		layer[nLayer].pattern = nPattern;
	}
	
	public void clearLayer (int nLayer)
	{
		layer[nLayer] = new Layer();
	}

	public void clearLayers ()
	{
		for (int nLayer = 0; nLayer < layer.length; nLayer++)
		{
			layer[nLayer] = new Layer();
		}
	}
	
	/**
	 * Same blit as addSpriteToEXPattern, but it clips to all 24 rows of the chosen layer.
	 */
	public void addPatternToLayer (int nLayer, byte[] nPattern, int XLength, int SpriteX, int SpriteY)
	{
		int PT_length = nPattern.length; 
		short jX = 0; short jY = (short) SpriteY;
		short j2Y = (short) (jY * matrixXline1);
		for (short i = 0; i < PT_length; i++) 
		{
			short Pos1X = (short) ((SpriteX + jX));
			
			if ((j2Y >= 0) & (j2Y < matrixLength1) & (Pos1X >= 0) & (Pos1X < matrixXline1) & (nPattern[i] != 0)) 
			{
					layer[nLayer].pattern[j2Y + Pos1X] = nPattern[i];
			}
			jX++;
			if (jX >= XLength) 
			{
				jX = 0; jY++;
				j2Y = (short) (jY * matrixXline1);
			}
		}		
	}
	
	/**
	 * Takes the row width from the frame's XLength rather than from a parameter.
	 */
	public void addSpriteToLayer (int nLayer, PSprite sprite, int numFrame, int SpriteX, int SpriteY)
	{
		int PT_length = sprite.frame[numFrame].pattern.length; 
		short jX = 0; short jY = (short) SpriteY;
		short j2Y = (short) (jY * matrixXline1);
		for (short i = 0; i < PT_length; i++) 
		{
			short Pos1X = (short) ((SpriteX + jX));
			
			if ((j2Y >= 0) & (j2Y < matrixLength1) & (Pos1X >= 0) & (Pos1X < matrixXline1) & (sprite.frame[numFrame].pattern[i] != 0)) 
			{
					layer[nLayer].pattern[j2Y + Pos1X] = sprite.frame[numFrame].pattern[i];
			}
			jX++;
			if (jX >= sprite.frame[numFrame].XLength) 
			{
				jX = 0; jY++;
				j2Y = (short) (jY * matrixXline1);
			}
		}		
	}
	
	/**
	 * MXLength is the target's row width and MLength its total length, so row clipping is j2Y <
	 * MLength. Pattern is modified in place, and the same reference is returned.
	 */
	public byte[] addPatternToPattern (byte[] Pattern, int MLength, int MXLength, byte[] nPattern, int XLength, int SpriteX, int SpriteY)
	{ 
		int PT_length = nPattern.length; 
		short jX = 0; short jY = (short) SpriteY;
		short j2Y = (short) (jY * MXLength);
		for (short i = 0; i < PT_length; i++) 
		{
			short Pos1X = (short) ((SpriteX + jX));
			
			if ((j2Y < MLength) & (j2Y >= 0) & (Pos1X >= 0) & (Pos1X < MXLength) & (nPattern[i] != 0)) 
			{
				Pattern[j2Y + Pos1X] = nPattern[i];
			}
			jX++;
			if (jX >= XLength) 
			{
				jX = 0; jY++;
				j2Y = (short) (jY * MXLength);
			}
		}
		return Pattern;
	}
	
	public byte[] addSpriteToPattern (byte[] Pattern, int MLength, int MXLength, PSprite sprite, int numFrame, int SpriteX, int SpriteY)
	{ 
		int PT_length = sprite.frame[numFrame].pattern.length; 
		short jX = 0; short jY = (short) SpriteY;
		short j2Y = (short) (jY * MXLength);
		for (short i = 0; i < PT_length; i++) 
		{
			short Pos1X = (short) ((SpriteX + jX));
			
			if ((j2Y < MLength) & (j2Y >= 0) & (Pos1X >= 0) & (Pos1X < MXLength) & (sprite.frame[numFrame].pattern[i] != 0)) 
			{
				Pattern[j2Y + Pos1X] = sprite.frame[numFrame].pattern[i];
			}
			jX++;
			if (jX >= sprite.frame[numFrame].XLength) 
			{
				jX = 0; jY++;
				j2Y = (short) (jY * MXLength);
			}
		}
		return Pattern;
	}
	
	
	// Flattens all layers; non-zero pixels of lower-index layers win
	public byte[] getfullmatrix()
	{
		byte[] nfullmatrix = new byte[matrixLength1];

		for (int i = 0; i < matrixLength1; i++)
		{
			// Walking from the highest index down means the last write comes from the lowest-index
			// non-zero layer. For example, values 0, 5 and 7 in layers 0, 1 and 2 give 5; all
			// zeros leave 0.
			for (int j = (layer.length - 1); j >= 0; j--)
			{
				if (layer[j].pattern[i] != 0) 
				{ nfullmatrix[i] = layer[j].pattern[i]; }
			}
		}
		
		return nfullmatrix;
	}
	
	/**
	 * Replaces colours in place and returns the same array. If the two lists differ in length,
	 * nothing changes.
	 */
	public byte[] ReColor(byte[] nPattern, byte[] ColToRe, byte[] ReCols)
	{
		if (ColToRe.length == ReCols.length)
		{
			int j;
			int jMax = ColToRe.length;
		
			for (int i = 0; i < nPattern.length; i++)
			{
				for (j = 0; j < jMax; j++)
				{
					// The scan continues after a match, so replacements chain. With ColToRe {1,2}
					// and ReCols {2,3}, a pixel of 1 becomes 2 and then 3.
					if (ColToRe[j] == nPattern[i]) { nPattern[i] = ReCols[j]; }
				}
			}
		}
		
		return nPattern;
	}

	/**
	 * Returns true only when the time differs from the last drawn one, in which case EXPattern is
	 * wiped and rebuilt; otherwise it is left as it is.
	 */
	public boolean clocks_001(int hours, int minutes)
	{
		boolean redrawn = false;
		
		if (!((bkp_hours == hours) & (bkp_minutes == minutes)))
		{
			clearEXPattern();
			
			bkp_hours = (byte) hours; 
			bkp_minutes = (byte) minutes;
			
			
			// Pads to two digits, so 9 and 5 become "09:05".
			String hoursText = String.valueOf(hours);
			if (hoursText.length() == 1)
			{
				hoursText = "0" + hoursText;  
			}
			String minutesText = String.valueOf(minutes);
			if (minutesText.length() == 1)
			{
				minutesText = "0" + minutesText;  
			}
			
			char[] chars = (hoursText + ":" + minutesText).toCharArray();
			
			// Glyphs are 4 wide. For "12:30", the x positions are 2, 5, 10, 12 and 17, because '1'
			// advances 3, ':' advances 2 and the other digits advance 5.
			int cursorX = 2; 
			byte[] glyph;
			
			for (int i = 0; i < chars.length; i++)
			{
				// Any character not matched below, including '0', draws digitpat[0].
				glyph = new PresetPatterns().digitpat[0];
				if (chars[i] == '1') { glyph = new PresetPatterns().digitpat[1]; }
				if (chars[i] == '2') { glyph = new PresetPatterns().digitpat[2]; }
				if (chars[i] == '3') { glyph = new PresetPatterns().digitpat[3]; }
				if (chars[i] == '4') { glyph = new PresetPatterns().digitpat[4]; }
				if (chars[i] == '5') { glyph = new PresetPatterns().digitpat[5]; }
				if (chars[i] == '6') { glyph = new PresetPatterns().digitpat[6]; }
				if (chars[i] == '7') { glyph = new PresetPatterns().digitpat[7]; }
				if (chars[i] == '8') { glyph = new PresetPatterns().digitpat[8]; }
				if (chars[i] == '9') { glyph = new PresetPatterns().digitpat[9]; }
				if (chars[i] == ':') { glyph = new PresetPatterns().digitpat[10]; }				

				addSpriteToEXPattern(glyph, 4, cursorX, 0);
				
				// advance by the glyph width plus spacing
				switch ( chars[i] ) 
				{
					case ':': { cursorX = cursorX + 2; break; }
					case '1': { cursorX = cursorX + 3; break; }
					case '2': { cursorX = cursorX + 5; break; }
					case '3': { cursorX = cursorX + 5; break; }
					case '4': { cursorX = cursorX + 5; break; }
					case '5': { cursorX = cursorX + 5; break; }
					case '6': { cursorX = cursorX + 5; break; }
					case '7': { cursorX = cursorX + 5; break; }
					case '8': { cursorX = cursorX + 5; break; }
					case '9': { cursorX = cursorX + 5; break; }
					case '0': { cursorX = cursorX + 5; break; }					
				}
			}
			
			redrawn = true;
		}

		return redrawn;
	}
	
	/**
	 * Draws into a layer starting at (SpriteX, SpriteY), with a '-' glyph added that advances 3.
	 */
	public void addTextToLayer (int nLayer, String text, int SpriteX, int SpriteY)
	{

		char[] chars = (text).toCharArray();
		
		int cursorX = SpriteX; 
		byte[] glyph;
		
		for (int i = 0; i < chars.length; i++)
		{

			glyph = new PresetPatterns().digitpat[0];
			if (chars[i] == '1') { glyph = new PresetPatterns().digitpat[1]; }
			if (chars[i] == '2') { glyph = new PresetPatterns().digitpat[2]; }
			if (chars[i] == '3') { glyph = new PresetPatterns().digitpat[3]; }
			if (chars[i] == '4') { glyph = new PresetPatterns().digitpat[4]; }
			if (chars[i] == '5') { glyph = new PresetPatterns().digitpat[5]; }
			if (chars[i] == '6') { glyph = new PresetPatterns().digitpat[6]; }
			if (chars[i] == '7') { glyph = new PresetPatterns().digitpat[7]; }
			if (chars[i] == '8') { glyph = new PresetPatterns().digitpat[8]; }
			if (chars[i] == '9') { glyph = new PresetPatterns().digitpat[9]; }
			if (chars[i] == ':') { glyph = new PresetPatterns().digitpat[10]; }
			if (chars[i] == '-') { glyph = new PresetPatterns().digitpat[11]; }
				
			addPatternToLayer(nLayer, glyph, 4, cursorX, SpriteY);
				
			
			// With no default case, an unlisted character draws the '0' glyph without moving the
			// cursor, so the next glyph lands on the same spot.
			switch ( chars[i] ) 
			{
				case ':': { cursorX = cursorX + 2; break; }
				case '1': { cursorX = cursorX + 3; break; }
				case '2': { cursorX = cursorX + 5; break; }
				case '3': { cursorX = cursorX + 5; break; }
				case '4': { cursorX = cursorX + 5; break; }
				case '5': { cursorX = cursorX + 5; break; }
				case '6': { cursorX = cursorX + 5; break; }
				case '7': { cursorX = cursorX + 5; break; }
				case '8': { cursorX = cursorX + 5; break; }
				case '9': { cursorX = cursorX + 5; break; }
				case '0': { cursorX = cursorX + 5; break; }
				case '-': { cursorX = cursorX + 3; break; }
			}
		}

		
	}
	
	
	/**
	 * Creates three empty layers; the layer methods index this array directly.
	 */
	public PatternMatrix ()
	{
		layer = new Layer[3];
		for (int i = 0; i < this.layer.length; i++)
		{
			this.layer[i] = new Layer();
		}
	}
	
}
