package com.calnevio.MyPet.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's GL check for Robolectric, which has no EGL: the device is taken to have GL ES 2.0. */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		// A false result makes libGDX's Android backend refuse to start without GL ES 2.0.
		return true;
	}
}
