/*
 * Runs the game as an Android live wallpaper. onCreateApplication wires a MainGame subclass to an
 * InFormAction that has no request handler, and the listener maps wallpaper callbacks onto
 * MainGame fields. submit forwards each command to InFormerService. For "TryBindWallpaper" with
 * code 10 it also opens the Options activity.
 */
package com.calnevio.MyPet.android;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.calnevio.MyPet.InFormer;
import com.calnevio.MyPet.InFormerService;
import com.calnevio.MyPet.MainGame;

public class WPaper extends AndroidLiveWallpaperService implements InFormer{
	ApplicationListener listener;
	private final InFormerService service;
	
	{
		service = new InFormerService();
	}

	@Override
	public void onCreateApplication () {
		super.onCreateApplication();

		final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// With a null request handler, InFormAction skips every showAds call, because it checks
		// for null first.
		listener= new MyLiveWallpaperListener(new InFormAction(this.getBaseContext(), null));
		initialize(listener, config);
	}

	public static class MyLiveWallpaperListener extends MainGame implements AndroidWallpaperListener {
		public MyLiveWallpaperListener(InFormer inFormer) {
			super(inFormer);
		}
		@Override
		public void offsetChange (float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			// Only the horizontal offset is kept; Android reports it from 0 to 1 as the home
			// screen scrolls.
			screenOffset = xOffset;
		}
		@Override
		public void previewStateChange (boolean isPreview) {
		}
		@Override
		public void iconDropped (int x, int y) {
		}
		public void onPreferenceChanged (SharedPreferences preferences) {
			// This only raises the flag; nothing in this class clears it.
			isSettingsChanged = true;
		}   		
	}

	@Override
	public byte submit(String command, int code) {
		service.submit(command, code);
		if(command == "TryBindWallpaper") {
			Gdx.app.log("setwallparer() - live WP","message");

			
			if(code == 10) {
				try {
				    // Create an intent
					ComponentName cn = new ComponentName("com.calnevio.MyPet.android",
							"com.calnevio.MyPet.android.Options");
					Intent intentw = new Intent();
					intentw.setComponent(cn);
					// A service has no task of its own, so starting an activity from it needs
					// FLAG_ACTIVITY_NEW_TASK.
					intentw.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intentw);   				
				}
				catch (Exception e) {
					Gdx.app.log(e.toString(), "message");   
				}   				
			}

		};

		return 0;
	}

	@Override
	public void getStrings() {
	}
	
}
