/*
 * Runs a dodging mini-game, one loop call per tick, drawing each frame into a fresh 576-byte 24×24
 * pattern. In state 0, two 3×3 cubes fall, the player steps between x = 0, 6 and 12, and a hit
 * switches to the -90 animation. States -100 and -101 respawn a cube that has fallen past row 22.
 * Every tick returns 1 until hit count or score produces a result code.
 */
package com.calnevio.MyPet;

import com.badlogic.gdx.Gdx;

import java.util.Random;

import utils.PSprite;
import utils.spritescanner_001;

public class PetGame2 implements PetGame {

	private byte state = 0;
	private byte waiter1 = 0;
	private byte[] nPattern = new byte[576];
	private byte score = 0;
	private byte nsteps = 0;
	/**
	 * Cubes start above the grid; rows with negative offsets are clipped, so a cube at y -6 is
	 * invisible until it reaches y -2.
	 */
	private byte[] cb_Xpos = {1, 14};
	private byte[] cb_Ypos = {-6, -21};
	private byte pXpos = 6;
	private byte pYpos = 14;
	
	/**
	 * cuber1 is drawn 3 wide (3 rows), and each arrow is drawn 3 wide (5 rows).
	 */
	private byte[] cuber1 = {1, 1, 1, 1, 2, 1, 1, 1, 1};
	private byte[] Larrow1 = {0, 0, 2, 0, 2, 4, 2, 4, 4, 0, 2, 4, 0, 0, 2};
	private byte[] Rarrow1 = {2, 0, 0, 4, 2, 0, 4, 4, 2, 4, 2, 0, 2, 0, 0};
	
	private PSprite nsprite = new PSprite(2);

	public PetGame2 ()
	{
		nsprite.addFrame(new spritescanner_001().scanimage("data/textures/presets/game2/gm2p1.png", new byte[] {0, 2, 9, 10}), 12);
		nsprite.addFrame(new spritescanner_001().scanimage("data/textures/presets/game2/gm2p2.png", new byte[] {0, 2, 9, 10}), 12);
	}
	@Override
	public void init()
	{
		
	}

	@Override
	public byte loop(byte isTouched)
	{
		byte returner1 = 1;
		// Drawing always starts from a blank pattern, so nothing carries over between ticks.
		nPattern = new byte[576];

	if (state == 0)
	{

		// falling speed increases with the score
		byte fallDelay = 2;
		// Cubes move one row every fallDelay+1 ticks: 3 ticks at first, 2 when the score is above 5,
		// and every tick above 15.
		if ((score > 5)) { fallDelay = 1; };
		if ((score > 15)) { fallDelay = 0; };
		
		waiter1++;
		// waiter1 counts ticks between cube steps and is reused as the animation timer in state
		// -90.
		if (waiter1 > fallDelay) 
		{
			waiter1 = 0;
			
			Gdx.input.vibrate(new long[] { 0,  10  }, -1);
			
			// If both cubes pass row 22 on the same tick, -101 overwrites -100 and only the second
			// cube respawns.
			cb_Ypos[0]++; if (cb_Ypos[0] > 22) { state = -100;  };
			cb_Ypos[1]++; if (cb_Ypos[1] > 22) { state = -101;  };
		}
		
		// The player is drawn first, so cubes and arrows drawn later cover it where they overlap.
		nPattern = new PatternMatrix().addSpriteToPattern(nPattern, nPattern.length, 24, nsprite, 0, pXpos, pYpos);
		
		nPattern = new PatternMatrix().addPatternToPattern(nPattern, nPattern.length, 24, cuber1, 3, cb_Xpos[0], cb_Ypos[0]);
		nPattern = new PatternMatrix().addPatternToPattern(nPattern, nPattern.length, 24, cuber1, 3, cb_Xpos[1], cb_Ypos[1]);
		
		nPattern = new PatternMatrix().addPatternToPattern(nPattern, nPattern.length, 24, Larrow1, 3, 0, 8);
		nPattern = new PatternMatrix().addPatternToPattern(nPattern, nPattern.length, 24, Rarrow1, 3, 21, 8);
		
		// Movement is applied after drawing, so the new position appears on the next tick.
		if (isTouched == 2) {pXpos += 6;  if (pXpos > 12) {  pXpos = 12; } }
		if (isTouched == 1) {pXpos -= 6;  if (pXpos < 0) { pXpos = 0;  } }
		

		// collision of a falling cube with the player
		for (int i = 0; i < 2; i++)
		{
			// A cube between rows 12 and 19 hits when its left column lies in [pXpos, pXpos+12).
			// With pXpos 6, cube x values 6–17 collide.
			if (((cb_Ypos[i] > pYpos - 3) & (cb_Ypos[i] < 20)) ) 
			{
				if (((cb_Xpos[i] >= pXpos) & (cb_Xpos[i] < pXpos + 12)) ) { state = -90; };
			}
		}
		
		
		
	} //end if state==0

	// Runs in the same call that detected the hit, and draws over that tick's pattern with the hit
	// frame.
	if (state == -90)
	{
		
		if (waiter1 == 3) { Gdx.input.vibrate(new long[] { 0,  50, 100, 300  }, -1); }
		waiter1++;
		if (waiter1 > 10) 
		{ waiter1 = 0;
		  state = 0; 
		score--; if (score < 0) { score = 0; }; 
		nsteps++;
		  // Once the counter passes 10, cubes go back to fixed start positions. Each hit costs a
		  // point (never below 0) and counts toward the three-hit limit.
		  cb_Xpos = new byte[] {0, 10}; cb_Ypos = new byte[] {-6, -21}; };
		
		
		nPattern = new PatternMatrix().addPatternToPattern(nPattern, nPattern.length, 24, cuber1, 3, cb_Xpos[0], cb_Ypos[0]);
		nPattern = new PatternMatrix().addPatternToPattern(nPattern, nPattern.length, 24, cuber1, 3, cb_Xpos[1], cb_Ypos[1]);

		nPattern = new PatternMatrix().addSpriteToPattern(nPattern, nPattern.length, 24, nsprite, 1, pXpos, pYpos);
		
	}
		
		// Respawns cube 0 in one of four random columns, with no point awarded.
		if (state == -100) { byte cbpos1 = (byte) new Random().nextInt(4); if (cbpos1 == 0) { cb_Xpos[0] = 1; }; if (cbpos1 == 1) { cb_Xpos[0] = 6; };  if (cbpos1 == 2) { cb_Xpos[0] = 14; };  if (cbpos1 == 3) { cb_Xpos[0] = 21; }; cb_Ypos[0] = -6;	state = 0; };
		// Only cube 1 passing the bottom increases the score.
		if (state == -101) { byte cbpos1 = (byte) new Random().nextInt(4); if (cbpos1 == 0) { cb_Xpos[1] = 1; }; if (cbpos1 == 1) { cb_Xpos[1] = 6; };  if (cbpos1 == 2) { cb_Xpos[1] = 14; };  if (cbpos1 == 3) { cb_Xpos[1] = 21; }; cb_Ypos[1] = -6;	state = 0; score++; };

		// After three hits, the result is -11 (score up to 10), -10 (11–20) or -20 (above 20).
		if (nsteps > 2) {
			if (score <= 10) { returner1 = -11; }
		    if (score > 10) { returner1 = -10; }
		    if (score > 20) { returner1 = -20; }
		}
		// Checked last, so a score above 32 returns -21 even after three hits.
		if (score > 32) { returner1 = -21;  };
		
	return returner1;
	}


	@Override
	public byte[] getPattern() {

		return nPattern;
	}

}
