/*
 * Keeps rectangular touch areas defined in a virtual resolution (320 by 240 unless init sets
 * another) and tests screen touches against them. createbutton scales a centre and half-size to
 * screen pixels, btouch tests a point against them, and getBtouchX and getBtouchY map pixels back
 * to virtual units.
 */
package source;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;

public class BDetects {						//2D Touch detection 
	private dPoint buttonC1 = new dPoint((short) 1);
	private dPoint buttonB1 = new dPoint((short) 1);
	
	int VWidth = 320;
	int VHeight = 240;
	
	/**
	 * Must run before any id above 0 is used, since the field defaults hold one slot.
	 */
	public void init( short num, int VWidth, int VHeight ) {
		buttonC1 = new dPoint( num );
		buttonB1 = new dPoint( num );
		this.VWidth = VWidth;
		this.VHeight = VHeight;
	}
	public void createbutton ( short id, int x, int y, int Cwidth, int Cheight ) {
		float tchx2 = Gdx.graphics.getWidth(); tchx2/=VWidth;
		float tchy2 = Gdx.graphics.getHeight(); tchy2/=VHeight;

		// On a 640x480 screen with a 320x240 virtual size the scale is 2, so centre (100, 50) with
		// half-size 20x10 is stored as (200, 100) and (40, 20).
		buttonC1.x[id] = (int)(x * tchx2);
		buttonC1.y[id] = (int)(y * tchy2);
		buttonB1.x[id] = (int)(Cwidth * tchx2);
		buttonB1.y[id] = (int)(Cheight * tchy2);
	}
	public boolean btouch( short id, int x, int y ) {
		// Strict comparisons leave the edges out.
		if (	( id >= 0 ) &&
				(x > ( buttonC1.x[id] - buttonB1.x[id] )) &
				(x < ( buttonC1.x[id] + buttonB1.x[id] )) &
				(y > ( buttonC1.y[id] - buttonB1.y[id] )) &
				(y < ( buttonC1.y[id] + buttonB1.y[id] )) )
			return true;
		return false;
	}
	public int getBtouchX( int x ) {
		float tchx2 = Gdx.graphics.getWidth();
		tchx2 = tchx2 / VWidth;
		return (int)( x / tchx2 );
	}
	public int getBtouchY( int y ) {
		float tchy2 = Gdx.graphics.getHeight();
		tchy2 = tchy2 / VHeight;
		return (int)( y / tchy2 );
	}
	public Vector2 getCenter( short id ) {
		return new Vector2( buttonC1.x[id], Gdx.graphics.getHeight() - buttonC1.y[id] );
	}
	private class dPoint {
		public int[] x;
		public int[] y;
		public dPoint( short num ) {
			x = new int[ num ];
			y = new int[ num ];
		}
	}
}
