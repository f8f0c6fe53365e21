/*
 * Runs a set of full-screen menus as a per-frame state machine keyed on req1, for choosing and
 * cropping a background picture and editing a few settings. The constructor builds every resource
 * first: textures, fonts, the SpriteBatch and the BDetects touch areas from createtouchs(). After
 * that, loop() is called once per frame. It draws the screen for the current req1, tests touches
 * against those areas and moves req1 on, calling regchange() for the crop editor. Many transitions
 * wait for the finger to lift, so one press does not also trigger the next screen's buttons.
 */
package com.calnevio.MyPet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import source.BDetects;
import source.TextField1;
import source.a_resolution;

import utils.PictSet;

public class InGameModeClass
{
	/**
	 * Both sizes are replaced by the constructor arguments before use and are handed to
	 * a_resolution, BDetects and TextField1.
	 */
	private int VWidth=360;
	int VHeight=640;
	
	//*************************************** Button:
	public BDetects a_button = new BDetects();
	//*************************************** texture region:
    private TextureRegion pictureRegion = new TextureRegion();
    /**
     * Each becomes a single texel of texture[10] or texture[11] in state 65 and is stretched into
     * the colored bars behind the settings rows.
     */
    private TextureRegion opts_tr1 = new TextureRegion();
    private TextureRegion opts_tr2 = new TextureRegion();
    
    // Configuration show:
	private byte Conf_ThemeColor1 = 1;
	/**
	 * tryRestart, showClocks and accelerom1 flip between 0 and 1 on the settings screen; with
	 * Conf_ThemeColor1 and clcol1 they are loaded from and saved through PSaver, and here are only
	 * displayed.
	 */
	private byte tryRestart = 0;
	private byte showClocks = 0; // 0 - on, 1 - off
	private byte accelerom1 = 0; // 0 - on, 1 - off
	/**
	 * Button 12 cycles this through 12, 8, 6, 2, 3, 4 and back to 12; labels exist only for these
	 * six values.
	 */
	private byte clcol1 = 12; // clcol1:red=12,blue=8,green=6,black=2,gray=3,white=4
	
	/**
	 * Positions 0 to 43 are read by loop(); an array passed to the constructor replaces this one
	 * outright and needs at least 44 entries in the same order.
	 */
	public String optLang[] = new String[45];
	/**
	 * Set true only when the constructor has to create the P_IGMR_001 marker file, that is on a
	 * run where it did not exist yet.
	 */
	public boolean restarts = false;
	// Touch states:
	short regX = -1, regY = -1;
	/**
	 * Texel offset of the crop region inside the picture, never left below zero when drawn.
	 */
	short drgX = 0, drgY = 0;
	/**
	 * Finger travel summed since the current press, reset on release; it shifts the arrow sprites
	 * in the crop editor.
	 */
	int drg3x = 0, drg3y = 0;
	//*************************************** Requests:
	public byte req1 = 0;
	//*************************************** Picture Config:
	PictSet pcst;
	public a_resolution rl;
	public TextField1 text;
    // Window Modes State:
	Texture[] texture;
	SpriteBatch spritebatch;
	//*************************************** Constructor:
	public InGameModeClass(int WidthView1,int HeightView1, String[] optLang1)
	{
		// Must be set before a_resolution and the buttons are initialised, since both take VWidth
		// and VHeight.
		VWidth=WidthView1; VHeight=HeightView1;
		// Set a Picture:
		pcst = new PictSet();
		rl = new a_resolution();
		rl.init(VWidth, VHeight);
		createtouchs();
        text = new TextField1();
        // Font slot 0 serves all menu text; slot 1 is used only for the footer drawn at the end of
        // loop().
        text.create(VWidth, VHeight, "data/fonts/tetris60w.fnt", false, (byte)0);
        text.create(VWidth, VHeight, "data/fonts/Sylfaen60w.fnt", false, (byte)1);
		text.rotate(0.0f);
		// Textures:
		texture = new Texture[12];
		// 0 is the background of every screen, 1 the arrow, 2 the frame over the crop preview, 3
		// to 9 menu icons, 10 and 11 color sources for the settings bars.
		texture[0] = new Texture("data/textures/bkg_03.png");
		texture[1] = new Texture("data/textures/nArrow1.png");
		texture[2] = new Texture("data/textures/tcorp2.png");
		texture[3] = new Texture("data/textures/MICN_01.png");
		texture[4] = new Texture("data/textures/MICN_02.png");
		texture[5] = new Texture("data/textures/MICN_03.png");
		texture[6] = new Texture("data/textures/MICN_04.png");
		texture[7] = new Texture("data/textures/MICN_05.png");
		texture[8] = new Texture("data/textures/MICN_08.png");
		texture[9] = new Texture("data/textures/MICN_09.png");
		texture[10] = new Texture("data/textures/cubes_01/pt_texcolor_7.png");
		texture[11] = new Texture("data/textures/cubes_01/pt_texcolor_8.png");
		// Sprite Batch:
        spritebatch = new SpriteBatch();
        FileHandle file2st;
        // Restart Initialize:
        if(!Gdx.files.local("P_IGMR_001").exists())
        {
			// Only the file's existence is ever checked, so a single zero byte is enough.
			byte i[] = new byte[1];
        	file2st = Gdx.files.local("P_IGMR_001");
    		file2st.writeBytes(i, false);
    		restarts=true;
        }
        // Language strings (defaults when none are given):
        if(optLang1!=null) optLang=optLang1;
    		else
    		{
    			// Messages are looked up by position, so order matters; these defaults fill slots
    			// 0 to 43.
    			int i=0;
    			optLang[i++] = "Fail !!!";
    			optLang[i++] = "+ File is not";
    			optLang[i++] = "supported.";
    			optLang[i++] = "+ Please, select";
    			optLang[i++] = "another picture.";
    			optLang[i++] = "Set Wallpaper";
    			optLang[i++] = "Done";
    			optLang[i++] = "Next";
    			optLang[i++] = "Prev";
    			optLang[i++] = "Set";
    			optLang[i++] = "Live";
    			optLang[i++] = "Wallpaper";
    			optLang[i++] = "\tShow";
    			optLang[i++] = "\tPet";
    			optLang[i++] = "Change";
    			optLang[i++] = "Background";
    			optLang[i++] = "Picture";
    			optLang[i++] = "Options";
    			optLang[i++] = "Clear";
    			optLang[i++] = "Background";
    			optLang[i++] = "Picture";
    			optLang[i++] = "Cleared";
    			optLang[i++] = "Reset game:";
    			optLang[i++] = "No";
    			optLang[i++] = "Active !!!";
    			optLang[i++] = "Attention! Game will";
        		optLang[i++] = "be reseted, when (Done)";
        		optLang[i++] = "button will be pressed";
    			optLang[i++] = "Theme color:";
    			optLang[i++] = "Dark";
    			optLang[i++] = "Light";
    			optLang[i++] = "Show clocks:";
    			optLang[i++] = "Show";
    			optLang[i++] = "Hide";
    			optLang[i++] = "Clock Color:";
    			optLang[i++] = "Red";
    			optLang[i++] = "Blue";
    			optLang[i++] = "Green";
    			optLang[i++] = "Black";
    			optLang[i++] = "Gray";
    			optLang[i++] = "White";
    			optLang[i++] = "Accelerometer:";
    			optLang[i++] = "On";
    			optLang[i++] = "Off";
    		}
        
	}
	/**
	 * Draws the current crop of the loaded picture into the preview area under the frame texture,
	 * then applies finger motion. From idle state 11, a touch on button 3 starts moving the crop
	 * (12) and button 4 starts resizing it (13). Lifting the finger returns to 11. loop() calls
	 * this every frame of states 11 to 13, after drawing the background.
	 */
	public void regchange()
	{
		// Определяем регион фоновой текстуры:
		pictureRegion.setRegion(pcst.tex);
		// Корректируем значения, при запуске:
		if(regX==-1) regX=(short) pcst.tex.getWidth();
		// With the sentinel gone, the first crop covers the whole texture.
		if(regY==-1) regY=(short) pcst.tex.getHeight();
		// A drag can push the offset negative; it is clamped only here, on the next call, before
		// the region is set.
		if(drgX < 0) drgX=0;
		if(drgY < 0) drgY=0;
		// SetRegion():
		pictureRegion.setRegion(drgX, drgY, regX, regY);
		spritebatch.begin();
		spritebatch.draw(pictureRegion, rl.w(90), rl.h(200), rl.w(180),rl.h(320));
		spritebatch.draw(texture[2], rl.w(40),rl.h(35),rl.w(280),rl.h(586)); // Corpus;
		spritebatch.end();
		// Сенсорные объекты:
		boolean touched3 = Gdx.input.isTouched();
		// A mode is chosen only from idle, so once moving or resizing starts the finger may leave
		// the button area.
		if( (req1==11)& touched3 ) 
		{
			if(a_button.btouch((short) 3, Gdx.input.getX(), Gdx.input.getY() )) req1=12;
			if(a_button.btouch((short) 4, Gdx.input.getX(), Gdx.input.getY() )) req1=13;
		}
		// Any frame without a touch ends the current move or resize.
		if(!Gdx.input.isTouched()) req1=11;
		if(req1==12)
		{
			// Crop movement per screen pixel is width/200 texels (integer division) against the
			// finger: a 1000-wide picture dragged 10 pixels right lowers drgX by 50. Pictures
			// under 200 texels wide get a factor of 0 and do not move.
			if(Gdx.input.getDeltaX()!=0) drgX+=-(pcst.tex.getWidth()/200)*Gdx.input.getDeltaX();
			if(Gdx.input.getDeltaY()!=0) drgY+=-(pcst.tex.getHeight()/200)*Gdx.input.getDeltaY();
			// Корректировка:
			if( (drgX+regX) > pcst.tex.getWidth()) drgX=(short) (pcst.tex.getWidth()-regX);
			if( (drgY+regY) > pcst.tex.getHeight()) drgY=(short) (pcst.tex.getHeight()-regY);
		}
		// Регулировка Region:
		if(req1==13)
		{
			// Resizing uses the same width/200 and height/200 scale and sign as moving.
			if(Gdx.input.getDeltaX()!=0) regX+=-(pcst.tex.getWidth()/200)*Gdx.input.getDeltaX();
			if(Gdx.input.getDeltaY()!=0) regY+=-(pcst.tex.getHeight()/200)*Gdx.input.getDeltaY();
			// Корректировка:
			if(regX < 2 ) regX=2;
			if(regX > ( pcst.tex.getWidth()-drgX) ) regX=(short) (pcst.tex.getWidth()-drgX);
			if(regY < 2 ) regY=2;
			if(regY > ( pcst.tex.getHeight()-drgY) ) regY=(short) (pcst.tex.getHeight()-drgY);
		}
	}
	/**
	 * Handles one frame. The state blocks below test req1 in turn, and a block that changes req1
	 * can let a later block run in the same call. Negative values are the load-failure notice, 10
	 * loads a picture, 11 to 13 the crop editor, 0 the main menu, 50 the options menu, 55 to 57
	 * clearing the background, 65 to 68 the settings screen. An early return also skips the footer
	 * at the end.
	 */
	public void loop()
	{
    // ******************************
    // Warning screen:
    // ******************************
    if( (req1==-10) | (req1==-11) | (req1==-12))
    {
		boolean touched3 = Gdx.input.isTouched();
		// While req1 is -11 and the screen is touched, nothing is drawn this frame.
		if( (req1==-11) & touched3 ) return;
		// -10 becomes 10 before the touch check, so unless button 8 is hit this same call
		// continues into the loading block below.
		if(req1==-10) req1=10;
		spritebatch.begin();
		spritebatch.draw(texture[0], 0f, 0f, rl.w(),rl.h());
		spritebatch.end();
		text.fscale(1.2f); text.fcolor(0.6f,0.11f,0.05f,1f);
		text.fscale(0.8f); text.fcolor(0.6f,0.41f,0.35f,1f);
		text.fscale(0.9f); text.fcolor(0.6f,0.11f,0.05f,1f);
		text.draw(100, 520, optLang[0]);
		text.fscale(0.6f); text.fcolor(0.6f,0.41f,0.35f,1f);
		text.draw(40, 430, optLang[1]);
		text.draw(50, 400, optLang[2]);
		text.draw(40, 330, optLang[3]);
		text.draw(50, 300, optLang[4]);
		if( Gdx.input.isTouched() )
		{
			// Button 8 is a wide area, so nearly any tap dismisses; the switch to the main menu
			// waits until the finger lifts.
			if(a_button.btouch((short) 8, Gdx.input.getX(), Gdx.input.getY() )) req1=-12;
		}
		if( (req1==-12) & !Gdx.input.isTouched() ) req1=0;
		
	}
    // ******************************
    // Loading / Test Picture:
    // ******************************
    if(req1==10)
    {
    	// A false result sends the flow to the notice screen and ends the frame there.
    	if(!pcst.tex_postinit())
    	{
    		req1=-10;
    		return;
    	}
    	// A new picture starts uncropped, whatever the last one's crop was.
    	regX=-1; regY=-1; drgX=0; drgY=0;
		// Display texture:
    	spritebatch.begin();
    	// The negative height draws the picture flipped vertically.
    	spritebatch.draw(pcst.tex, 0f, rl.h(), rl.w(),-rl.h());
		spritebatch.end(); text.draw(32, 500, optLang[5]);
    	// Loading lasts one frame; the crop editor takes over from here.
    	req1=11;
    }
    // ******************************
    // Number Arrows:
    // ******************************
    if( (req1==11) | (req1==12) | (req1==13) )
    {
    	spritebatch.begin();
		spritebatch.draw(texture[0], 0f, 0f, rl.w(),rl.h());
		// regchange() must come after the background so its preview and frame are drawn on top.
		spritebatch.end(); regchange();
		// Arrows:
    	int drg3x1=0, drg3y1=0;
    	// Only the arrow of the active mode follows the finger: the large one while moving (12),
    	// the small one while resizing (13). Y travel is negated because touch Y grows downward.
    	int drg3x2=0, drg3y2=0;
    	// Подпись:
    	text.fscale(0.6f); text.draw(138, 75, optLang[6]);
		// Просчёт поведения стрелок:
		if(!Gdx.input.isTouched()) { drg3x=0; drg3y=0; }
		else {drg3x += Gdx.input.getDeltaX(); drg3y += -Gdx.input.getDeltaY();}
		// Стрелки:
		if(req1==12) {drg3x1 = drg3x; drg3y1 = drg3y;}
		if(req1==13) {drg3x2 = drg3x; drg3y2 = drg3y;}
    	spritebatch.begin();
		spritebatch.draw(texture[1], rl.w(240)+drg3x2, rl.h(170)+drg3y2, rl.w(60),rl.h(60));
		spritebatch.draw(texture[1], rl.w(135)+drg3x1, rl.h(315)+drg3y1, rl.w(90),rl.h(90));
		spritebatch.end();
		// Сенсорные объекты:
		boolean btouch = a_button.btouch((short) 5, Gdx.input.getX(), Gdx.input.getY() );
		// Saving is accepted only in idle state 11: the crop is drawn full screen and flipped,
		// pcst.toFile() is called, and the main menu returns.
		if( (req1==11) & btouch )
		{
			spritebatch.begin();
	    	spritebatch.draw(pictureRegion, 0f, rl.h(), rl.w(),-rl.h());
			spritebatch.end();
	    	pcst.toFile();
			req1=0;
		}
	}
    // ******************************
    // Main:
    // ******************************
	if(req1==0)
	{
		// Main menu: three icon tiles and the options icon, each with its label.
		spritebatch.begin();
		spritebatch.draw(texture[0], 0f, 0f, rl.w(),rl.h());
		spritebatch.draw(texture[3],rl.w(10),rl.h(450),rl.w(180),rl.h(180));
		spritebatch.draw(texture[5],rl.w(170),rl.h(270),rl.w(180),rl.h(180));
		spritebatch.draw(texture[6],rl.w(10),rl.h(90),rl.w(180),rl.h(180));
		spritebatch.draw(texture[8],rl.w(260),rl.h(20),rl.w(80),rl.h(80));
		spritebatch.end();
		text.fscale(0.6f); text.fcolor(0.16f,0.21f,0.35f,1f);
		text.draw(40, 400, optLang[9]);
		text.draw(50, 370, optLang[10]);
		text.draw(5, 340, optLang[11]);
		text.draw(220, 560, optLang[12]);
		text.draw(230, 530, optLang[13]);
		text.draw(195, 240, optLang[14]);
		text.draw(180, 210, optLang[15]);
		text.draw(210, 180, optLang[16]);
		text.draw(180, 80, optLang[7]);

		
		boolean touched3 = Gdx.input.isTouched();
		// Buttons are tested in order, so a later match overwrites an earlier one. States 1, 2 and
		// 3 have no block in this method; button 6 opens the options menu.
		if(req1==0 & touched3)
		{
			if(a_button.btouch((short) 0, Gdx.input.getX(), Gdx.input.getY() )) req1=3;
			if(a_button.btouch((short) 1, Gdx.input.getX(), Gdx.input.getY() )) req1=1;
			if(a_button.btouch((short) 2, Gdx.input.getX(), Gdx.input.getY() )) req1=2;
			// Options:
			if(a_button.btouch((short) 6, Gdx.input.getX(), Gdx.input.getY() )) req1=50;
		}
		
		
	}
    // ***********************************************************************
    // Clear background:
    // ***********************************************************************
    if( (req1==55) | (req1==56) | (req1==57) )
    {
		boolean touched3 = Gdx.input.isTouched();
		// Entering from the options menu, the finger that chose Clear is still down; waiting for
		// it to lift keeps that press from also counting on this screen.
		if( (req1==55)& touched3 ) return;
		// The texture is deleted once, since 55 moves straight to 57; the notice then stays until
		// button 8 is tapped (56) and released (0).
		if(req1==55) {pcst.deleteTexture(); req1=57;}
		spritebatch.begin();
		spritebatch.draw(texture[0], 0f, 0f, rl.w(),rl.h());
		spritebatch.end();
		text.fscale(0.8f); text.fcolor(0.16f,0.41f,0.25f,1f);
		text.draw(100, 370, optLang[21]);
		if( Gdx.input.isTouched() )
		{
			if(a_button.btouch((short) 8, Gdx.input.getX(), Gdx.input.getY() )) req1=56;
		}
		if( (req1==56) & !Gdx.input.isTouched() ) req1=0;
    }
    //**********************************************************************
    // Game Options:
    //**********************************************************************
    if( (req1==65) | (req1==66) | (req1==67) | (req1==68) )
    {
		boolean touched3 = Gdx.input.isTouched();
		// 65 waits for the press that opened this screen to end before setting up.
		if( (req1==65)& touched3 ) return;
		boolean touched2 = Gdx.input.isTouched();
		// 68 follows a toggle; holding here until release makes each press flip a setting only
		// once.
		if( (req1==68)& touched2 ) return;
		if(req1==65)
		{
			// Текстура группы активных опций:
			opts_tr1.setRegion(texture[10]);
			opts_tr2.setRegion(texture[11]);
			// Each region shrinks to one texel at (8,8), which the draws below stretch into solid
			// bars.
			opts_tr1.setRegion(8, 8, 1, 1);
			opts_tr2.setRegion(8, 8, 1, 1);
			// Загружаем настройки:
			if(Gdx.files.local("Config_001").exists())
			{
				// Stored values replace the fields only when the file exists and loading returns
				// non-null; otherwise the values from the last visit or the field defaults remain.
				PSaver.Configrs1 conf1= new PSaver().CLoads1();
				if(conf1!=null)
				{
					Conf_ThemeColor1=conf1.ThemeColor;
					tryRestart=conf1.tryRestart;
					showClocks=conf1.showClocks;
					clcol1=conf1.clcol1;
					accelerom1=conf1.accelerom1;
				}
			}
		
			// Setup and loading run once per visit; 66 is the steady display state.
			req1=66;
		}
		spritebatch.begin();
		spritebatch.draw(texture[0], 0f, 0f, rl.w(),rl.h());
		spritebatch.draw(opts_tr2, rl.w(0),rl.h(605),rl.w(220),rl.h(-40));
		spritebatch.draw(opts_tr1, rl.w(220),rl.h(605),rl.w(170),rl.h(-40));
		spritebatch.draw(opts_tr2, rl.w(0),rl.h(455),rl.w(220),rl.h(-40));
		spritebatch.draw(opts_tr1, rl.w(220),rl.h(455),rl.w(170),rl.h(-40));
		spritebatch.draw(opts_tr2, rl.w(0),rl.h(355),rl.w(220),rl.h(-40));
		spritebatch.draw(opts_tr1, rl.w(220),rl.h(355),rl.w(170),rl.h(-40));
		spritebatch.draw(opts_tr2, rl.w(0),rl.h(255),rl.w(220),rl.h(-40));
		spritebatch.draw(opts_tr1, rl.w(220),rl.h(255),rl.w(170),rl.h(-40));
		spritebatch.draw(opts_tr2, rl.w(0),rl.h(155),rl.w(220),rl.h(-40));
		spritebatch.draw(opts_tr1, rl.w(220),rl.h(155),rl.w(170),rl.h(-40));
		spritebatch.draw(opts_tr2, rl.w(220),rl.h(60),rl.w(170),rl.h(-40));
		spritebatch.end();
		// Restart Game:
		text.fscale(0.6f); text.fcolor(0.16f,0.21f,0.35f,1f);
		text.draw(10, 600, optLang[22]);
		text.fscale(0.6f);
		if(tryRestart==0){ text.fcolor(0.66f,0.61f,0.65f,1f); text.draw(220, 600, optLang[23]); }
		if(tryRestart==1)
		{
			text.fcolor(0.56f,0.11f,0.15f,1f); text.draw(220, 600, optLang[24]);
			text.fscale(0.45f); text.draw(10, 560, optLang[25]);
				text.draw(10, 530, optLang[26]);
				text.draw(10, 500, optLang[27]);
		}
		// Цветовая тема:
		text.fscale(0.6f); text.fcolor(0.16f,0.21f,0.35f,1f);
		text.draw(10, 450, optLang[28]); //"Theme color:"
		text.fscale(0.6f); text.fcolor(0.76f,0.41f,0.45f,1f);
		if(Conf_ThemeColor1==0) {text.draw(220, 450, optLang[29]);} //"Dark"
		if(Conf_ThemeColor1==1) {text.draw(220, 450, optLang[30]);} //"Light"
		// Показать часы:
		text.fscale(0.6f); text.fcolor(0.16f,0.21f,0.35f,1f);
		text.draw(10, 350, optLang[31]); //"Show clocks:"
		text.fscale(0.6f); text.fcolor(0.56f,0.51f,0.55f,1f);
		if(showClocks==0) text.draw(220, 350, optLang[32]); //"Show"
		if(showClocks==1) text.draw(220, 350, optLang[33]); //"Hide"
		// Цвет часов:
		text.fscale(0.6f); text.fcolor(0.16f,0.21f,0.35f,1f);
		text.draw(10, 250, optLang[34]); //"Clock Color:"
		text.fscale(0.6f); text.fcolor(0.76f,0.41f,0.45f,1f);
		if(clcol1==12) text.draw(220, 250, optLang[35]); //"Red"
		if(clcol1==8) text.draw(220, 250, optLang[36]); //"Blue"
		if(clcol1==6) text.draw(220, 250, optLang[37]); //"Green"
		if(clcol1==2) text.draw(220, 250, optLang[38]); //"Black"
		if(clcol1==3) text.draw(220, 250, optLang[39]); //"Gray"
		if(clcol1==4) text.draw(220, 250, optLang[40]); //"White"
		// Акселерометр:
		text.fscale(0.6f); text.fcolor(0.16f,0.21f,0.35f,1f);
		text.draw(10, 150, optLang[41]); //"Accelerometer:"
		text.fscale(0.6f); text.fcolor(0.56f,0.51f,0.55f,1f);
		if(accelerom1==0) text.draw(220, 150, optLang[42]); //"On"
		if(accelerom1==1) text.draw(220, 150, optLang[43]); //"Off"

		// Надпись_Сохранить:
		text.fscale(0.8f); text.fcolor(0.16f,0.31f,0.15f,1f);
		text.draw(220, 60, optLang[6]); // Done
		
		// Сенсорные кнопки:
		if( Gdx.input.isTouched() )
		{
			if(a_button.btouch((short) 9, Gdx.input.getX(), Gdx.input.getY() )) {
				// Values other than 0 or 1 are left unchanged by these toggles.
				if(tryRestart==0) tryRestart=1;
					else if(tryRestart==1) tryRestart=0;
				req1=68; }
			if(a_button.btouch((short) 10, Gdx.input.getX(), Gdx.input.getY() )) {
				if(Conf_ThemeColor1==0) Conf_ThemeColor1=1;
					else if(Conf_ThemeColor1==1) Conf_ThemeColor1=0;
				req1=68; }
			if(a_button.btouch((short) 11, Gdx.input.getX(), Gdx.input.getY() )) {
				if(showClocks==0) showClocks=1;
					else if(showClocks==1) showClocks=0;
				req1=68; }
			if(a_button.btouch((short) 12, Gdx.input.getX(), Gdx.input.getY() )) {
				switch(clcol1)
				{
					// Cycle order matches the label order; any unknown value falls back to red
					// (12).
					case 12: clcol1=8; break; case 8: clcol1=6; break; case 6: clcol1=2; break;
					case 2: clcol1=3; break; case 3: clcol1=4; break; case 4: clcol1=12; break;
					default: clcol1=12; 
				}
				req1=68; }
			if(a_button.btouch((short) 13, Gdx.input.getX(), Gdx.input.getY() )) {
				if(accelerom1==0) accelerom1=1;
					else if(accelerom1==1) accelerom1=0;
				req1=68; }
			// Button 14 is Done; saving waits for release.
			if(a_button.btouch((short) 14, Gdx.input.getX(), Gdx.input.getY() )) {  req1=67; }
		}
		// Settings are written only on leaving through Done, never on a single toggle.
		if(  (req1==67)&(!Gdx.input.isTouched()) )
		{
			// Отправляем сохраняемые данные в класс "PSaver":
			new PSaver().CSaves1(Conf_ThemeColor1, tryRestart, showClocks, clcol1, accelerom1);
			// Возвращаемся к основному окну:
			req1=0; 
		}
		// After the toggle's press ends, the screen returns to its steady state and can take the
		// next press.
		if( (req1==68)&(!Gdx.input.isTouched()) ) req1=66;
    }
    //**********************************************************************
    // Window Options:
    //**********************************************************************
    if(req1==50)
    {
		// Options menu: button 0 leads to Clear Background (55), 1 to the settings screen (65), 7
		// back to the main menu; ids 0 and 1 are the same areas as on the main menu.
		spritebatch.begin();
		spritebatch.draw(texture[0], 0f, 0f, rl.w(),rl.h());
		spritebatch.draw(texture[7],rl.w(10),rl.h(450),rl.w(180),rl.h(180));
		spritebatch.draw(texture[4],rl.w(170),rl.h(270),rl.w(180),rl.h(180));
		spritebatch.draw(texture[9],rl.w(10),rl.h(20),rl.w(80),rl.h(80));
		spritebatch.end();
		text.fscale(0.6f); text.fcolor(0.16f,0.21f,0.35f,1f);
		text.draw(40, 370, optLang[17]);
		text.draw(200, 600, optLang[18]);
		text.draw(180, 570, optLang[19]);
		text.draw(200, 540, optLang[20]);
		text.draw(100, 70, optLang[8]);
		if( Gdx.input.isTouched() )
		{
			if(a_button.btouch((short) 0, Gdx.input.getX(), Gdx.input.getY() )) req1=55;
			if(a_button.btouch((short) 1, Gdx.input.getX(), Gdx.input.getY() )) req1=65;
			if(a_button.btouch((short) 7, Gdx.input.getX(), Gdx.input.getY() )) req1=0;
		}
	}
		// Footer credit in font slot 1, drawn on every frame that did not return early.
		text.fscale(0.3f,(byte)1); text.fcolor(0.3f,0.3f,0.3f,0.5f);
		text.draw(200, 15, (byte)1, "Example Studio (Belarus, 2018)");
	}
	/**
	 * Registers 15 touch areas, ids 0 to 14, tested by loop() and regchange(); init, with the
	 * count and the virtual size, must come before any createbutton. Ids are shared between
	 * screens: 0 and 1 serve both menus, 8 dismisses both notice screens.
	 */
	public void createtouchs()
	{
		// Создаём панель тачскринов, с размерностью (VWidth,VHeight), и кол-во кнопок;
		a_button.init((short) 15, VWidth, VHeight);
		a_button.createbutton((short) 0, 180, 110, 160, 70);
		a_button.createbutton((short) 1, 180, 280, 160, 70);
		a_button.createbutton((short) 2, 180, 440, 160, 70);
		a_button.createbutton((short) 3, 180, 280, 50, 50);
		a_button.createbutton((short) 4, 270, 440, 50, 50);
		// Кнопка сохранения
		a_button.createbutton((short) 5, 165, 600, 100, 40);
		// Кнопки "Вперёд" и "Назад"
		a_button.createbutton((short) 6, 250, 590, 70, 50);
		a_button.createbutton((short) 7, 100, 590, 70, 50);
		// The wide dismiss area used by the failure notice and the Cleared notice.
		a_button.createbutton((short) 8, 170, 310, 400, 300);
		// Опции, и их кнопки: ----------------------------------
		a_button.createbutton((short) 9, 245, 50,100, 40);
		a_button.createbutton((short) 10, 245, 205, 100, 40);
		a_button.createbutton((short) 11, 245, 305, 100, 40);
		a_button.createbutton((short) 12, 245, 405, 100, 40);
		a_button.createbutton((short) 13, 245, 505, 100, 40);
		a_button.createbutton((short) 14, 270, 600, 100, 50);
	}
}
