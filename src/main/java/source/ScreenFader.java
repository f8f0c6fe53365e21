/*
 * Draws an animated screen transition of textured tiles over a 640 by 360 design area, scaled
 * through a_resolution. Each call to render_fader_1 advances the transition by one step. The first
 * call while idle only picks random tile images and resets the state. Later calls add one 20-unit
 * column per call up to 32 columns, then remove them until the fader is idle again.
 */
package source;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

	public class ScreenFader {
	private SpriteBatch spriteBatch;
	
	private Texture texture[] = new Texture[1];
	private TextureRegion textureRegion = new TextureRegion();

	private a_resolution resolution = new a_resolution();

	public boolean isBuisy1 = false;
	private boolean isReversing = false;
	public boolean reswitch = false;
	private byte randomX[] = new byte[32*18];
	private byte randomY[] = new byte[32*18];

	int rowIndex = 0;
	int colIndex = 0;
	int cellIndex = 0;
	
	  

	public void init(int texnum, String textureName , int VWidth , int VHeight ) {

		// Only index 0 fits the one-element array.
		texture[texnum] = new Texture(textureName);
		textureRegion.setRegion(texture[texnum]);

		spriteBatch = new SpriteBatch();
		resolution.init(VWidth, VHeight);
	}

	
	public void render_fader_1() 
	{
		if (!isBuisy1) 
		{
			
			isBuisy1 = true;
			Random rand = new Random();
			// Offsets of 0 to 3 times 32 pick one of sixteen 32-pixel cells of the texture for
			// each of the 576 tiles.
			for (int i=0; i<32*18; i++)
			{
				int randomC = rand.nextInt(4);
				randomX[i] = (byte) randomC;
				randomC = rand.nextInt(4);
				randomY[i] = (byte) randomC;
			}
			rowIndex = 0;
			colIndex = 0;
			cellIndex = 0;
			isReversing = false;
			reswitch = false;
			
		}else
		{			
			
			spriteBatch.begin();
			int k=0;
			// Each column i holds 18 tiles. Even rows start at the left edge and odd rows at
			// design x 620 moving left, so k reaches at most 32*18.
			for (int i = 0; i < rowIndex; i++) 
			{
				for (int j = 0; j < 18; j+=2) 
				{
					textureRegion.setRegion(randomX[k]*32, randomY[k]*32, 32, 32);
					spriteBatch.draw(textureRegion, resolution.w(i * 20), resolution.h(j * 20), resolution.w(20), resolution.h(20));
					k++;									
					textureRegion.setRegion(randomX[k]*32, randomY[k]*32, 32, 32);
					spriteBatch.draw(textureRegion, resolution.w(620-i * 20), resolution.h((j+1) * 20), resolution.w(20), resolution.h(20));
					k++;
				}
			}

			if (!isReversing) 
			{
				rowIndex++;
				// reswitch is true only between the call that reaches 32 columns and the next
				// call. After that, columns are removed until rowIndex drops below 0.
				if (rowIndex > 31)
				{
					isReversing = true;
					reswitch = true;
				}
			} else 
			{
				rowIndex--;
				
				reswitch = false;
				if (rowIndex < 0)
				{
					isBuisy1 = false;
					isReversing = false;
				}
			}
			spriteBatch.end();



		}




	}
}
