/*
 * Holds camera settings and a position that moves step by step toward a target, and builds new
 * libGDX cameras sized to the screen from those settings. PCReload and OCReload read near, far and
 * perspective only when they are called, so later changes need a new camera; neither one reads
 * campos or direction.
 */
package source;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Vector3;

public class CamOperator1 {
	public Vector3 home = new Vector3();
	private Vector3 direction = new Vector3();
	public Vector3 campos = new Vector3();
	public float near = 0.0f;
	public float far = 3000.0f;
	public float speed = 1.0f;
	public int perspective = 45;
	
	public void setHome( float x, float y, float z ) { home.x = x; home.y = y; home.z = z; }
	public Vector3 getHome() { return home; }
	public void setCampos( float x, float y, float z ) { campos.x = x; campos.y = y; campos.z = z; }
	public Vector3 getCampos() { return campos; }
	public void setDirection( float x, float y, float z ) { direction.x = x; direction.y = y; direction.z = z; }
	public Vector3 getDirection() { return direction; }
	public PerspectiveCamera PCReload( ) {
		PerspectiveCamera ncam = new PerspectiveCamera( perspective, Gdx.graphics.getWidth(), Gdx.graphics.getHeight() );
		// A perspective projection needs a near plane above 0; the default 0 suits only OCReload.
		ncam.near = near > 0 ? near : 1.0f; ncam.far = far;
		return ncam;
	}
	public OrthographicCamera OCReload( ) {
		OrthographicCamera ncam = new OrthographicCamera( Gdx.graphics.getWidth(), Gdx.graphics.getHeight() );
		ncam.near = near; ncam.far = far;
		return ncam;
	}
	public void goHome( ) {
		// Each axis moves by speed per call, and only while it is more than speed away, so it
		// stops within speed of home and does not overshoot back and forth. With campos.x 0,
		// home.x 2.5 and speed 1 the steps are 0, 1, 2, then it stops.
		if (campos.x < home.x - speed ) { campos.x += speed; }
		if (campos.x > home.x + speed ) { campos.x -= speed; }
		if (campos.y < home.y - speed ) { campos.y += speed; }
		if (campos.y > home.y + speed ) { campos.y -= speed; }
		if (campos.z < home.z - speed ) { campos.z += speed; }
		if (campos.z > home.z + speed ) { campos.z -= speed; }
	}
	public void goesto( float x, float y, float z ) {
		// Same per-axis stepping as goHome, toward any point.
		if (campos.x < x - speed ) { campos.x += speed; }
		if (campos.x > x + speed ) { campos.x -= speed; }
		if (campos.y < y - speed ) { campos.y += speed; }
		if (campos.y > y + speed ) { campos.y -= speed; }
		if (campos.z < z - speed ) { campos.z += speed; }
		if (campos.z > z + speed ) { campos.z -= speed; }
	}
}
