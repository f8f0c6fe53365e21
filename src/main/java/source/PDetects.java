/*
 * Detects whether rendering drew something under a chosen screen point. pick stores one point and
 * ignores later picks until end. pre reads that pixel before the object is drawn and post reads it
 * again afterwards, each through a one-pixel glReadPixels into a pixmap buffer. init must run
 * first so those buffers exist.
 */
package source;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;

import java.nio.ByteBuffer;

/*
 *        Compares the pixel at the picked coordinate before and after rendering;
 *        a change means something was drawn there.
 **/

public class PDetects {
	ByteBuffer beforeBuffer;
	ByteBuffer afterBuffer;
	Pixmap beforePixmap;
	Pixmap afterPixmap;


	private boolean picked = false;

	private int pickedX = 0;
	private int pickedY = 0;

	public Color color_a = new Color();
	public Color color_b = new Color();


	
	public void init() {
		beforePixmap = new Pixmap(	Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), Pixmap.Format.RGBA8888);
		beforeBuffer = beforePixmap.getPixels();

		afterPixmap = new Pixmap(	Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), Pixmap.Format.RGBA8888 );
		afterBuffer = afterPixmap.getPixels();

	}




	public void pick (int x, int y) {
		if (!picked) {
			picked = true;
			pickedX = x;
			// Input y counts down from the top and glReadPixels counts up from the bottom, so y is
			// flipped once here.
			pickedY = Gdx.graphics.getHeight() - y;
		}
	}

	public void pre () {
		if (picked) {

			Gdx.gl.glReadPixels(pickedX, pickedY, 1, 1, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE,
					beforeBuffer);
			Color.rgba8888ToColor(color_a, beforePixmap.getPixel(0,0));

		}
	}

	public boolean post () {
		boolean isObjSelected = false;
		if (picked) {

			Gdx.gl.glReadPixels(pickedX, pickedY, 1, 1, GL20.GL_RGBA,
					GL20.GL_UNSIGNED_BYTE, afterBuffer);
			Color.rgba8888ToColor(color_b, afterPixmap.getPixel(0,0));


			// Only RGB is compared. An unchanged pixel leaves the pick pending, so the next frame
			// tries again.
			if( color_a.r != color_b.r |
					color_a.g != color_b.g |
					color_a.b != color_b.b) 
			{
				isObjSelected = true;
				end();		
			}
		}
		return isObjSelected;
	}



	public void end () {
		picked = false;
	}

}
