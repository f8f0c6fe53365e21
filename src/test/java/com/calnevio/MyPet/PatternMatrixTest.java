/*
 * Tests of PatternMatrix drawing into its layers and its EXPattern grid, whose index arithmetic
 * here uses rows of 24 cells. Layers are merged by getfullmatrix, and clocks_001 draws the time
 * from PresetPatterns digit glyphs.
 */
package com.calnevio.MyPet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** PatternMatrix: clipping at the grid's edges, layer order and the clock's text. */
public class PatternMatrixTest {
	/**
	 * JUnit builds a new test instance per method, so each test starts with an empty matrix.
	 */
	private final PatternMatrix m = new PatternMatrix();

	@Test
	public void patternsAreClippedNotWrapped() {
		// A 4-wide pattern at x 22, y -1: its first row lies above the grid and is dropped; of the
		// second row, 5 and 6 land on cells 22 and 23, while 7 and 8 would pass column 23 and are
		// dropped rather than wrapping into 24 and 25.
		m.addPatternToLayer(0, new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, 4, 22, -1);
		byte[] p = m.layer[0].pattern;
		assertEquals(5, p[22]);
		assertEquals(6, p[23]);
		assertEquals(0, p[24]);
		assertEquals(0, p[25]);
		for (int i = 0; i < p.length; i++) if (i != 22 && i != 23) assertEquals(0, p[i]);

		// Third argument is the column and fourth the row, as the clock glyphs below show; only
		// cell 6*24 = 144 is expected set.
		m.addSpriteToEXPattern(new byte[] {9, 9}, 1, 0, 6);
		for (int i = 0; i < m.EXPattern.length; i++) assertEquals(i == 6 * 24 ? 9 : 0, m.EXPattern[i]);
	}

	@Test
	public void lowerLayersWinAndZeroIsTransparent() {
		m.addPatternToLayer(2, new byte[] {3, 3}, 2, 0, 0);
		// Layer 0 is drawn over layer 2, but its 0 cell lets layer 2's 3 show through.
		m.addPatternToLayer(0, new byte[] {1, 0}, 2, 0, 0);
		byte[] full = m.getfullmatrix();
		assertEquals(1, full[0]);
		assertEquals(3, full[1]);
		m.clearLayer(0);
		assertEquals(3, m.getfullmatrix()[0]);
	}

	@Test
	public void clockDrawsPaddedHoursAndMinutesOnlyWhenChanged() {
		// True when the time was drawn; the expected grid has hour 7 padded as 0 and 7, glyph 10
		// between hours and minutes, then 0 and 5.
		assertTrue(m.clocks_001(7, 5));
		PresetPatterns glyphs = new PresetPatterns();
		PatternMatrix expected = new PatternMatrix();
		expected.addSpriteToEXPattern(glyphs.digitpat[0], 4, 2, 0);
		expected.addSpriteToEXPattern(glyphs.digitpat[7], 4, 7, 0);
		expected.addSpriteToEXPattern(glyphs.digitpat[10], 4, 12, 0);
		expected.addSpriteToEXPattern(glyphs.digitpat[0], 4, 14, 0);
		expected.addSpriteToEXPattern(glyphs.digitpat[5], 4, 19, 0);
		assertArrayEquals(expected.EXPattern, m.EXPattern);
		// The same time again draws nothing and returns false; a new minute draws again.
		assertFalse(m.clocks_001(7, 5));
		assertTrue(m.clocks_001(7, 6));
	}
}
