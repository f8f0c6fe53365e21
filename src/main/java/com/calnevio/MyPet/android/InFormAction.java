package com.calnevio.MyPet.android;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.badlogic.gdx.Gdx;
import com.calnevio.MyPet.IActivityRequestHandler;
import com.calnevio.MyPet.InFormer;
import com.calnevio.MyPet.InFormerService;

/**
 * Turns game commands into Android intents. It is constructed directly rather than launched, so it
 * starts activities through mContext rather than through itself.
 */
public class InFormAction extends Activity implements com.calnevio.MyPet.InFormer{
	//variables
	Context mContext;
	PictSelects pictSelects = new PictSelects();
	private final InFormerService service;
	
	//********
	//construct
	//********
	private IActivityRequestHandler myRequestHandler;
	
	public InFormAction(Context context, IActivityRequestHandler handleRequest) {
		mContext = context;
		service = new InFormerService();
		myRequestHandler = handleRequest;
	}
		
	@Override
	public byte submit(String command, int code) {
        // Every command is forwarded to the service first, whatever its code.
        service.submit(command, code);
		if((code == 1) & (command == "TryBindWallpaper")) setwallpaper();
		if((code == 1) & (command == "TryStartMainScreen")) setStartMainScreen();
		if((code == 1) & (command == "TryChangeWallpaper")) ChangeWallpaper();
		
		if(command == "Tryshowad" ){
			// Code 2 shows ads and code 1 hides them. The handler is null when this object is
			// created by the wallpaper service, so ad commands do nothing there.
			if((code == 2) && (myRequestHandler != null))
			{
				myRequestHandler.showAds(true);
			}
	
			if((code == 1) && (myRequestHandler != null))
			{
				myRequestHandler.showAds(false);
			}
			
		}
						
		return 0;
	};
	@Override
	public void getStrings() {
	};
	//start main screen
	public void setStartMainScreen(){
	    // Create an intent
	    Intent intent = new Intent();
	    try {
	        // Create the component and set it to the intent
	    	ComponentName cn = new ComponentName("com.calnevio.MyPet.android",
	    		        "com.calnevio.MyPet.android.AndroidLauncher");

	    	
    		intent.setComponent(cn);
    		// NEW_TASK is required because mContext may not be an Activity context.
    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		mContext.startActivity(intent);   
	    } catch (Exception e) {
	        // Some error occurred, nothing to do really
	        Gdx.app.log(e.toString(), "message");
	    }
	} 
	public void setwallpaper(){
    	Gdx.app.log("try to set wp", "message");
	    // Create an intent
	    Intent intent = new Intent();
	    try {
		    	// On SDK 16 and above, the intent preselects the WPaper component; older versions
		    	// can only open the general live wallpaper chooser.
		    	if(Build.VERSION.SDK_INT > 15)
		    	{
		    		//Code for the ones newer than 4.0.3
		    		intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		    		ComponentName cp = new ComponentName("com.calnevio.MyPet.android", 
		    		        "com.calnevio.MyPet.android.WPaper");

		    		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, cp);
		    	}
		    	else
		    	{
		    		//Code for the ones 4.0.3 and older
		    		intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		    	}
	    		// NEW_TASK is required because mContext may not be an Activity context.
	    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    		mContext.startActivity(intent);  
	    } catch (Exception e) {
	        // Some error occurred, nothing to do really
	        Gdx.app.log(e.toString(), "message");
	    }
	} 
	public byte ChangeWallpaper() {
		// Create an intent
	    Intent intent = new Intent();
	    try {
	        // Create the component and set it to the intent
	        ComponentName cn = new ComponentName("com.calnevio.MyPet.android",
        	        "com.calnevio.MyPet.android.PictSelects");
    		intent.setComponent(cn);
    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		mContext.startActivity(intent);   
	    } catch (Exception e) {
	        // Some error occurred, nothing to do really
	        Gdx.app.log(e.toString(), "message");
	        // Returns -1 when the activity could not be started and 0 otherwise.
	        return -1;
	    }
		return 0;
	} 


}
