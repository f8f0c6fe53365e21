/*
 * Collects libGDX input events into public fields that game code polls each frame. starts1
 * installs the inner InputListener1. Its callbacks record, in the enclosing object, touch state
 * for pointers 0 to 4, the last pressed key code and the last typed character. The poll methods
 * then read that state and clear parts of it. The drag_on_touch methods add drag deltas into a
 * running offset while a pointer is down.
 */
package source;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

public class DInputListener1 
{
	
	/**
	 * Indexed by pointer id 0 to 4. touch is true from touchDown until touchUp; drag is true from
	 * the first drag event until touchUp.
	 */
	public boolean[] touch = new boolean[5];
	public boolean[] drag = new boolean[5];	
	public int[] touchX = new int[5];
	public int[] touchY = new int[5];
	public int[] dragX = new int[5];
	public int[] dragY = new int[5];
	
	public int[] dragX1 = new int[5];
	public int[] dragY1 = new int[5];
	/**
	 * Last position seen for each pointer, so each drag event gives the movement since the
	 * previous event rather than since the press.
	 */
	private int[] lastX = new int[5];
	private int[] lastY = new int[5];
    
	public int[] dt_dragX2 = new int[5];
	public int[] dt_dragY2 = new int[5];
	
	public char tpd_char1;
	public boolean tpd_char1_bool = false;
	public boolean isKeyDown = false;
	public boolean isKeyUp = false;
	public int KeyCode = 0;

	public void starts1()
	{
		// Replaces the processor that was installed before, so events reach this listener until
		// another processor is set.
		Gdx.input.setInputProcessor(new InputListener1());//add class to input processor	
	}
	
		
	public class InputListener1 implements InputProcessor 
	{
		
	
		@Override
		public boolean keyDown(int keycode) {
			isKeyDown = true;
			KeyCode = keycode;
			return false;
			
		}

		@Override
		public boolean keyUp(int keycode) {
			// Only a press sets KeyCode, so a release does not report the key again.
			isKeyUp = true;
			return false;
		}

		@Override
		public boolean keyTyped(char character) {
			
			tpd_char1 = character;
			tpd_char1_bool = true;
			return false;
		}

		@Override
		public boolean touchDown(int x, int y, int pointer, int button) {
			
			if (pointer < 5)
			{
				touch[pointer] = true; 
				touchX[pointer] = x;
				touchY[pointer] = y;
				lastX[pointer] = x;
				lastY[pointer] = y;
				dragX[pointer] = 0;
				dragY[pointer] = 0;
				return true;
			}
			
			return false;
		}

		@Override
		public boolean touchUp(int x, int y, int pointer, int button) {
			if (pointer < 5)
			{
				touch[pointer] = false;
				drag[pointer] = false;
				lastX[pointer] = x;
				lastY[pointer] = y;
			}
			return false;
		}

		@Override
		public boolean touchDragged(int x, int y, int pointer) 
		{
			if (pointer < 5)
			{
				drag[pointer] = true;
				dragX[pointer] = x-lastX[pointer]; 
				// Y is reversed so that upward movement is positive: last 100 and new 90 give 10.
				dragY[pointer] = lastY[pointer]-y;
				dragX1[pointer] = x-lastX[pointer]; 
				dragY1[pointer] = lastY[pointer]-y;
				lastX[pointer] = x;
				lastY[pointer] = y;
			}
			
			return false;
		}	
		
	

		
		@Override
		public boolean scrolled(float amountX, float amountY) {
			return true;
		}

		@Override
		public boolean mouseMoved(int arg0, int arg1) {
			return false;
		}

		
	};

	public int drag_on_touchX(byte tx)
	{	
		// While the pointer is down, the latest delta is added to the running total; after release
		// the total resets to 0. Clearing dragX1 stops the same delta from being added twice when
		// no drag event arrives between polls.
		if (touch[tx] == true)
		{
			dt_dragX2[tx] = dt_dragX2[tx]+dragX1[tx];
		}else
		{
			dt_dragX2[tx] = 0;
		}	
		dragX1[tx] =0;
		return dt_dragX2[tx];
	}
	
	public int drag_on_touchY(byte tx)
	{	
		if (touch[tx] == true)
		{
			dt_dragY2[tx] = dt_dragY2[tx]+dragY1[tx];
		}else
		{
			dt_dragY2[tx] = 0;
		}	
		dragY1[tx] =0;
		return dt_dragY2[tx];
	}
	
	
	public boolean isMenuKeyT()
	{
		boolean returnval = false;
		 
		if (this.KeyCode == Keys.MENU)
		{
			// Resetting to 0 makes each press report once, and it also hides the code from the
			// other key check.
			this.KeyCode = 0;
			returnval = true;
		}
		 
		return returnval;
	}
	
	public boolean isBackKeyT()
	{
		boolean returnval = false;
		
		if (this.KeyCode == Keys.BACK)
		{
			this.KeyCode = 0;
			returnval = true;
		}
		
		return returnval;
	}

	
	public char keychar1()
	{
		char retval = 0;
		
		if (this.tpd_char1_bool == true)
		{
			this.tpd_char1_bool = false;	
			retval = this.tpd_char1;
		}
		
		return retval;
	}

}
