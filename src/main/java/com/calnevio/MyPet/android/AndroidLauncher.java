/*
 * Hosts the game in a full-screen activity with an ad banner above it. onCreate builds a
 * RelativeLayout, adds the banner pinned to the top and the libGDX game view under it, and swaps
 * in a handler that turns show/hide messages into banner visibility. It then requests the first
 * ad. The game reaches back through InFormAction, which gets this activity as its
 * IActivityRequestHandler and calls showAds on ad commands. Lifecycle methods pass pause, resume
 * and destroy on to the banner, and localized tip and settings strings go to the game before it is
 * shown.
 */
package com.calnevio.MyPet.android;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.calnevio.MyPet.IActivityRequestHandler;
import com.calnevio.MyPet.MainGame;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler {
	/**
	 * Set by createAdView and read by the layout rule in createGameView, the visibility handler
	 * and the lifecycle methods; it is null until createAdView runs.
	 */
	protected AdView adView;
	/**
	 * onCreate declares a local with the same name, so this field is set only inside
	 * createGameView.
	 */
	protected View gameView;
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Creating our View, using a custom configuration
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Turning off the accelerometer and compass keeps libGDX from listening to those sensors
        // for this view.
        cfg.useAccelerometer = false;
        cfg.useCompass = false;
        
        //fullscreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features must be requested before setContentView, which is why this comes before
		// the layout is built; the flags hide the status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		 // добавляем RelativeLayout 
		RelativeLayout layout = new RelativeLayout(this);
	    // устанавливаем ему параметры ширины и высоты
	    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
	        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	    // задаем параметры разметки для layout и устанавливаем ему параметры 
	    layout.setLayoutParams(relativeParams);
	    //add adView
		AdView admobView = createAdView();
	    layout.addView(admobView);		
	    //add gameView
		View gameView = createGameView(cfg);
		layout.addView(gameView);		
	    // initializeForView made libGDX's handler; this one also turns showAds' messages into the
	    // banner's visibility.
	    handler = new Handler(msg -> { adView.setVisibility(msg.what == 1 ? View.VISIBLE : View.GONE); return true; });
	    // устанавливаем его контентом нашу view
	    setContentView(layout);
	    // запускаем рекламу.
	    startAdvertising(admobView);
	}
	
	// Создаем рекламное представление
	private AdView createAdView() {
	    adView = new AdView(this);
	    // SMART_BANNER picks a banner height from the screen size and spans the full width, which
	    // matches the MATCH_PARENT width set below.
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId(AD_UNIT_ID);
	    adView.setId(12345); //присваиваем только для связки с gameView
	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
	        RelativeLayout.LayoutParams.WRAP_CONTENT);
	    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
	    params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
	    adView.setLayoutParams(params);
	    // The black background fills the banner area while no ad has loaded.
	    adView.setBackgroundColor(Color.BLACK);
	    return adView;
	}
	
	//add game
	private View createGameView(AndroidApplicationConfiguration cfg) {
	    MainGame maingame = new MainGame(new InFormAction(getContext(), this));
		// initializeForView builds the libGDX view that renders maingame and, as noted in
		// onCreate, also creates its own handler.
		gameView = initializeForView(maingame, cfg);
	    maingame.inGameMode = true;
	    maingame.setStrings(setLangGame1(), setLangSettings1());	        
	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
	    	RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);	    
	    // The view is pinned to the parent's bottom and also placed BELOW the banner, so it
	    // stretches over all the height left under the ad despite WRAP_CONTENT.
	    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
	    params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
	    params.addRule(RelativeLayout.BELOW, adView.getId());
	    gameView.setLayoutParams(params);
	    return gameView;
	}
	private void startAdvertising(AdView adView) {
	    // This is a default request with no targeting; the ad is fetched and shown in the banner
	    // asynchronously.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	}
	
    @Override
    public void onResume() {
        super.onResume();
        // The null check covers any call made before createAdView has set adView.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // The banner pauses before the activity's own pause, the reverse order of onResume, so it
        // stops while the activity is still running.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy, so its resources are released while the
        // activity still exists.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
        
    private String[] setLangGame1(){
        // Each slot is filled from string resources at a fixed index, so every text follows the
        // device's current locale; this index order is what the game gets through setStrings.
        String[] tips = new String[20];
        tips[0] = getString(R.string.tip01_01);
        tips[1] = getString(R.string.tip01_02);
        tips[2] = getString(R.string.tip02_01);
        tips[3] = getString(R.string.tip03_01);
        tips[4] = getString(R.string.tip03_02);
        tips[5] = getString(R.string.tip04_01);
        tips[6] = getString(R.string.tip04_02);
        tips[7] = getString(R.string.tip04_03);
        tips[8] = getString(R.string.tip04_04);
        tips[9] = getString(R.string.tip05_01);
        tips[10] = getString(R.string.tip05_02);
        tips[11] = getString(R.string.tip05_03);
        tips[12] = getString(R.string.tip05_04);
        tips[13] = getString(R.string.tip05_14);
        tips[14] = getString(R.string.tip07_01);
        
        return tips;
    }

    private String[] setLangSettings1(){
        
        String[] optLang = new String[45];
        // i advances after each write, so entries land in consecutive slots from 0 in the order
        // written.
        int i = 0;
        
        optLang[i++] = getString(R.string.setting10_01);
        optLang[i++] = getString(R.string.setting10_02);
        optLang[i++] = getString(R.string.setting10_03);
        optLang[i++] = getString(R.string.setting10_04);
        optLang[i++] = getString(R.string.setting10_05);
        optLang[i++] = getString(R.string.setting20_01);
        optLang[i++] = getString(R.string.setting00_00);
        optLang[i++] = getString(R.string.setting00_01);
        optLang[i++] = getString(R.string.setting00_02);
        optLang[i++] = getString(R.string.setting01_01);
        optLang[i++] = getString(R.string.setting01_02);
        optLang[i++] = getString(R.string.setting01_03);
        optLang[i++] = getString(R.string.setting02_01);
        optLang[i++] = getString(R.string.setting02_02);
        optLang[i++] = getString(R.string.setting03_01);
        optLang[i++] = getString(R.string.setting03_02);
        optLang[i++] = getString(R.string.setting03_03);
        optLang[i++] = getString(R.string.setting04_01);
        optLang[i++] = getString(R.string.setting05_01);
        optLang[i++] = getString(R.string.setting05_02);
        optLang[i++] = getString(R.string.setting05_03);
        optLang[i++] = getString(R.string.setting30_01);
        optLang[i++] = getString(R.string.setting40_01);
        optLang[i++] = getString(R.string.setting40_02);
        optLang[i++] = getString(R.string.setting40_03);
        optLang[i++] = getString(R.string.setting40_04);
        optLang[i++] = getString(R.string.setting40_05);
        optLang[i++] = getString(R.string.setting40_06);
        optLang[i++] = getString(R.string.setting41_01);
        optLang[i++] = getString(R.string.setting41_02);
        optLang[i++] = getString(R.string.setting41_03);
        optLang[i++] = getString(R.string.setting42_01);
        optLang[i++] = getString(R.string.setting42_02);
        optLang[i++] = getString(R.string.setting42_03);
        optLang[i++] = getString(R.string.setting43_01);
        optLang[i++] = getString(R.string.setting43_02);
        optLang[i++] = getString(R.string.setting43_03);
        optLang[i++] = getString(R.string.setting43_04);
        optLang[i++] = getString(R.string.setting43_05);
        optLang[i++] = getString(R.string.setting43_06);
        optLang[i++] = getString(R.string.setting43_07);
        optLang[i++] = getString(R.string.setting44_01);
        optLang[i++] = getString(R.string.setting44_02);
        optLang[i++] = getString(R.string.setting44_03);
        
        return optLang;
    }
	
    // 1 = show ads, 0 = hide ads; handled by the application's handler
    @Override
    public void showAds(boolean show) {
    	// sendEmptyMessage queues the request for the Handler built in onCreate, so setVisibility
    	// runs on that Handler's thread whatever thread the game calls from.
    	handler.sendEmptyMessage(show ? 1 : 0);
    }
}
