/*
 * Runs a libGDX game with one MainScreen, which create builds from the strings given earlier to
 * setStrings. render paces frames to just over 70 ms apart by sleeping. In in-game mode it then
 * turns the screen's igmc flags into named InFormer requests before drawing.
 */
package com.calnevio.MyPet;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

import java.util.Date;

public class MainGame extends Game implements ApplicationListener {
	String[] gameStrings;
	String[] altStrings;
	public float screenOffset;
	private MainScreen screen;
	public boolean isSettingsChanged = false;
	public int option1 = 0;
	public boolean option2 = false;
	public boolean inGameMode = false;
	public boolean wallpaperSets = false;
	private boolean tryshowad = false;
	private int tryshowad1 = 150;
	private int tryshowad122 = 450;
	private InFormer informer;
	long trer1 = 0;
	public Date ExDate = new Date();
	public MainGame (InFormer informer) {
		super();  
    this.informer = informer; 
	}
	public void setStrings(String[] gstr, String[] sstr){
	gameStrings = gstr;
	altStrings = sstr;
	}
	@Override public void create () {	
		screenOffset = .5f;
		screen = new MainScreen(this);
		screen.paused = false;
		if (this.inGameMode) screen.inGameMode = true;
		screen.init(gameStrings,altStrings);
		setScreen(screen);
	}


	@Override public void render () {
		// A paused screen skips all work, the countdown included; pause sets this flag and create
		// clears it.
		if (screen.paused) return;
		// wait up to 15 short sleeps for the frame interval to pass
		for (int it = 0; it < 15 && !screenCalcs(); it++)
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		if (this.inGameMode){
			if (screen.igmc.restarts){
				informer.submit("TryStartMainScreen",1);
				Gdx.app.exit();
				screen.igmc.restarts = false;
			}
			// The first 150 in-game frames only count down, the 151st sends both Tryshowad
			// requests, and req1 is served from the 152nd on; the restart check above runs
			// regardless.
			if (tryshowad1>0) {
				tryshowad1--;
				return;
			}
			if (!tryshowad) {
				informer.submit("Tryshowad",1);
				informer.submit("Tryshowad",2);
				tryshowad = true;
				return;
			}
				
			// req1 codes: 2 changes the wallpaper, 1 binds it, 3 leaves in-game mode and
			// re-initialises the screen; each handled code is moved off its value so it is sent
			// once.
			if (screen.igmc.req1==2){
				WPChange1();
			}
			if (screen.igmc.req1==1){
				informer.submit("TryBindWallpaper",1);
				wallpaperSets = true;
				screen.igmc.req1 = 0;
			}
			if (screen.igmc.req1==3){
				screen.inGameMode = false;
				screen.igmc.req1 = 0;
				screen.init(gameStrings,altStrings);
			}
		}
		// Stamped before drawing, so screenCalcs measures from the start of this render.
		ExDate = new Date();
		postscreenCalcs ();
		screen.render(Gdx.graphics.getDeltaTime());

	}
	public void postscreenCalcs (){
		
	}
	
	@Override public void pause () {
		screen.paused = true;
	}
	private void WPChange1(){
		screen.igmc.pcst.tex_preinit();
		informer.submit("TryChangeWallpaper",1);
		// 10 matches none of the codes polled in render, so the change request is not repeated on
		// the next frame.
		screen.igmc.req1 = 10;
	}
	 
	/**
	 * True once more than 70 ms have passed since ExDate; e.g. 80 ms gives trer1 = 80 and true,
	 * ending render's wait, which lasts at most 15 × 10 ms.
	 */
	public boolean screenCalcs()  {
		Date renderEnd = new Date();
		trer1 = renderEnd.getTime() - ExDate.getTime();
		if (trer1>70) return true;else
		return false;
	}

}
