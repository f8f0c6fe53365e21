/*
 * Runs a virtual-pet screen on libGDX. Each render() call first runs sequence(), which reads
 * touches and advances a scene state machine held in nScene. It then smooths the accelerometer,
 * ages the pet every 51 frames, draws the current scene into PatternMatrix layers and an extra
 * overlay pattern, and presents the result through Renderer's framebuffer. The scene handlers
 * share mainChg1/old_mainChg1 (the selected carousel item), is_ntouched (the button released this
 * frame) and the ExAnimtager/PAnimtager frame counters. init() must run before the first render();
 * in game mode every frame is handed to InGameModeClass.
 */
package com.calnevio.MyPet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;

import java.util.Random;

import source.TextField1;

import utils.PSprite;
import utils.spritescanner_001;

/**
 * libGDX calls render(delta) once per frame and pause()/resume() on lifecycle changes; all scene
 * logic here runs on that render thread.
 */
public class MainScreen implements Screen  {
	/**
	 * Set by pause() and cleared by resume(); in this class it only decides which log line
	 * resume() writes.
	 */
	public boolean paused=false;

	/**
	 * Pet animation frames; spriteLoads() rebuilds this with a different frame set for the
	 * sleeping, egg and normal states, so frame indexes used elsewhere are only valid for the
	 * normal set.
	 */
	private PSprite sprite_pet;
	/**
	 * Button frames; the sleeping set has a fourth frame (index 3) that menuRevive1() draws, the
	 * other sets have three.
	 */
	private PSprite sprite_Buttons;
	/**
	 * Carousel icon sets indexed by the mainChg1() mode; the sleeping branch of spriteLoads() does
	 * not assign it, so it keeps whatever the previous load left.
	 */
	private PSprite[] sprite_Icons;
	/**
	 * Only the normal-state branch of spriteLoads() fills this, and only index 0 (food frames used
	 * by petEat1()).
	 */
	private PSprite[] sprite_Actions;

	protected MainGame mngm;

	/**
	 * Created only when inGameMode is true; render() then calls its loop() and nothing else.
	 */
	public InGameModeClass igmc;
	/**
	 * Created with the screen so init() can call init_params() and PetLoad() on it straight away.
	 */
	public PPet pet=new PPet();

	/**
	 * When true the accelerometer X and Y readings are swapped before smoothing.
	 */
	boolean islandscape=false;
    /**
     * Chooses between the two paths in init(), render() and resume().
     */
    public boolean inGameMode=false; 
	public PetGame petgame;
	public Renderer render;
	/**
	 * Layered pixel matrix that every scene draws into; render() passes getfullmatrix() to the
	 * Renderer each frame.
	 */
	public PatternMatrix pmatrix1;

	/**
	 * Virtual screen size handed to Renderer, InGameModeClass and the tip text field.
	 */
	int VWidth=360, VHeight=640;
	/**
	 * Smoothed tilt values; screenCalcs_render() clamps X to -3..3 and Y to 1..8 before scaling
	 * them for the renderer.
	 */
	float raxelX=0,raxelY=0;
    /**
     * Set to 150 whenever the screen is touched; while above 0 render() uses DRAW_pattern,
     * otherwise DRAW_pattern_pl.
     */
    public short sleeptag=10;
    /**
     * Frame counter for pet decay; it starts at 100, so the very first screenCalcs_render() call
     * already exceeds 50 and runs dec_params().
     */
    public byte timertag=100;
    /**
     * 0 or non-zero picks the colour scheme; loaded from the config in spriteLoads() and
     * temporarily forced to 0 or 1 by startTips1().
     */
    public byte ThemeColor=1;
    /**
     * Scene codes: negative values are the egg, gender, hatch and revive flows, 0 resets to 1 (the
     * idle main scene), 10-17 the menus, and each tens group from 20 up handles one main-menu
     * item, with odd codes as sliding states that settle into the even code.
     */
    public short nScene=0;  //current scene num
    /**
     * Index of the highlighted item in the current carousel; mainChg1() wraps it into 0..count and
     * old_mainChg1 holds the previous index so the slide direction can be derived.
     */
    public byte mainChg1=0;
    public byte old_mainChg1=0;

    /**
     * Frame counter for overlay animations: 0-4 open an overlay, 117-120 close it, and most scene
     * handlers fall back to scene 0 once it passes 120 (25 or 24 for the small menus).
     */
    public byte ExAnimtager=0;
    /**
     * Per-scene frame counter for pet animations; mainChg1() sets it to -1 to tell the odd sliding
     * scenes that the slide is finished.
     */
    public byte PAnimtager=0;
    /**
     * Turned on in init() when no save could be loaded; render() then calls startTips1() every
     * frame until scene -97 clears it.
     */
    boolean showTips=false;

    // show the clock on the main scene
    private boolean ShowClock=true;
    /**
     * Colour that replaces colour 1 in the clock pattern; loaded from the config file.
     */
    private byte clockColor=12;

    /**
     * Set from the config; when false screenCalcs_render() uses fixed tilt values instead of the
     * sensor.
     */
    private boolean useAccelerom=true;
   	/**
   	 * Screen position where the current touch began, in raw input pixels; onTouchs() tests it
   	 * against the buttons.
   	 */
   	public int TouchsX=-1;
   	int TouchsY=-1;   // last touch position
    /**
     * Offset of the drag from the touch start; non-zero makes onTouchs() treat the release as a
     * drag rather than a tap.
     */
    public int DraggedX=0;	// how far the touch was dragged
    int DraggedY=0;
	/**
	 * True from the first touched frame until release, so the touch start is recorded once and
	 * onTouchs() fires once per release.
	 */
	private boolean toucher_mayTouch=false; 	// <=> Gdx.input.isTouched() processor

    // touched button: 0 - none, 1..4 - button index + 1
    public byte is_ntouched=0;

    // ShowTips
    boolean tipClock=false;
    /**
     * Theme saved by startTips1() the first time tips appear, restored when the tips end at scene
     * -97.
     */
    byte tipThemeColor=0;
    /**
     * Wall-clock milliseconds (from mngm.ExDate) at which the current idle or egg animation
     * started; the scene methods time their frames from it.
     */
    private long MScene_savedtime=0;
    /**
     * Idle animation chosen by MScene_001(); -1 means choose a new one on the next frame.
     */
    private byte MScene_scena=-1;
    /**
     * Frame index last drawn by the idle scenes; layer 0 is rebuilt only when the wanted frame
     * differs, and -1 forces a redraw.
     */
    private byte MScene_savedframe=1;
    /**
     * Gate for the stroke reaction: petLiker1() acts only at 0 and sets 1. render() then counts it
     * up and holds it at 21 while the finger stays down, clearing layer 2 each time. On release
     * toucher_pre() sets -10, and render() counts it back to 0 over ten frames, clearing layer 2
     * at -1.
     */
    private short ondrg1=0;

    // -----------------------------------------------
    public MainScreen(MainGame mngm){
    	this.mngm=mngm;

    }


    /**
     * Sets up either the in-game mode helper or the pet, renderer, pattern matrix and sprites;
     * lang1setting is used only by the in-game branch.
     */
    public void init(final String[] lang1game,final String[] lang1setting){
    	// In game mode render and pmatrix1 stay unset, so render() must not leave the inGameMode
    	// branch afterwards.
    	if(inGameMode){
        igmc = new InGameModeClass(VWidth, VHeight,lang1setting);
    	}else{
    	// Fresh parameters are set first; PetLoad() overwrites them when a save exists, and if it
    	// does not the pet is marked to be saved and the tutorial tips are enabled.
    	pet.init_params(mngm.ExDate);
		if(!pet.PetLoad()) {
			pet.tryToSave=true;
			Gdx.app.log("Save is NULL","message");
			showTips=true;
		}
        render = new Renderer(VWidth, VHeight);
        render.dStr=lang1game;
		pmatrix1 = new PatternMatrix();
		// Must come after PetLoad(), because the sprite set depends on the loaded sleep, egg,
		// gender and age state.
		spriteLoads();
        }
	}
		/**
		 * Applies the stored config, then rebuilds the sprite sets for the pet's current state; it
		 * is called again whenever age changes, the pet hatches, restarts or rips1() reports a
		 * change.
		 */
		public void spriteLoads(){
			Gdx.app.log("spriteLoads()","message");

			// The config is optional; without the file the current theme, clock and accelerometer
			// settings stay as they are.
			FileHandle handle1=Gdx.files.local("Config_001");
			if(handle1.exists()){
				PSaver.Configrs1 conf1 = new PSaver().CLoads1();
				if(conf1!=null){
					this.ThemeColor=conf1.ThemeColor;
					// A restart request in the config resets the pet parameters and marks them for
					// saving.
					if(conf1.tryRestart==1){
					pet.init_params(mngm.ExDate);
					pet.tryToSave=true;
					}
					// Only 0 and 1 are mapped; any other stored value leaves ShowClock unchanged,
					// and the same holds for accelerom1 below.
					if(conf1.showClocks==0){ ShowClock=true; }
					if(conf1.showClocks==1){ ShowClock=false; }
					clockColor=conf1.clcol1;
					if(conf1.accelerom1==0){ useAccelerom=true; }
					if(conf1.accelerom1==1){ useAccelerom=false; }
					// Writes the config back with the restart field set to 0, so a restart request
					// is applied only once.
					new PSaver().CSaves1(conf1.ThemeColor,(byte)0,conf1.showClocks,conf1.clcol1,conf1.accelerom1);
				}
			}

			// Exactly one of three sprite sets is built: sleeping, egg, or normal.
			if(pet.isForsleep){
            this.sprite_pet=new PSprite(3);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage("data/textures/presets/pet/sc_100.png",new byte[]{0,2,3,4}),24);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage("data/textures/presets/pet/sc_101.png",new byte[]{0,2,3,4}),24);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage("data/textures/presets/pet/sc_102.png",new byte[]{0,2,3,4}),24);

            // The sleeping set adds BRevive1_1 as frame 3 for the revive menu drawn by
            // menuRevive1().
            this.sprite_Buttons=new PSprite(4);
            this.sprite_Buttons.addFrame(new spritescanner_001().scanimage("data/textures/presets/button/BTap1_1.png",new byte[]{0,2,12}),24);
            this.sprite_Buttons.addFrame(new spritescanner_001().scanimage("data/textures/presets/button/BTap1_2.png",new byte[]{0,12,2}),24);
            this.sprite_Buttons.addFrame(new spritescanner_001().scanimage("data/textures/presets/button/BTap1_3.png",new byte[]{0,12}),24);
            this.sprite_Buttons.addFrame(new spritescanner_001().scanimage("data/textures/presets/button/BRevive1_1.png",new byte[]{0,12,6}),24);

			}else if(pet.isEggBorns){
            this.sprite_pet=new PSprite(4);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage("data/textures/presets/pet/sc_90.png",new byte[]{0,2,3,4,12}),16);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage("data/textures/presets/pet/sc_91.png",new byte[]{0,2,3,12,4}),16);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage("data/textures/presets/pet/sc_92.png",new byte[]{0,2,3,4,12}),16);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage("data/textures/presets/pet/sc_93.png",new byte[]{0,2,3,4,12}),16);

            this.sprite_Buttons=new PSprite(3);
            this.sprite_Buttons.addFrame(new spritescanner_001().scanimage("data/textures/presets/button/BTap1_1.png",new byte[]{0,2,12}),24);
            this.sprite_Buttons.addFrame(new spritescanner_001().scanimage("data/textures/presets/button/BTap1_2.png",new byte[]{0,12,2}),24);
            this.sprite_Buttons.addFrame(new spritescanner_001().scanimage("data/textures/presets/button/BTap1_3.png",new byte[]{0,12}),24);

			// icon_part_0 - egg1
          this.sprite_Icons=new PSprite[2];
          this.sprite_Icons[0]=new PSprite(2);
          this.sprite_Icons[0].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/crt/crt_1.png",new byte[]{0,1,4,13,8}) ,16);
          this.sprite_Icons[0].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/crt/crt_2.png",new byte[]{0,1,4,6}) ,16);

			// icon_part_1 - selectgender
          this.sprite_Icons[1]=new PSprite(2);
          this.sprite_Icons[1].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/crt/crt_1_1.png",new byte[]{0,1,4}) ,16);
          this.sprite_Icons[1].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/crt/crt_1_2.png",new byte[]{0,1,4}) ,16);
			}else{
			// Gender 1 substitutes 13 and 14 for 9 and 10 in the byte lists passed with every
			// normal pet frame.
			byte cl1f=9,cl2f=10;
			if(pet.gender==1){ cl1f=13; cl2f=14; }
			String pth1="";
			// Pets with age below 1 load their frames from the evo1/ subfolder; the age check in
			// screenCalcs_render() reloads them when age changes.
			if(pet.age<1){ pth1="evo1/"; }
            // Frame order matters: indexes 0-9 are sc_1..sc_10, then 10 sc_20, 11 sc_21, 12 sc_30,
            // 13 sc_31, 14 sc_22, 15 sc_40, 16 sc_41, 17 sc_50. Those are the indexes the scene
            // methods pass to addSpriteToLayer.
            this.sprite_pet=new PSprite(20);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage(("data/textures/presets/"+pth1+"pet/sc_1.png") ,new byte[]{0,2,cl1f,cl2f,3,cl2f,11,12}),16);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage(("data/textures/presets/"+pth1+"pet/sc_2.png") ,new byte[]{0,2,cl1f,cl2f,cl2f,11,12}),16);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage(("data/textures/presets/"+pth1+"pet/sc_3.png") ,new byte[]{0,2,cl1f,cl2f,3,cl2f,11,12}),16);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage(("data/textures/presets/"+pth1+"pet/sc_4.png") ,new byte[]{0,2,cl1f,cl2f,3,cl2f,11,12}),16);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage(("data/textures/presets/"+pth1+"pet/sc_5.png") ,new byte[]{0,2,cl1f,cl2f,3,11,12}),16);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage(("data/textures/presets/"+pth1+"pet/sc_6.png") ,new byte[]{0,2,cl1f,cl2f,3,11,12}),16);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage(("data/textures/presets/"+pth1+"pet/sc_7.png") ,new byte[]{0,2,cl1f,cl2f,3,11,12}),16);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage(("data/textures/presets/"+pth1+"pet/sc_8.png") ,new byte[]{0,2,cl1f,cl2f,3,11,12}),16);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage(("data/textures/presets/"+pth1+"pet/sc_9.png") ,new byte[]{0,2,cl1f,cl2f,3,11,12}),16);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage(("data/textures/presets/"+pth1+"pet/sc_10.png") ,new byte[]{0,2,cl1f,cl2f,3,11,12}),16);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage(("data/textures/presets/"+pth1+"pet/sc_20.png") ,new byte[]{0,2,cl1f,cl2f,3,11,12}),16);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage(("data/textures/presets/"+pth1+"pet/sc_21.png") ,new byte[]{0,2,cl1f,cl2f,11,12}),16);
           	this.sprite_pet.addFrame(new spritescanner_001().scanimage(("data/textures/presets/"+pth1+"pet/sc_30.png") ,new byte[]{2,0,cl1f,cl2f,11,12}),18);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage(("data/textures/presets/"+pth1+"pet/sc_31.png") ,new byte[]{0,2,cl1f,cl2f,11,12}),18);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage(("data/textures/presets/"+pth1+"pet/sc_22.png") ,new byte[]{0,2,cl1f,cl2f,11,12}),16);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage(("data/textures/presets/"+pth1+"pet/sc_40.png") ,new byte[]{0,2,8,cl1f,cl2f,cl2f,7}),24);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage(("data/textures/presets/"+pth1+"pet/sc_41.png") ,new byte[]{0,2,8,cl1f,cl2f,cl2f,7}),24);
            this.sprite_pet.addFrame(new spritescanner_001().scanimage(("data/textures/presets/"+pth1+"pet/sc_50.png") ,new byte[]{0,2,cl1f,cl2f,cl2f,3,11,12}),16);
		this.sprite_Buttons=new PSprite(3);
          this.sprite_Buttons.addFrame(new spritescanner_001().scanimage("data/textures/presets/button/BTap1_1.png",new byte[]{0,2,12}),24);
          this.sprite_Buttons.addFrame(new spritescanner_001().scanimage("data/textures/presets/button/BTap1_2.png",new byte[]{0,12,2}),24);
          this.sprite_Buttons.addFrame(new spritescanner_001().scanimage("data/textures/presets/button/BTap1_3.png",new byte[]{0,12}),24);
			// icon_part_0 - results
          this.sprite_Icons=new PSprite[10];
          this.sprite_Icons[0]=new PSprite(10);
          this.sprite_Icons[0].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/pgm_1.png",new byte[]{0,1,6}) ,16);
          this.sprite_Icons[0].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/pgm_2.png",new byte[]{0,1,6}) ,16);
          this.sprite_Icons[0].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/pgm_3.png",new byte[]{0,1,6}) ,16);
          this.sprite_Icons[0].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/pgm_4.png",new byte[]{0,1,6}) ,16);
          this.sprite_Icons[0].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/pgm_5.png",new byte[]{0,1,6}) ,16);
          this.sprite_Icons[0].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/pgm_6.png",new byte[]{0,1,6}) ,16);
          this.sprite_Icons[0].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/pgm_7.png",new byte[]{0,1,6}) ,16);
          this.sprite_Icons[0].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/pgm_9.png",new byte[]{0,1,6}) ,16);

			byte nthm;

			// icon_part_1 - stats
	if(ThemeColor==0){ nthm=7; }else{ nthm=8; }
          this.sprite_Icons[1]=new PSprite(7);
          this.sprite_Icons[1].addFrame(new spritescanner_001().scanimage("data/textures/presets/stats/stat_1.png",new byte[]{0,nthm}) ,24);
          this.sprite_Icons[1].addFrame(new spritescanner_001().scanimage("data/textures/presets/stats/stat_2.png",new byte[]{nthm,0}) ,24);
          this.sprite_Icons[1].addFrame(new spritescanner_001().scanimage("data/textures/presets/stats/stat_3.png",new byte[]{0,nthm}) ,24);
          this.sprite_Icons[1].addFrame(new spritescanner_001().scanimage("data/textures/presets/stats/stat_4.png",new byte[]{0,nthm}) ,24);
          this.sprite_Icons[1].addFrame(new spritescanner_001().scanimage("data/textures/presets/stats/stat_5.png",new byte[]{0,nthm}) ,24); 
          this.sprite_Icons[1].addFrame(new spritescanner_001().scanimage("data/textures/presets/stats/stat_6.png",new byte[]{0,nthm}) ,24);
          this.sprite_Icons[1].addFrame(new spritescanner_001().scanimage("data/textures/presets/stats/stat_7.png",new byte[]{0,nthm}) ,24);

			// icon_part_2 - games
          this.sprite_Icons[2]=new PSprite(3);
          this.sprite_Icons[2].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/pgm_2/pgm_2_1.png",new byte[]{0,1,8}) ,16);
          this.sprite_Icons[2].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/pgm_2/pgm_2_2.png",new byte[]{0,1,8}) ,16);
          this.sprite_Icons[2].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/pgm_2/pgm_2_3.png",new byte[]{0,1,8}) ,16);
          this.sprite_Icons[3]=new PSprite(3);
          this.sprite_Icons[3].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/pgm_3/pgm_3_1.png",new byte[]{0,1,8}) ,16);
          this.sprite_Icons[3].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/pgm_3/pgm_3_2.png",new byte[]{0,1,8}) ,16);
          this.sprite_Icons[3].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/pgm_3/pgm_3_3.png",new byte[]{0,1,8}) ,16);

			// icon_part_4 - action
          this.sprite_Icons[4]=new PSprite(3);
          this.sprite_Icons[4].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/pgm_4/pgm_4_1.png",new byte[]{0,2,8}) ,12);
          this.sprite_Icons[4].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/pgm_4/pgm_4_2.png",new byte[]{0,2,8}),12);
          this.sprite_Icons[4].addFrame(new spritescanner_001().scanimage("data/textures/presets/icons/pgm_4/pgm_4_3.png",new byte[]{0,2,8}),12);
          
			// sprite_Actions_0 - actions
          this.sprite_Actions=new PSprite[10];
          this.sprite_Actions[0]=new PSprite(9);
          this.sprite_Actions[0].addFrame(new spritescanner_001().scanimage("data/textures/presets/actions/fd_1_1.png",new byte[]{0,2,9,10}),10);
          this.sprite_Actions[0].addFrame(new spritescanner_001().scanimage("data/textures/presets/actions/fd_1_2.png",new byte[]{0,2,10,9}),10);
          this.sprite_Actions[0].addFrame(new spritescanner_001().scanimage("data/textures/presets/actions/fd_1_3.png",new byte[]{0,2}),10);
          this.sprite_Actions[0].addFrame(new spritescanner_001().scanimage("data/textures/presets/actions/fd_2_1.png",new byte[]{0,2,11,4}),10);
          this.sprite_Actions[0].addFrame(new spritescanner_001().scanimage("data/textures/presets/actions/fd_2_2.png",new byte[]{0,2,11,4}),10);
          this.sprite_Actions[0].addFrame(new spritescanner_001().scanimage("data/textures/presets/actions/fd_2_3.png",new byte[]{0,2,4}),10);
          this.sprite_Actions[0].addFrame(new spritescanner_001().scanimage("data/textures/presets/actions/fd_3_1.png",new byte[]{0,2,8}),10);
          this.sprite_Actions[0].addFrame(new spritescanner_001().scanimage("data/textures/presets/actions/fd_3_2.png",new byte[]{0,2,8}),10);
          this.sprite_Actions[0].addFrame(new spritescanner_001().scanimage("data/textures/presets/actions/fd_3_3.png",new byte[]{0,2}),10);
            }
		}


    public void show(){}

	// ---------------------------------------------------------
	private void screenCalcs_render(){
        boolean isDay=true;  // days/nights
        
        // Runs first so that touches and scene changes of this frame are already applied when
        // render() chooses what to draw.
        sequence();
		if(useAccelerom){
        if(!islandscape){
            // Each frame the value moves one tenth of the way toward the sensor reading, but only
            // when it is more than 0.4 away; e.g. raxelX 0 and reading 2.0 gives 0.2, then 0.38,
            // and so on.
            float raxelX2=(Gdx.input.getAccelerometerX()-raxelX)/10;
		    float raxelY2=(Gdx.input.getAccelerometerY()-raxelY)/10;
            if(raxelX<Gdx.input.getAccelerometerX()-0.4 | raxelX>Gdx.input.getAccelerometerX()+0.4 ){ raxelX+=raxelX2; }
            if(raxelY<Gdx.input.getAccelerometerY()-0.4 | raxelY>Gdx.input.getAccelerometerY()+0.4 ){ raxelY+=raxelY2; }
        }else{
            float raxelX2=(Gdx.input.getAccelerometerY()-raxelX)/10;
		    float raxelY2=(Gdx.input.getAccelerometerX()-raxelY)/10;
            if(raxelX<Gdx.input.getAccelerometerY()-0.4 | raxelX>Gdx.input.getAccelerometerY()+0.4 ){ raxelX+=raxelX2; }
            if(raxelY<Gdx.input.getAccelerometerX()-0.4 | raxelY>Gdx.input.getAccelerometerX()+0.4 ){ raxelY+=raxelY2; }
        }
        // After clamping, the scaled values range over -36..36 for eaxelX and 10..80 for eaxelY.
        if(raxelX<-3){raxelX=-3;}
        if(raxelX>3){raxelX=3;}
        if(raxelY<1){raxelY=1;}
        if(raxelY>8){raxelY=8;}
        render.eaxelX=raxelX*12;
        render.eaxelY=raxelY*10;
			}
		else{
		// Fixed tilt used when the accelerometer is disabled in the config.
		render.eaxelX=-10;
		render.eaxelY=60;
			}
        
        // pets
		timertag++;
        // Decay runs every 51 frames: timertag goes 0..51 and resets.
        if(timertag>50){
            timertag=0;
            short oldage=pet.age;
            pet.dec_params(mngm.ExDate);
            // An age change can switch the pet between the evo1 and normal frame folders, so the
            // sprites are rebuilt.
            if(oldage!=pet.age){
                spriteLoads();
            }
            // day/night(now)
            render.DHours=(byte)mngm.ExDate.getHours();
            if(render.DHours>8&render.DHours<20){isDay=true;}else{isDay=false;}
            if(isDay&pet.isLightOff){ pet.switch_light(false); }
        }
	}
    /**
     * Per-frame entry point: in game mode only igmc.loop() runs; otherwise logic, background,
     * framebuffer pass, scene drawing, pattern drawing and tips happen in that order.
     */
    public void render(float delta) {

		if(inGameMode){
		igmc.loop();
		}else{
		//prerender 1
		screenCalcs_render();
		// The background is drawn outside the framebuffer pass; everything after fbobegin() goes
		// to the framebuffer and is shown by fborender().
		render.DRAW_background1(showTips);

        render.fbobegin();
        render.clear();

        // camera and it's sets
        if(nScene==1){
            if(!pet.isLightOff){
            render.cam_sets1(render.DHours);
            }else{
            render.cam_sets1((byte)-1);
            }
        }else{
            render.cam_sets1((byte)-2);
        }

		// Drawing per scene; the odd sliding scenes call mainChg1() with their carousel mode
		// before the overlay, and scenes not listed draw nothing extra.
		switch (nScene){
        case -100:
                                    menuRevive1();
            break;
        case -97:
                                    MScene_002((byte)2);
            break;
        case -93:
                                    backShows1();
            break;
        case -92:
                                    mainChg1((byte)-8);
                                    backShows1();
            break;
        case -91:
                                    backShows1();
            break;
        case -90:
                                    mainChg1((byte)-9);
                                    backShows1();
            break;
		case 1: 
                                    MScene_show();
									clocks();
            break;
        case 11:  
									menuShows1();
            break;
        case 13:
									menuShows2();
                                    break;
        case 14:
									backShows1();
                                    break;
        case 15:                    mainChg1((byte)0);
									backShows1();
                                    break;
        case 17:
                                    petNo1();
                                    break;
        case 20:
									backShows1();
                                    break;
        case 21:                    mainChg1((byte)1);
									backShows1();
                                    petStats1();
                                    break;
        case 30:
									backShows1();
                                    break;
        case 31:                    mainChg1((byte)2);
									backShows1();
                                    break;
        case 32:                    petEat1();
                                    break;
        case 35:
                                    petNo1();
                                    break;
        case 40:
									backShows1();
                                    break;
        case 41:                    mainChg1((byte)3);
									backShows1();
                                    break;
        case 42:
                                    backShows1();
                                    break;
        case 43:
                                    petGood1();
                                    break;
        case 45:
                                    petNo1();
                                    break;
        case 52:
                                    petDoc1();
                                    break;
        case 55:
                                    petNo1();
                                    break;
        case 62:
                                    petStudy1();
                                    break;
        case 65:
                                    petNo1();
                                    break;
        case 70:
                                    petClean1();
                                    break;
        case 75:
                                    petNo1();
                                    break;
        case 80:
                                    petWash1();
                                    break;
        case 85:
                                    petNo1();
                                    break;
        case 95:
                                    petNo1();
                                    break;
        default:
                                    break;
        }

		Gdx.app.log("nScene", String.valueOf(nScene));
			// sleeptag is set to 150 by a touch and never lowered in this class, so after the
			// first touch DRAW_pattern is always used.
			if(sleeptag>0){
				render.DRAW_pattern(pmatrix1.getfullmatrix(),24);
			}else{
				render.DRAW_pattern_pl(pmatrix1.getfullmatrix(),24);
			}
		// Tips are drawn after the pattern and inside the framebuffer pass, so they appear on top
		// of the scene.
		if(showTips){
				startTips1(nScene);
				}
        render.fboend();
        render.fborender();

            if(ondrg1!=0){

                // See ondrg1: the count is held at 21 during a drag and counts from -10 up to 0
                // after release, clearing the like pattern on layer 2.
                if(ondrg1>20){ondrg1=20;pmatrix1.clearLayer(2);}
                if(ondrg1==-1){ pmatrix1.clearLayer(2); }
                ondrg1++;
            }
			}

	}
    // -----------------------------------------------
    public void startTips1(int tipscene){
        // Textures, font and arrow model load only on the first call; cHand[0] being null marks
        // that case.
        if(render.cHand[0]==null){
        render.cHand[0]=new Texture("data/textures/chand0.png");
        render.cHand[1]=new Texture("data/textures/chand1.png");
        render.cHand[2]=new Texture("data/textures/pdl01.png");
        render.cHand[3]=new Texture("data/textures/tipArr1.png");
    
        render.text=new TextField1();
        render.text.create(VWidth,VHeight,"data/fonts/Sylfaen60w.fnt",false,(byte)0);
        render.text.rotate(0);

        render.tipArrow=render.apemod1.createModel("data/models/bplane240","data/textures/tipArr1.png",3);
        render.tipArrow.materials.get(0).set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA));
		// Saves the clock and theme settings once, when the tips first show; they come back when
		// the tips end.
		tipClock=ShowClock;
        tipThemeColor=ThemeColor;
        }
		// Forces the clock off and theme 0 while the tips are on screen.
        ShowClock=false;
        ThemeColor=0;
		// Re-set every frame after the scene has drawn, so menu and back overlays stay on their
		// open frame and never reach the counter values that close them while tips show.
		ExAnimtager=4;
		switch(nScene){
        // The hatch scene ends the tips and restores the saved clock and theme.
        case -97:
            showTips=false;
            ShowClock=tipClock;
            ThemeColor=tipThemeColor;
            break;
        // Gender selection: the hand hint depends on the highlighted item, and item 1 switches the
        // theme to 1 while it is highlighted.
        case -93:
            render.DRAW_chand(0,0, false);
			if(mainChg1==0){
            render.DRAW_chand(2,5, true);
			}
			if(mainChg1==1){
            render.DRAW_chand(2,6, true);
            ThemeColor=1;
			}
            break;
        case -91:
			if(mainChg1==0){
            render.DRAW_chand(2,4, false);
            render.DRAW_chand(0,0, true);
            ThemeColor=1;
			}
			if(mainChg1==1){
            render.DRAW_chand(2,7, false);
            render.DRAW_chand(0,0, true);
            ThemeColor=1;
			}
            break;
		case 1: 
            render.DRAW_chand(2,1, true);
            break;
        case 11:  
            render.DRAW_chand(3,2, true);
            break;
        case 13:
            render.DRAW_chand(2,3, true);
                                    break;
        default:
			break;
		}
	}

    /**
     * Advances the scene state machine once per frame; touch processing runs first so is_ntouched
     * holds this frame's released button.
     */
    public void sequence(){
        toucher_pre();
		switch (nScene){
        // Restart: deletes the save file, re-initialises the pet as an unhatched egg, reloads the
        // egg sprites and goes to -96 to start the hatch timer.
        case -101:
                                    if(Gdx.files.isLocalStorageAvailable() && Gdx.files.local("P_SVS_001").exists()){
                                        Gdx.files.local("P_SVS_001").delete();
                                    }
                                    
                                    
                                    pet.init_params(mngm.ExDate);
                                    pet.isForsleep=false;
                                    pet.isEggBorns=true;
                                    spriteLoads();
                                    ExAnimtager=5;
                                    pmatrix1.clearLayers();
                                    nScene=-96;
                                    mainChg1=0;
                                    old_mainChg1=0;
                                    is_ntouched=0;
                                    PAnimtager=0;
            break;
        // Revive menu: button 3 restarts through -101; button 4 sets ExAnimtager to 117, and
        // backShows1() plays the closing frames until the count passes 120 and the scene returns
        // to 0.
        case -100:
        
                                    if(is_ntouched==3){
                                    is_ntouched=0;
                                    PAnimtager=0;
                                    nScene=-101;
                                    }
                                    if(is_ntouched==4){
                                    ExAnimtager=117;
                                    is_ntouched=0;
                                    }
                                    if(ExAnimtager>120){ backer1(0,0);  }
            break;
        // Runs once after the hatch animation: clears the egg flag, returns to scene 0, marks the
        // pet for saving and loads the normal sprites.
        case -98:
                                    // hatched: back to the main scene
                                    ExAnimtager=5;
                                    pmatrix1.clearLayers();
                                    mainChg1=0;
                                    old_mainChg1=0;
                                    is_ntouched=0;
                                    PAnimtager=0;
                                    pet.isEggBorns=false;
                                    backer1(0,0);
                                    pet.tryToSave=true;
                                    spriteLoads();
            break;
        // Gender carousel: buttons 1 and 2 move the selection and go to -92 to slide, 3 stores the
        // selection as pet.gender, 4 goes back to the egg menu without storing.
        case -93:    
                                    if(is_ntouched==1){
                                    
                                    old_mainChg1=mainChg1;
                                    mainChg1--;
                                    is_ntouched=0;
                                    ExAnimtager=5;
                                    PAnimtager=0;
                                    nScene=-92;
                                    }
                                    if(is_ntouched==2){
                                    old_mainChg1=mainChg1;
                                    mainChg1++;
                                    is_ntouched=0;
                                    ExAnimtager=5;
                                    PAnimtager=0;
                                    nScene=-92;
                                    }
                                    if(is_ntouched==3){
                                    is_ntouched=0;
                                    ExAnimtager=5;
                                    PAnimtager=0;
                                    pet.gender=mainChg1;
                                    backer1(-90,0);

                                    }
                                    if(is_ntouched==4){
                                    backer1(-90,0);
                                    }

                                    if(ExAnimtager>120){ backer1(0,0);  }
            break;
        // Waits for mainChg1() to finish the slide (PAnimtager -1), then returns to the browsing
        // state.
        case -92:   
                                    if(PAnimtager==-1){
                                    PAnimtager=0;
                                    is_ntouched=0;
                                    nScene=-93;
                                    }
            break;
        // Egg menu with two items: confirming item 0 opens gender selection (-92), item 1 starts
        // hatching (-96).
        case -91:  
                                    if(is_ntouched==1){
                                    old_mainChg1=mainChg1;
                                    mainChg1--;
                                    is_ntouched=0;
                                    ExAnimtager=5;
                                    PAnimtager=0;
                                    nScene=-90;
                                    }
                                    if(is_ntouched==2){
                                    old_mainChg1=mainChg1;
                                    mainChg1++;
                                    is_ntouched=0;
                                    ExAnimtager=5;
                                    PAnimtager=0;
                                    nScene=-90;
                                    }
                                    if(is_ntouched==3){
                                    ExAnimtager=5;
                                    pmatrix1.clearLayers();
                                    if(mainChg1==0){nScene=-92;}
                                    if(mainChg1==1){nScene=-96;}
                                    mainChg1=0;
                                    old_mainChg1=0;
                                    is_ntouched=0;
                                    PAnimtager=0;
                                    }
                                    if(is_ntouched==4){
                                    ExAnimtager=117;
                                    is_ntouched=0;
                                    }
                                    if(ExAnimtager>120){ backer1(0,0);  }

            break;
        case -90: 
                                    if(PAnimtager==-1){
                                    PAnimtager=0;
                                    is_ntouched=0;
                                    nScene=-91;
                                    }
            break;
        // Records the hatch start time so MScene_002(2) in scene -97 can time its frames and
        // switch to -98 after 4000 ms.
        case -96: 

                                    MScene_savedtime=mngm.ExDate.getTime();

                                    nScene=-97;
            break;

	// Resets the idle scene; MScene_scena -1 picks a new animation and MScene_savedframe -1 forces
	// layer 0 to be redrawn on the next frame.
	case 0: 
                                    pmatrix1.clearEXPattern();
									pmatrix1.bkp_minutes=-1;
									ExAnimtager=0;
									MScene_scena=-1;
									MScene_savedframe=-1;
                                    is_ntouched=0;

                                    nScene=1;
			break;
		// Button 3 on the idle scene opens the menu through scene 10, which resets the overlay
		// counter before scene 11 plays it.
		case 1: 
									if(is_ntouched==3){
                                    nScene=10;
                                    is_ntouched=0;
                                    }
			break;
		case 10: 
                                    
                                    ExAnimtager=0;
			nScene=11;
			break;
        // menuShows1() opens the overlay for frames 0-4; without a button 4 press the menu closes
        // itself once the counter passes 25.
        case 11:  
									if(ExAnimtager>25){nScene=0;}
                                    if(is_ntouched==4){
									ExAnimtager=0;
                                    nScene=12;
                                    is_ntouched=0;
                                    }
            break;
        case 12:
                                    ExAnimtager=0;
                                    nScene=13;
            break;

        // Button animation scene: it closes after 24 frames, and button 3 opens the main carousel
        // (15), or the revive menu when sleeping, or the egg menu when unhatched; the break skips
        // the egg test for a sleeping pet.
        case 13:
									if(ExAnimtager>24){ nScene=0; }
									if(is_ntouched==3){
                                    nScene=15;
                                    is_ntouched=0;
                                    ExAnimtager=0;
									PAnimtager=0;
                                    pmatrix1.clearLayers();
									if(pet.isForsleep){           //checkpet
                                    nScene=-100;
									break;
									}
									if(pet.isEggBorns){           //checkpet
                                    nScene=-90;
									}

                                    }
            break;
        // Main menu carousel of eight items (mode 0, indexes 0-7); button 3 checks sleep
        // permission in scene 16, and 4 starts the closing overlay.
        case 14:
                                    if(is_ntouched==1){
                                    old_mainChg1=mainChg1;
                                    mainChg1--;
                                    is_ntouched=0;
                                    ExAnimtager=5;
                                    PAnimtager=0;
                                    nScene=15;
                                    }
                                    if(is_ntouched==2){
                                    old_mainChg1=mainChg1;
                                    mainChg1++;
                                    is_ntouched=0;
                                    ExAnimtager=5;
                                    PAnimtager=0;
                                    nScene=15;
                                    }
                                    if(is_ntouched==3){  //checkpet
                                    is_ntouched=0;
                                    PAnimtager=0;
                                    nScene=16;
                                    }
                                    if(is_ntouched==4){
                                    ExAnimtager=117;
                                    is_ntouched=0;
                                    }
                                    if(ExAnimtager>120){  backer1(0,0); }
            break;
        case 15:
									if(PAnimtager==-1){
                                    PAnimtager=0;
                                    is_ntouched=0;
                                    nScene=14;
									}
            break;
        case 16:
									// Permitted items jump to the item's sliding scene: mainChg1 0
									// gives 21 (stats), 1 gives 31 (food), 2 gives 41 (play), 3
									// gives 51, 4 gives 61, 5 gives 71, 6 gives 81 and 7 gives 91;
									// a refusal plays petNo1() in scene 17.
									if(onSleeps1()){
                                    ExAnimtager=5;
                                    PAnimtager=0;

                                    pmatrix1.clearLayers();
                                    nScene=(short)(mainChg1*10+21);
                                    mainChg1=0;
                                    old_mainChg1=0;
                                    }else{
                                    nScene=17;
                                    }
            break;
        case 17:
									// After 30 frames of refusal the main menu returns with the
									// same item selected.
									PAnimtager++;
									if(PAnimtager>30){
                                    backer1(15,mainChg1);
                                    }
            break;
        // Stats browsing; button 4 returns to the main menu with item 0 (stats) selected.
        case 20:
                                    if(is_ntouched==1){
                                    old_mainChg1=mainChg1;
                                    mainChg1--;
                                    is_ntouched=0;
                                    ExAnimtager=5;
                                    PAnimtager=0;
                                    nScene=21;
                                    }
                                    if(is_ntouched==2){
                                    old_mainChg1=mainChg1;
                                    mainChg1++;
                                    is_ntouched=0;
                                    ExAnimtager=5;
                                    PAnimtager=0;
                                    nScene=21;
                                    }
                                    if(is_ntouched==4){
                                    backer1(15,0);
                                    }
                                    if(ExAnimtager>120){  backer1(0,0); }
            break;
        case 21:
									if(PAnimtager==-1){
                                    PAnimtager=0;
                                    is_ntouched=0;
                                    nScene=20;
									}
            break;
        // Food carousel; confirming asks pet.do_eat() with the selected food and plays the eating
        // scene (32) or the refusal (35).
        case 30:
                                    if(is_ntouched==1){
                                    old_mainChg1=mainChg1;
                                    mainChg1--;
                                    is_ntouched=0;
                                    ExAnimtager=5;
                                    PAnimtager=0;
                                    nScene=31;
                                    }
                                    if(is_ntouched==2){
                                    old_mainChg1=mainChg1;
                                    mainChg1++;
                                    is_ntouched=0;
                                    ExAnimtager=5;
                                    PAnimtager=0;
                                    nScene=31;
                                    }
                                    if(is_ntouched==3){
                                    is_ntouched=0;
                                    ExAnimtager=5;
                                    PAnimtager=0;
                                    if(pet.do_eat(mainChg1)){nScene=32;}else{ nScene=35; }
                                    }
                                    if(is_ntouched==4){
                                    backer1(15,1);
                                    }
                                    if(ExAnimtager>120){  backer1(0,0); }
            break;
        case 31:
									if(PAnimtager==-1){
                                    PAnimtager=0;
                                    is_ntouched=0;
                                    nScene=30;
									}
                                    break;
        case 32:
									// petEat1() advances PAnimtager; after 35 frames the food
									// carousel returns at its first item.
									if(PAnimtager>35){
                                    pmatrix1.clearLayers();
                                    ExAnimtager=0;
                                    nScene=31;
                                    is_ntouched=0;
                                    PAnimtager=0;
									}
            break;
        case 35:
									PAnimtager++;
									if(PAnimtager>30){
                                    backer1(15,1);
                                    }
            break;
        // Play carousel; confirming asks pet.do_play() and starts the selected game (42) or the
        // refusal (45).
        case 40:
                                    if(is_ntouched==1){
                                    old_mainChg1=mainChg1;
                                    mainChg1--;
                                    is_ntouched=0;
                                    ExAnimtager=5;
                                    PAnimtager=0;
                                    nScene=41;
                                    }
                                    if(is_ntouched==2){
                                    old_mainChg1=mainChg1;
                                    mainChg1++;
                                    is_ntouched=0;
                                    ExAnimtager=5;
                                    PAnimtager=0;
                                    nScene=41;
                                    }
                                    if(is_ntouched==3){

                                    is_ntouched=0;
                                    ExAnimtager=5;
                                    PAnimtager=0;
                                    if(pet.do_play()){nScene=42;}else{ nScene=45; }
                                    }
                                    if(is_ntouched==4){
                                    backer1(15,2);
                                    }
                                    if(ExAnimtager>120){  backer1(0,0); }
            break;
        case 41:
									if(PAnimtager==-1){
                                    PAnimtager=0;
                                    is_ntouched=0;
                                    nScene=40;
									}

            break;
        // Runs the game each frame. Results 1 or 2 reset the overlay counter so the screen does
        // not time out while playing. Negative results end the game: -11 is a loss, the others a
        // win with a happiness bonus, and the score rises only when happiness was below the
        // threshold first; e.g. -20 with happy 20 adds 2 to score and 25 to happiness.
        case 42:
        {
                    byte gameResult;
                    gameResult=petGame1(mainChg1);

                                    // Button 4 abandons the game; petgame is cleared so the next
                                    // game is constructed fresh by petGame1().
                                    if(is_ntouched==4){
                                    pmatrix1.clearLayers();
                                    ExAnimtager=0;
									petgame=null;
									nScene=41;

                                    }
                                    if(gameResult==1|gameResult==2){
                                    ExAnimtager=5;
                                    }
                                    if(gameResult==-10){
                                    nScene=43;
                                    if(pet.happy<45){pet.inc_score();}
                                    pet.add_happy(10);
                                    }
                                    if(gameResult==-11){
                                    nScene=45;
                                    pet.add_happy(-2);
                                    }
                                    if(gameResult==-20){
                                    nScene=43;
                                    if(pet.happy<25){pet.add_score(2);}
                                    pet.add_happy(25);
                                    }
                                    if(gameResult==-21){
                                    nScene=43;
                                    if(pet.happy<45){pet.add_score(5);}
                                    pet.add_happy(60);
                                    }
                                    if(gameResult==-30){
                                    nScene=43;
                                    if(pet.happy<50){pet.inc_score();}
                                    pet.add_happy(5);
                                    }
                                    if(gameResult==-31){
                                    nScene=43;
                                    if(pet.happy<40){pet.inc_score();}
                                    pet.add_happy(15);
                                    }
                                    if(gameResult==-32){
                                    nScene=43;
                                    if(pet.happy<40){pet.inc_score();}
                                    pet.add_happy(20);
                                    }
                                    if(gameResult==-33){
                                    nScene=43;
                                    if(pet.happy<35){pet.inc_score();}
                                    pet.add_happy(30);
                                    }

                                    if(ExAnimtager>120){
									petgame=null;
									backer1(0,0);
									}
                                    // Cleared after loop() has seen it, so each released touch
                                    // reaches the game exactly once.
                                    is_ntouched=0;
            break;
        }
        case 43:
                                    PAnimtager++;
                                    if(PAnimtager>30){
									petgame=null;
                                    nScene=46;
									}
            break;
        case 45:
                                    PAnimtager++;
                                    if(PAnimtager>30){
									petgame=null;
                                    nScene=46;
									}
            break;
        // Every finished game, won or lost, lowers sleeps by 2 and wash by 5, then returns to the
        // main menu at item 2.
        case 46:

                    pet.add_sleeps(-2);
                    pet.add_wash(-5);
                    // back to the menu
									backer1(15,2);
            break;
        // do_sick() decides between the 60-frame treatment animation (52) and the refusal (55);
        // the refusal returns to scene 0 rather than the menu.
        case 51:
                                    if(pet.do_sick(mngm.ExDate)){
                                    nScene=52;
									PAnimtager=0;

									}else{
                                    nScene=55;
                                    }
			break;
        case 52:
                                    PAnimtager++;
                                    if(PAnimtager>60){
									backer1(15,3);
									}

            break;
        case 55:
                                    PAnimtager++;
                                    if(PAnimtager>30){
									backer1(0,0);
									}
            break;
        // Same shape as the doctor flow: do_study() picks the study animation (62) or the refusal
        // (65).
        case 61:
                                    if(pet.do_study()){
                                    nScene=62;
									PAnimtager=0;
									}else{
                                    nScene=65;
                                    }                
            break;
        case 62:
                                    PAnimtager++;
                                    if(PAnimtager>60){
									backer1(15,4);
									}

            break;
        case 65:
                                    PAnimtager++;
                                    if(PAnimtager>30){
									backer1(0,0);
									}
            break;
        // Cleaning plays 28 frames, then lowers fical by 20 and returns to menu item 5; backer1()
        // only resets fields, so the order does not matter.
        case 70:
                                    PAnimtager++;
                                    if(PAnimtager>28){
									backer1(15,5);
									pet.add_fical(-20);
									}
            break;
        case 71:
									PAnimtager=0;
                                    is_ntouched=0;
									// Cleaning happens only when fical is at least 10; the score
									// bonus depends on wash being below 40.
									if(pet.fical>9){ nScene=70; if(pet.wash<40){pet.inc_score();} }else{ nScene=75; }
            break;
        case 75:
                                    PAnimtager++;
                                    if(PAnimtager>30){
                                    backer1(15,5);
									}
            break;
        // After 60 frames wash rises by 50; the score bonus of 5 is checked before that addition,
        // against the old wash value.
        case 80:
                                    PAnimtager++;
                                    if(PAnimtager>60){
									backer1(15,6);
									if(pet.wash<40){pet.add_score(5);}
                                    pet.add_wash(50);
									}
            break;
        // Resets the counter so the wash animation starts from frame 0.
        case 81:
									PAnimtager=0;
                                    is_ntouched=0;
									nScene=80;
									break;
        case 85:
                                    PAnimtager++;
                                    if(PAnimtager>30){
                                    backer1(15,6);
									}

            break;
        case 91:
            // With the light on, switching it is allowed only at night (hour below 9 or above 19),
            // otherwise scene 95 shows a refusal; with the light off it is always switched back.
            if(!pet.isLightOff){
            if((render.DHours<9)|(render.DHours>19)){
                pet.switch_light(true);
                backer1(0,0);
            }else{
                nScene=95;
            }
            }else{
                pet.switch_light(false);
                backer1(0,0);
            }
            break;
        case 95:
                                    PAnimtager++;
                                    if(PAnimtager>30){backer1(0,0);}
            break;
        default:
            break;
        }
    }
    // -----------------------------------------------
    private void backer1(int goToScene,int changerPos){
		nScene=(short)goToScene;
        is_ntouched=0;
        ExAnimtager=0;
		PAnimtager=0;
        mainChg1=(byte)changerPos;
        old_mainChg1=(byte)changerPos;
		pmatrix1.clearLayers();
	}
    // -----------------------------------------------
    // default MainScreenStuff
    private void MScene_show(){
        // checks
        if(pet.rips1()){
        spriteLoads();
        }else if(pet.isForsleep){
        MScene_scena=-1;
        MScene_002((byte)0);
        }else if(pet.isEggBorns){
        MScene_scena=-1;
        MScene_002((byte)1);
        }else{
        MScene_001();
        }
    }
    /**
     * Normal idle animation, timed by wall-clock milliseconds since MScene_savedtime rather than
     * by frames.
     */
    private void MScene_001(){
        long world_tgr1=mngm.ExDate.getTime()-MScene_savedtime;

        byte drawframe1=0,petPosY=7,petPosX=4;
        switch(MScene_scena){
            // Picks one of seven animations at random, so the walk (4-6) has 3 in 7 odds;
            // discipline need and then sleep override it, and the frame returns without drawing.
            case -1:
    MScene_scena=(byte)new Random().nextInt(7);
    if(pet.needDiscipline){ MScene_scena=90; }
    if(pet.do_sleep(mngm.ExDate)){ MScene_scena=101; }
    MScene_savedtime=mngm.ExDate.getTime();
    return;
            case 100:
                // Reaction set by petLiker1(): frame 1 for 1200 ms, then frame 0 until 2000 ms
                // ends it.
                if( world_tgr1<1200 ){drawframe1=1;}
                if( world_tgr1>2000 ){MScene_scena=-1;}
                break;
            case 101:
                // Sleep shows frame 12 for a second, then 13, and repeats every 2000 ms through a
                // new choice, which do_sleep() keeps at 101.
                if( world_tgr1<1000 ){drawframe1=12;}
                if( world_tgr1>=1000 ){drawframe1=13;}
                if( world_tgr1>=2000 ){MScene_scena=-1;}
                break;
            case 0:
                // Two short blinks to frame 1, at 2500-2700 ms and 2900-3100 ms, with the
                // animation ending after 4000 ms.
                if( (world_tgr1<3100 & world_tgr1>2900)|(world_tgr1>2500 & world_tgr1<2700)){drawframe1=1;}
                if( world_tgr1>4000 ){MScene_scena=-1;}
                break;
            case 1:
                if( (world_tgr1<4000 & world_tgr1>3500) ){drawframe1=1;}
                if( world_tgr1>5000 ){MScene_scena=-1;}
                break;
            case 2:
                if( (world_tgr1<3800 & world_tgr1>3600)|(world_tgr1>2000 & world_tgr1<2200)|(world_tgr1<3000 & world_tgr1>2800)){drawframe1=2;}
                if( (world_tgr1<4200 & world_tgr1>4000)|(world_tgr1>2400 & world_tgr1<2600)|(world_tgr1<3400 & world_tgr1>3200)){drawframe1=3;}
                if( world_tgr1>5000 ){MScene_scena=-1;}
                break;
            case 3:
                if( (world_tgr1<5500 & world_tgr1>5000)|(world_tgr1>3000 & world_tgr1<3500) ){drawframe1=2;}
                if( (world_tgr1<6500 & world_tgr1>6000)|(world_tgr1>4000 & world_tgr1<4500) ){drawframe1=3;}
                if( world_tgr1>10000 ){MScene_scena=-1;}
                break;
            case 4:case 5:case 6:
                //walker1
                if( (world_tgr1<=200 ) & (world_tgr1>0) ){drawframe1=4;}
                if( (world_tgr1<=400 ) & (world_tgr1>200) ){drawframe1=5;petPosX=5;  }
                if( (world_tgr1<=600 ) & (world_tgr1>400) ){drawframe1=6;petPosX=6;  }
                if( (world_tgr1<=800 ) & (world_tgr1>600) ){drawframe1=5;petPosX=7;  }
                if( (world_tgr1<=1000 ) & (world_tgr1>800) ){drawframe1=4;petPosX=8;  }
                if( (world_tgr1<=1200 ) & (world_tgr1>1000) ){drawframe1=5;petPosX=9;  }
                if( (world_tgr1<=1400 ) & (world_tgr1>1200) ){drawframe1=8;petPosX=8;  }
                if( (world_tgr1<=1600 ) & (world_tgr1>1400) ){drawframe1=7;petPosX=7;  }
                if( (world_tgr1<=1800 ) & (world_tgr1>1600) ){drawframe1=9;petPosX=6;  }
                if( (world_tgr1<=2000 ) & (world_tgr1>1800) ){drawframe1=7;petPosX=5;  }
                if( (world_tgr1<=2200 ) & (world_tgr1>2000) ){drawframe1=8;petPosX=4;  }
                if( (world_tgr1<=2400 ) & (world_tgr1>2200) ){drawframe1=7;petPosX=3;  }
                if( (world_tgr1<=2600 ) & (world_tgr1>2400) ){drawframe1=9;petPosX=2;  }
                if( (world_tgr1<=2800 ) & (world_tgr1>2600) ){drawframe1=7;petPosX=1;  }
                if( (world_tgr1<=3000 ) & (world_tgr1>2800) ){drawframe1=8;petPosX=0;  }
                if( (world_tgr1<=3200 ) & (world_tgr1>3000) ){drawframe1=7;petPosX=-1;  }
                if( (world_tgr1<=3400 ) & (world_tgr1>3200) ){drawframe1=4;petPosX=0;  }
                if( (world_tgr1<=3600 ) & (world_tgr1>3400) ){drawframe1=5;petPosX=1;  }
                if( (world_tgr1<=3800 ) & (world_tgr1>3600) ){drawframe1=6;petPosX=2;  }
                if( (world_tgr1<=4000 ) & (world_tgr1>3800) ){drawframe1=5;petPosX=3;  }
                if( (world_tgr1<=4200 ) & (world_tgr1>4000) ){drawframe1=4;petPosX=4;  }
                if( world_tgr1>=5000 ){MScene_scena=-1;}
                break;

            case 90:
                //walker2
                if( (world_tgr1<=50 ) & (world_tgr1>0) ){drawframe1=4;}
                if( (world_tgr1<=100 ) & (world_tgr1>50) ){drawframe1=5;petPosX=5;  }
                if( (world_tgr1<=150 ) & (world_tgr1>100) ){drawframe1=6;petPosX=6;  }
                if( (world_tgr1<=200 ) & (world_tgr1>150) ){drawframe1=5;petPosX=7;  }
                if( (world_tgr1<=250 ) & (world_tgr1>200) ){drawframe1=4;petPosX=8;  }
                if( (world_tgr1<=300 ) & (world_tgr1>250) ){drawframe1=5;petPosX=9;  }
                if( (world_tgr1<=350 ) & (world_tgr1>300) ){drawframe1=8;petPosX=8;  }
                if( (world_tgr1<=400 ) & (world_tgr1>350) ){drawframe1=7;petPosX=7;  }
                if( (world_tgr1<=450 ) & (world_tgr1>400) ){drawframe1=9;petPosX=6;  }
                if( (world_tgr1<=500 ) & (world_tgr1>450) ){drawframe1=7;petPosX=5;  }
                if( (world_tgr1<=550 ) & (world_tgr1>500) ){drawframe1=8;petPosX=4;  }
                if( (world_tgr1<=600 ) & (world_tgr1>550) ){drawframe1=7;petPosX=3;  }
                if( (world_tgr1<=650 ) & (world_tgr1>600) ){drawframe1=9;petPosX=2;  }
                if( (world_tgr1<=700 ) & (world_tgr1>650) ){drawframe1=7;petPosX=1;  }
                if( (world_tgr1<=750 ) & (world_tgr1>700) ){drawframe1=8;petPosX=0;  }
                if( (world_tgr1<=800 ) & (world_tgr1>750) ){drawframe1=7;petPosX=-1;  }
                if( (world_tgr1<=850 ) & (world_tgr1>800) ){drawframe1=4;petPosX=0;  }
                if( (world_tgr1<=900 ) & (world_tgr1>850) ){drawframe1=5;petPosX=1;  }
                if( (world_tgr1<=950 ) & (world_tgr1>900) ){drawframe1=6;petPosX=2;  }
                if( (world_tgr1<=1000 ) & (world_tgr1>950) ){drawframe1=5;petPosX=3;  }
                if( (world_tgr1<=1050 ) & (world_tgr1>1000) ){drawframe1=4;petPosX=4;  }
                if( world_tgr1>=1200 ){MScene_scena=-1;}
                break;
            default:
                break;
            }
        // status signs
            ficas();
            washes(petPosX);
            sicks();
            discipliner();
        // Counter cycles 0..30; the sign methods switch their frames at 0, 10 and 20.
        PAnimtager++;
        if(PAnimtager>30){
            PAnimtager=0;
            }

        // Layer 0 is rebuilt only on a frame change, which also picks up a new position or the
        // moon when the light is off.
        if(MScene_savedframe!=drawframe1 ){
            pmatrix1.clearLayer(0);
            MScene_savedframe=drawframe1;
        if(pet.isLightOff){
            pmatrix1.addPatternToLayer(0,new PresetPatterns().Moon1[0],9,14,0);
        }
            pmatrix1.addSpriteToLayer(0,sprite_pet,drawframe1, petPosX, petPosY);

        }
    }
    /**
     * Egg-stage animations: 0 is the sleeping bob, 1 the egg wobble, 2 the hatch; 0 and 1 loop by
     * resetting the start time, while 2 ends at 4000 ms by switching to -98.
     */
    private void MScene_002(byte scenas1){
        long world_tgr1=mngm.ExDate.getTime()-MScene_savedtime;

        byte drawframe1=0,petPosY=7,petPosX=4;
        switch(scenas1){
            case 0:
                petPosX=0;
                if( world_tgr1<500 ){drawframe1=0;petPosY=7;}
                if( (world_tgr1<1000 & world_tgr1>=500) ){drawframe1=1;petPosY=8;}
                if( (world_tgr1<1500 & world_tgr1>=1000) ){drawframe1=0;petPosY=7;}
                if( world_tgr1>=1500 ){drawframe1=2;petPosY=6;}
                if( world_tgr1>=2000 ){MScene_savedtime=mngm.ExDate.getTime();}
                break;
            case 1:
                petPosX=4;
                if( world_tgr1<500 ){drawframe1=0;petPosY=7;}
                if( (world_tgr1<1000 & world_tgr1>=500) ){drawframe1=1;petPosY=8;}
                if( world_tgr1>=1000 ){MScene_savedtime=mngm.ExDate.getTime();}
                break;
            case 2:
                petPosX=4;

                if( world_tgr1<100 ){drawframe1=4;petPosY=7;}

                if( world_tgr1<1000 ){drawframe1=1;petPosY=7;}
                if( (world_tgr1<2000 & world_tgr1>=1000) ){drawframe1=0;petPosY=8;}
                if( (world_tgr1<3000 & world_tgr1>=2000) ){drawframe1=2;petPosY=8;}
                if( (world_tgr1<4000 & world_tgr1>=3000) ){drawframe1=3;petPosY=8;}

                // Reaching 4000 ms hands over to scene -98, which clears the egg state and loads
                // the normal sprites.
                if( world_tgr1>=4000 ){drawframe1=3;MScene_savedtime=mngm.ExDate.getTime();nScene=-98;}

                break;
            default:
                break;
        }


        if(MScene_savedframe!=drawframe1 ){
            pmatrix1.clearLayer(0);
            MScene_savedframe=drawframe1;
            pmatrix1.addSpriteToLayer(0,sprite_pet,drawframe1, petPosX, petPosY);
        }
    }

    /**
     * Draws the clock overlay when enabled; the recolour to clockColor runs only when clocks_001()
     * returns true.
     */
    public void clocks(){
        // clocks
        if(ShowClock){
                if(pmatrix1.clocks_001(mngm.ExDate.getHours(),mngm.ExDate.getMinutes())){
                    pmatrix1.ReColor(pmatrix1.EXPattern,new byte[]{1},new byte[]{clockColor});
                }
				render.DRAW_EXpattern(pmatrix1.EXPattern);
        }
    }


    /**
     * Opens the menu overlay with frames 4 down to 0 over counts 0-4 and closes it with frames 1-4
     * over counts 22-25; counts in between draw whatever EXPattern already holds.
     */
    public void menuShows1(){
		switch(ExAnimtager){
		case 0: case 25:
				pmatrix1.EXPattern=new PresetPatterns().menu001pat[4];
				break;
		case 1: case 24:
				pmatrix1.EXPattern=new PresetPatterns().menu001pat[3];
				break;
		case 2: case 23:
				pmatrix1.EXPattern=new PresetPatterns().menu001pat[2];
				break;
		case 3: case 22:
				pmatrix1.EXPattern=new PresetPatterns().menu001pat[1];
				break;
		case 4:
				pmatrix1.EXPattern=new PresetPatterns().menu001pat[0];
				break;
        }

   			if(ThemeColor!=0){
                    pmatrix1.ReColor(pmatrix1.EXPattern,new byte[]{2},new byte[]{4});
    		}
   		render.DRAW_EXpattern(pmatrix1.EXPattern);
		ExAnimtager++;
    }
    /**
     * Cycles the three button frames every two counts through 0-22, so each frame shows four
     * times; odd counts leave the layer as it is.
     */
    public void menuShows2(){
		switch(ExAnimtager){
		case 0: case 6: case 12: case 18:
				pmatrix1.clearLayers();
				pmatrix1.layer[0].pattern=sprite_Buttons.frame[0].pattern;
				break;
		case 2: case 8: case 14: case 20:
				pmatrix1.clearLayers();
				pmatrix1.layer[0].pattern=sprite_Buttons.frame[1].pattern;
				break;
		case 4: case 10: case 16: case 22:
				pmatrix1.clearLayers();
				pmatrix1.layer[0].pattern=sprite_Buttons.frame[2].pattern;
				break;
        }
		ExAnimtager++;
    }
    /**
     * Redrawn each frame; the counter lets scene -100 time its closing overlay after button 4.
     */
    public void menuRevive1(){
		pmatrix1.clearLayers();
        pmatrix1.addSpriteToLayer(0,sprite_Buttons,3, 0, 7);

		ExAnimtager++;
    }
    /**
     * Same open/close scheme as menuShows1(), with opening at counts 0-4 and closing at 117-120;
     * scene handlers start the close by setting the counter to 117 and leave once it passes 120.
     */
    public void backShows1(){
		switch(ExAnimtager){
		case 0: case 120:
				pmatrix1.EXPattern=new PresetPatterns().back001pat[4];
                pmatrix1.ReColor(pmatrix1.EXPattern,new byte[]{5},new byte[]{12});
				break;
		case 1: case 119:
				pmatrix1.EXPattern=new PresetPatterns().back001pat[3];
                pmatrix1.ReColor(pmatrix1.EXPattern,new byte[]{5},new byte[]{12});
				break;
		case 2: case 118:
				pmatrix1.EXPattern=new PresetPatterns().back001pat[2];
                pmatrix1.ReColor(pmatrix1.EXPattern,new byte[]{5},new byte[]{12});
				break;
		case 3: case 117:
				pmatrix1.EXPattern=new PresetPatterns().back001pat[1];
                pmatrix1.ReColor(pmatrix1.EXPattern,new byte[]{5},new byte[]{12});
				break;
		case 4:
				pmatrix1.EXPattern=new PresetPatterns().back001pat[0];
                pmatrix1.ReColor(pmatrix1.EXPattern,new byte[]{5},new byte[]{12});
				break;
        }
   			if(ThemeColor!=0){
                    pmatrix1.ReColor(pmatrix1.EXPattern,new byte[]{2},new byte[]{4});
    		}
   		render.DRAW_EXpattern(pmatrix1.EXPattern);
		ExAnimtager++;
    }
	/**
	 * While the pet sleeps only main-menu items 0, 5 and 7 are allowed, which scene 16 maps to
	 * stats, cleaning and the light.
	 */
	private boolean onSleeps1(){
	boolean allowed=true;
    if(pet.isSleeps){
    allowed=false;
    if(mainChg1==0|mainChg1==5|mainChg1==7){allowed=true;}
    }
    return allowed;
	}
    /**
     * Draws one frame of a sliding carousel. The mode chooses the icon set, item count and
     * position, and -9 and -8 map to sets 0 and 1 with two items. The selection wraps: -1 becomes
     * the last index, and past the last it becomes 0.
     */
    public void mainChg1(byte mode1){
		byte numChgs1=0,xpos=0,ypos=0;
        // user-defined to change mainChg1
        switch(mode1){
    case -9:
            numChgs1=1;xpos=4;ypos=4; mode1=0;break;
    case -8:
            numChgs1=1;xpos=4;ypos=4; mode1=1;break;
    case 0:
            numChgs1=7;xpos=4;ypos=4;   break;
    case 1:
            numChgs1=6;xpos=0;ypos=0;   break;
    case 2:
            numChgs1=2;xpos=4;ypos=4;   break;
    case 3:
            numChgs1=2;xpos=4;ypos=4;   break;
        }

        if(mainChg1<0){ mainChg1=numChgs1; }
        if(mainChg1>numChgs1){ mainChg1=0; }

       
        
        // PAnimtager advances 4 per call, so a slide takes six frames (4, 8 ... 24) before the
        // call that sets -1 and lets the sliding scene settle.
        if(PAnimtager<24){
			PAnimtager=(byte)(PAnimtager+4);

			pmatrix1.clearLayer(1);
			pmatrix1.addPatternToLayer(0,new PresetPatterns().mmenu1_arrowspat[0],24,0,9);

            
            if(ThemeColor!=0){
                pmatrix1.ReColor(pmatrix1.layer[0].pattern,new byte[]{2, 11},new byte[]{4, 12});
            }
        
			// Higher index: the new icon enters from the right; e.g. old 2, new 3, PAnimtager 8,
			// xpos 4 puts the new icon at x 20 and the old one at -4. Wrapping from 0 to the last
			// counts as a move left and enters from the left.
			if(old_mainChg1<mainChg1){

                if(old_mainChg1==0&mainChg1==numChgs1){
					pmatrix1.addSpriteToLayer(1,sprite_Icons[mode1],mainChg1, (byte)(xpos-24+PAnimtager), ypos);
					pmatrix1.addSpriteToLayer(1,sprite_Icons[mode1],old_mainChg1, (byte)(xpos+PAnimtager), ypos);
                }else{
					pmatrix1.addSpriteToLayer(1,sprite_Icons[mode1],mainChg1, (byte)(xpos+24-PAnimtager), ypos);
					pmatrix1.addSpriteToLayer(1,sprite_Icons[mode1],old_mainChg1, (byte)(xpos-PAnimtager), ypos);
                				}
					}
			// Mirror of the case above, with a wrap from the last item to 0 treated as a move
			// right.
			if(old_mainChg1>mainChg1){
                if(old_mainChg1==numChgs1&mainChg1==0){
					pmatrix1.addSpriteToLayer(1,sprite_Icons[mode1],mainChg1, (byte)(xpos+24-PAnimtager), ypos);
					pmatrix1.addSpriteToLayer(1,sprite_Icons[mode1],old_mainChg1, (byte)(xpos-PAnimtager), ypos);
            }else{
					pmatrix1.addSpriteToLayer(1,sprite_Icons[mode1],mainChg1, (byte)(xpos-24+PAnimtager), ypos);
					pmatrix1.addSpriteToLayer(1,sprite_Icons[mode1],old_mainChg1, (byte)(xpos+PAnimtager), ypos);
                    		}
 					}
			if(old_mainChg1==mainChg1){
					pmatrix1.addSpriteToLayer(1,sprite_Icons[mode1],mainChg1,xpos,ypos);
                    
					
					}
			}else{
			// -1 is the signal the odd sliding scenes wait for before switching to their browsing
			// scene.
			PAnimtager=-1;
			}
    }
    /**
     * Draws the value for the stats item: items 2-5 show a gauge chosen by value/10 (food 73 picks
     * pattern 7, sleeps above 50 pick 5), items 0, 1 and 6 show age, weight or score as text,
     * sliding in step with the icon.
     */
    public void petStats1(){
		//defined: icons and pet[] and mainChg1
        short params1=0;
        if( (mainChg1==2) | (mainChg1==3) | (mainChg1==4) | (mainChg1==5) ){
            if(mainChg1==2){params1=(short)(pet.food*0.1);}
            if(mainChg1==3){params1=(short)(pet.happy*0.1);}
            if(mainChg1==4){params1=(short)(pet.discipline*0.1);}
            if(mainChg1==5){
            if(pet.sleeps>50){params1=5;}else{params1=(short)(pet.sleeps*0.1);}
            }
            if(params1<0){params1=0;}
        if(old_mainChg1<mainChg1){
       			pmatrix1.addPatternToLayer(1,(new PresetPatterns().dgrs1pat[params1]),19,(byte)(26-PAnimtager),17);
                }
        if(old_mainChg1>mainChg1){
       			pmatrix1.addPatternToLayer(1,(new PresetPatterns().dgrs1pat[params1]),19,(byte)(-22+PAnimtager),17);
                    }
        if(old_mainChg1==mainChg1){
       			pmatrix1.addPatternToLayer(1,(new PresetPatterns().dgrs1pat[params1]),19,2,17);
                    }

        }

        if( (mainChg1==0) | (mainChg1==1) | (mainChg1==6) ){
            
            if(mainChg1==0){params1=pet.age;}
            if(mainChg1==1){params1=pet.weight;}
            if(mainChg1==6){params1=pet.score;}
            
        if(old_mainChg1<mainChg1){
       			pmatrix1.addTextToLayer(1,String.valueOf(params1),(byte)(31-PAnimtager),12);
                }
        if(old_mainChg1>mainChg1){
       			pmatrix1.addTextToLayer(1,String.valueOf(params1),(byte)(-17+PAnimtager),12);
                }
		if(old_mainChg1==mainChg1){
       			pmatrix1.addTextToLayer(1,String.valueOf(params1),7,17);
            
					}
       			
                // recolor
       			if(ThemeColor==0){
                // Recolours the stat text to the same theme colour the stat icons were scanned
                // with.
                pmatrix1.ReColor(pmatrix1.layer[1].pattern,new byte[]{1},new byte[]{7});
        }else{
                pmatrix1.ReColor(pmatrix1.layer[1].pattern,new byte[]{1},new byte[]{8});
					}

            }
	}
	/**
	 * Eating animation: the pet walks in from x 20 to 8 while the food slides in, then the food
	 * advances two frames as it is eaten; between the listed counts the layers stay as last drawn.
	 */
	public void petEat1(){
        byte firstFrame=0;
        
        switch(mainChg1){
        case 0: firstFrame=0 ;break;
        case 1: firstFrame=3 ;break;
        case 2: firstFrame=6 ;break;
        }
		switch(PAnimtager){
		case 0:
        pmatrix1.clearLayers();
		pmatrix1.addSpriteToLayer(1,sprite_Actions[0],firstFrame, -4, 10 );
		pmatrix1.addSpriteToLayer(0,sprite_pet,9, 20, 4 );
				break;
		case 3:
        pmatrix1.clearLayer(0);
		pmatrix1.addSpriteToLayer(0,sprite_pet,8, 15, 4 );
				break;
		case 6:
        pmatrix1.clearLayers();
		pmatrix1.addSpriteToLayer(1,sprite_Actions[0],firstFrame, 0, 10 );
		pmatrix1.addSpriteToLayer(0,sprite_pet,7, 10, 4 );
				break;
		case 10:
        pmatrix1.clearLayers();
		pmatrix1.addSpriteToLayer(0,sprite_pet,10, 8, 4 );
		pmatrix1.addSpriteToLayer(1,sprite_Actions[0],firstFrame, 2, 10 );
				break;
		case 15:
        pmatrix1.clearLayers();
		pmatrix1.addSpriteToLayer(0,sprite_pet,11, 8, 4 );
		pmatrix1.addSpriteToLayer(1,sprite_Actions[0],firstFrame+1, 2, 10 );
				break;
		case 20:
        pmatrix1.clearLayers();
		pmatrix1.addSpriteToLayer(0,sprite_pet,10, 8, 4 );
		pmatrix1.addSpriteToLayer(1,sprite_Actions[0],firstFrame+1, 2, 10 );
				break;
		case 25:
        pmatrix1.clearLayers();
		pmatrix1.addSpriteToLayer(0,sprite_pet,11, 8, 4 );
		pmatrix1.addSpriteToLayer(1,sprite_Actions[0],firstFrame+2, 2, 10 );
				break;
        }
        PAnimtager ++;
	}
	/**
	 * Builds the game for the selected play item on the first call (0 or any unknown value gives
	 * PetGame1), runs one step with this frame's button and shows the game's pattern on layer 0.
	 */
	public byte petGame1(byte mode1){
	byte result;

	if(petgame==null){
	switch (mode1){
	case 0: default:
	petgame=new PetGame1();
	break;
	case 1:
	petgame=new PetGame2();
	break;
	case 2:
	petgame=new PetGame3();
	break;	
		}
	}
        result=petgame.loop(is_ntouched);

		// All layers are cleared each frame and refilled only when the game supplies a pattern.
		pmatrix1.clearLayers();
        byte[] patlayer=petgame.getPattern();

		if(patlayer!= null){
			pmatrix1.setLayer(0,patlayer);
        }

        return result;
	}
    /**
     * Places the cleaning effect at the spot of the highest fical threshold reached; e.g. fical 55
     * gives position (1, 4).
     */
    private void petClean1(){
        byte drbX1=0,drbY1=0;
        if(pet.fical>=10){ drbX1=1; drbY1=12; }
        if(pet.fical>=30){ drbX1=19; drbY1=6; }
        if(pet.fical>=50){ drbX1=1; drbY1=4; }
        if(pet.fical>=70){ drbX1=18; drbY1=11; }
        if(pet.fical>=90){ drbX1=2; drbY1=8; }
        switch(PAnimtager){
        case 0: case 10: case 20:
            pmatrix1.clearLayer(0);
            ficas();
            pmatrix1.addPatternToLayer(0,new PresetPatterns().cleans1[0],5,drbX1,drbY1);
            break;
        case 5: case 15: 
            pmatrix1.clearLayer(0);
            ficas();
            pmatrix1.addPatternToLayer(0,new PresetPatterns().cleans1[1],5,drbX1,drbY1);
        case 25: 
            pmatrix1.clearLayer(0);
            ficas();
            pmatrix1.addPatternToLayer(0,new PresetPatterns().cleans1[1],5,drbX1,drbY1);
            break;
        }
        
    }
    /**
     * Cycles the three study patterns every 5 frames over 0-55, with the pet drawn each time, and
     * ends on the pet alone at frame 60.
     */
    private void petStudy1(){
        switch(PAnimtager){
        case 0: case 15: case 30: case 45: 
        pmatrix1.clearLayer(0);
        pmatrix1.addPatternToLayer(0,new PresetPatterns().Studypet1[0],11,6,2);
        pmatrix1.addSpriteToLayer(0,sprite_pet,17, 4, 6);
            break;
        case 5: case 20: case 35: case 50: 
        pmatrix1.clearLayer(0);
        pmatrix1.addPatternToLayer(0,new PresetPatterns().Studypet1[1],11,6,2);
        pmatrix1.addSpriteToLayer(0,sprite_pet,17, 4, 6);
            break;
        case 10: case 25: case 40: case 55: 
        pmatrix1.clearLayer(0);
        pmatrix1.addPatternToLayer(0,new PresetPatterns().Studypet1[2],11,6,2);
        pmatrix1.addSpriteToLayer(0,sprite_pet,17, 4, 6);
            break;
        case 60: 
        pmatrix1.clearLayer(0);
        pmatrix1.addSpriteToLayer(0,sprite_pet,17, 4, 6);
            break;
        }
    }
    /**
     * Alternates wash frames 15 and 16 every 10 frames up to 60.
     */
    private void petWash1(){
        switch(PAnimtager){
        case 0: case 20: case 40:
        pmatrix1.clearLayer(0);
        pmatrix1.addSpriteToLayer(0,sprite_pet,15, 0, 0);
            break;
        case 10: case 30: case 50: 
        pmatrix1.clearLayer(0);
        pmatrix1.addSpriteToLayer(0,sprite_pet,16, 0, 0);
            break;
        case 60: 
        pmatrix1.clearLayer(0);
        pmatrix1.addSpriteToLayer(0,sprite_pet,16, 0, 0);
            break;
        }
    }
    /**
     * Doctor scene: pet and icon frames change at counts 0, 20 and 40.
     */
    private void petDoc1(){
        switch(PAnimtager){
        case 0: 
        pmatrix1.clearLayers();
        pmatrix1.addSpriteToLayer(0,sprite_pet,10, 1, 4);
        pmatrix1.addSpriteToLayer(1,sprite_Icons[4],0, 12, 6);
        break;
        case 20: 
        pmatrix1.clearLayers();
        pmatrix1.addSpriteToLayer(0,sprite_pet,14, 1, 4);
        pmatrix1.addSpriteToLayer(1,sprite_Icons[4],1, 12, 6);
            break;
        case 40: 
        pmatrix1.clearLayers();
        pmatrix1.addSpriteToLayer(0,sprite_pet,14, 1, 4);
        pmatrix1.addSpriteToLayer(1,sprite_Icons[4],2, 12, 6);
            break;
        }
        
    }
    /**
     * Draws one mark per fical threshold reached, so fical 55 gives three marks (for 10, 30 and
     * 50); redraws only at counts 0, 10 and 20, clearing layer 1 first.
     */
    private void ficas(){
        byte frame=0;
        if(PAnimtager==10){frame=1;}
        if(PAnimtager==20){frame=2;}
        // fical()
        if((PAnimtager==0)|(PAnimtager==10)|(PAnimtager==20)){

        pmatrix1.clearLayer(1);

        if(pet.fical>=90){ pmatrix1.addPatternToLayer(1,new PresetPatterns().ficas1[frame],5,2,14 ); }
        if(pet.fical>=10){ pmatrix1.addPatternToLayer(1,new PresetPatterns().ficas1[frame],5,1,18 ); }
        if(pet.fical>=50){ pmatrix1.addPatternToLayer(1,new PresetPatterns().ficas1[frame],5,1,10 ); }
        if(pet.fical>=70){ pmatrix1.addPatternToLayer(1,new PresetPatterns().ficas1[frame],5,18,17 ); }
        if(pet.fical>=30){ pmatrix1.addPatternToLayer(1,new PresetPatterns().ficas1[frame],5,19,12 ); }
        }
    }
    /**
     * Wash marks follow the pet's x position and appear only while wash is 30 or lower.
     */
    private void washes(byte wsposX){
        if(pet.wash<=30){
        byte frame=0;
        if(PAnimtager==10){frame=1;}
        if(PAnimtager==20){frame=2;}
        // wash*
        if((PAnimtager==0)|(PAnimtager==10)|(PAnimtager==20)){
        pmatrix1.addPatternToLayer(1,new PresetPatterns().Washes1[frame],16,wsposX,1 );
        }
        }
    }
    /**
     * Sickness mark appears while doctor is 45 or lower, sharing the 0/10/20 frame steps.
     */
    private void sicks(){
        if(pet.doctor<=45){
        byte frame=0;
        if(PAnimtager==10){frame=1;}
        if(PAnimtager==20){frame=2;}
        // sickness
        if((PAnimtager==0)|(PAnimtager==10)|(PAnimtager==20)){
        pmatrix1.addPatternToLayer(1,new PresetPatterns().Sicks1[frame],7,1,1 );
        }
        
        }
    }
    /**
     * The discipline sign moves between three positions at counts 0, 10 and 20, and only while the
     * pet is awake.
     */
    private void discipliner(){
        if(pet.needDiscipline==true&pet.isSleeps==false){
        if(PAnimtager==0){pmatrix1.addPatternToLayer(1,new PresetPatterns().QAnsvs1[0],6,7,1 );}
        if(PAnimtager==10){pmatrix1.addPatternToLayer(1,new PresetPatterns().QAnsvs1[0],6,16,2 );}
        if(PAnimtager==20){pmatrix1.addPatternToLayer(1,new PresetPatterns().QAnsvs1[0],6,10,0 );}
        }
    }
    /**
     * Stroke reaction on drag: at most once per gesture, because ondrg1 must be back at 0, and
     * only when the pet is awake and the touch started on button area 4.
     */
    private void petLiker1(){

            if(ondrg1==0){
            if(!pet.isSleeps&!pet.isForsleep){
            ondrg1=1;

			if(render.a_button.btouch((short)4,TouchsX,TouchsY) ){
                pet.add_happy(1);
                // Scene 100 makes MScene_001() play the reaction frame, timed from now.
                MScene_scena=100;
                MScene_savedtime=mngm.ExDate.getTime();
				// -1 as the repeat index makes the vibration pattern play once.
				Gdx.input.vibrate(new long[] {0,80,20,80,20,40,20,30,20,20,20,20,20,10,20,10},-1  );
                pmatrix1.addPatternToLayer(2,new PresetPatterns().like1pat[0],7,1,2 );
                }
            }
            }
    }
    /**
     * Refusal animation alternating two pet frames and sign frames every 5 counts; the scene
     * handlers advance PAnimtager.
     */
    private void petNo1(){
		switch(PAnimtager){
		case 0: case 10: case 20:
        pmatrix1.clearLayers();
		pmatrix1.addSpriteToLayer(0,sprite_pet,4, 3, 4 );
		pmatrix1.addPatternToLayer(0, new PresetPatterns().noSign[0] ,5, 19,2 );
			break;
        case 5: case 15: case 25:
        pmatrix1.clearLayers();
		pmatrix1.addSpriteToLayer(0,sprite_pet,7, 3, 4 );
		pmatrix1.addPatternToLayer(0, new PresetPatterns().noSign[1] ,5, 19,2 );
			break;
        }
    }
    /**
     * Approval animation; the heart pattern goes on layer 2, which ondrg1's countdown in render()
     * can also clear.
     */
    private void petGood1(){
        switch(PAnimtager){
        case 0: case 10: case 20:
        pmatrix1.clearLayers();
		pmatrix1.addPatternToLayer(2, new PresetPatterns().like1pat[0] ,7, 1,2 );
		pmatrix1.addSpriteToLayer(0,sprite_pet,1, 4, 7);

            break;
        case 5: case 15: case 25:
        pmatrix1.clearLayers();
		pmatrix1.addPatternToLayer(2, new PresetPatterns().like1pat[1] ,7, 1,2 );
		pmatrix1.addSpriteToLayer(0,sprite_pet,1, 4, 7);
            break;
        }
    }

    /**
     * Turns raw input into taps and drags: the first touched frame stores the start point, moves
     * beyond 30 pixels in any direction count as a drag, and release fires onTouchs() once and
     * starts the ondrg1 countdown.
     */
    private void toucher_pre(){
    if(Gdx.input.isTouched()){
    sleeptag=150;
	if(toucher_mayTouch==false){
        TouchsX=Gdx.input.getX();
		TouchsY=Gdx.input.getY();
        toucher_mayTouch=true;
    }
			int drgX=Gdx.input.getX();
			int drgY=Gdx.input.getY();
    if(( drgX<TouchsX-30 | drgX>TouchsX+30 | drgY<TouchsY-30 | drgY>TouchsY+30 ))
			{
    	DraggedX = drgX - TouchsX;
    	DraggedY = drgY - TouchsY;
				onDrags();
    			}
	}else{
	if(toucher_mayTouch){
    toucher_mayTouch=false;
			onTouchs();
			ondrg1=-10;
	}
	
	}
	}

    /**
     * A release after a drag only resets the drag offsets; a tap tests buttons 0-3 at the touch
     * start, and the last one that matches sets is_ntouched to its index plus one.
     */
    private void onTouchs(){
    if( DraggedX!=0 | DraggedY!=0 ){DraggedX=0;DraggedY=0;}else{
			for(byte ij=0; ij<4 ; ij++){
					if ( render.a_button.btouch(ij, TouchsX, TouchsY) ) {
                    is_ntouched=(byte)(ij+1);
					}
				}
        }
		}
    private void onDrags(){

		petLiker1();
    
    }
	@Override
	public void resize(int width, int height) {

		}

	@Override
	public void pause() {
		paused=true;
	}

	@Override
	public void resume() {
        // A leftover P_IGMR_001 file outside game mode is deleted and init() re-runs with the
        // stored language strings; the null settings array is used only by the game-mode branch,
        // which is not taken here.
        if(!inGameMode & Gdx.files.isLocalStorageAvailable() && Gdx.files.local("P_IGMR_001").exists()){
            Gdx.files.local("P_IGMR_001").delete();
            init(render.dStr,null);
            }
		if(paused){
		Gdx.app.log("resumes-pause","message");
			}
		paused=false;
		Gdx.app.log("resumes","message");
		}

	@Override
	public void hide() {
		}

	@Override
	public void dispose() {

		}


    }
