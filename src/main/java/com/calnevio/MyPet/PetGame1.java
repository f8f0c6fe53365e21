/*
 * Runs a left/right guessing mini-game, one loop call per tick. Idle states 0–9 alternate two
 * frames every five ticks. A touch starts a 20-tick animation: states 20–39 add a point and states
 * 40–59 remove one. Which touch leads to which branch depends on the idle frame showing. After
 * five rounds, every call reports the result.
 */
package com.calnevio.MyPet;

import com.badlogic.gdx.Gdx;

import utils.PSprite;
import utils.spritescanner_001;

public class PetGame1 implements PetGame {

	private byte state = 0;
	private byte[] nPattern = new byte[576];
	private byte score = 0;
	private byte nsteps = 0;
	/**
	 * Six frames: 0 and 1 are idle, 2 and 3 are the scoring animation, and 4 and 5 are the losing
	 * one.
	 */
	private PSprite nsprite = new PSprite(6);

	public PetGame1 ()
	{
		nsprite.addFrame(new spritescanner_001().scanimage("data/textures/presets/game1/pm1.png", new byte[] {0, 2, 9, 10, 12, 11, 8, 7}), 24);
		nsprite.addFrame(new spritescanner_001().scanimage("data/textures/presets/game1/pm2.png", new byte[] {0, 2, 9, 10, 11, 12, 7, 8}), 24);
		nsprite.addFrame(new spritescanner_001().scanimage("data/textures/presets/game1/lk1.png", new byte[] {0, 2, 12, 9, 10, 3, 10}), 24);
		nsprite.addFrame(new spritescanner_001().scanimage("data/textures/presets/game1/lk2.png", new byte[] {0, 2, 12, 9, 10, 3, 10}), 24);
		nsprite.addFrame(new spritescanner_001().scanimage("data/textures/presets/game1/lk3.png", new byte[] {0, 12, 2, 9, 10, 3, 10}), 24);
		nsprite.addFrame(new spritescanner_001().scanimage("data/textures/presets/game1/lk4.png", new byte[] {0, 12, 2, 9, 10, 3, 10}), 24);
	}
	@Override
	public void init()
	{
		
	}

	@Override
	public byte loop(byte isTouched)
	{
		byte returner1 = 0;

		
		// Idle counter runs 1…9, then wraps to 0. A touch returns at once with status 0, and the
		// animation starts on the next call.
		if (state < 10) {
			
			state++;
			if (state > 9) 
			{ state = 0; }
			
			// Frame 0 maps touch 1 to the scoring branch, and frame 1 maps it to the losing
			// branch; touch 2 does the opposite.
			if (state < 5) 
			{ 
				nPattern = nsprite.frame[0].pattern;
				if (isTouched == 1) { state = 20; return returner1; }
				if (isTouched == 2) { state = 40; return returner1; }
			}
			else
			{ 
				nPattern = nsprite.frame[1].pattern;
				if (isTouched == 1) { state = 40; return returner1; }
				if (isTouched == 2) { state = 20; return returner1; }
			}
		}
		
		// Only idle ticks reach 0 or 5 here, so the device buzzes each time the idle frame
		// changes.
		if ((state == 0) | (state == 5)) {         Gdx.input.vibrate(new long[] { 0,  10  }, -1); }
		
		// Frames swap every 5 ticks. Finishing resets to 0, so the 40 block below is not entered
		// in the same call.
		if ((state >= 20) & (state < 40))
		{returner1 = 1;
			if (((state < 25) | ((state >= 30) & (state < 35)))) 
			{ nPattern = nsprite.frame[3].pattern; }
			else 
			{ nPattern = nsprite.frame[2].pattern; }  
			state++; 
			if (state > 39) { state = 0; nsteps++; score++; }
		}
		if ((state >= 40) & (state < 60))
		{returner1 = 2;
			if (((state < 45) | ((state >= 50) & (state < 55)))) 
			{ nPattern = nsprite.frame[4].pattern; }
			else 
			{ nPattern = nsprite.frame[5].pattern; }
			state++; 
			if (state > 59) { state = 0; nsteps++; score--; }
		}
		

	    // nsteps is never reset, so once five rounds have been played, every later call returns
	    // -10 (net score above zero) or -11.
	    if (nsteps > 4) {
		if (score > 0) { returner1 = -10; } else { returner1 = -11;}
	    }
		
		return returner1;
	}


	@Override
	public byte[] getPattern() {

		// Returns the sprite frame's own array, not a copy.
		return nPattern;
	}

}
