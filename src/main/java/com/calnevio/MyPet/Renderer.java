/*
 * Draws a pet scene with libGDX: a background picture, grids of coloured cubes and flat planes
 * laid out from byte patterns, a hint arrow and help text. All of it is rendered into an offscreen
 * framebuffer, which is then drawn to the screen through the post1 shader. initresol builds the
 * camera, touch buttons, viewport and framebuffer for the current orientation. The constructor
 * calls it first, and clear() calls it again whenever the window flips between portrait and
 * landscape. cam_sets1 sets the camera, the light, the ambient colour and the shader tint that the
 * later draw calls share. Drawing goes between fbobegin and fboend, and fborender then puts the
 * captured image on screen.
 */
package com.calnevio.MyPet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import source.AModeler20;
import source.BDetects;
import source.CamOperator1;
import source.TextField1;
import source.a_resolution;

import utils.PictSet;

public class Renderer { 

    public CamOperator1 camop1;				//camera tool
	
	/**
	 * These are static, so each new Renderer overwrites the portrait size for every instance;
	 * initresol swaps them to get the landscape size.
	 */
	private static int origin_VWidth = 360;		// (Portrait) resolution
	private static int origin_VHeight = 640;
	
	public 	    	ModelBatch 			modelrender;			// render  class
	private 		FrameBuffer			fbo;
	private 		SpriteBatch 		fboBatch;
	private         Environment 		environment;			// env class
	private         DirectionalLight 	light;					// the environment's one directional light
	public  		PerspectiveCamera 	camera;					// camera class
	public 			a_resolution 		rl; 			// full resolution class
	public          Texture				texture[] = new Texture[2];			//textures
	public          Texture				cHand[] = new Texture[4];			//textures
	
	/**
	 * Slot 0 is never filled. A pattern value from 1 to 14 picks a cube colour, and 0 means an
	 * empty cell.
	 */
	public          ModelInstance[]     models1 = new ModelInstance[15]; 	// models
	public  		AModeler20 			apemod1;			// model importer
	public          SpriteBatch 		spriteBatch; 		//spritebatch (background)
	public          TextureRegion 		textureRegion; 		//texRegion (background)
	public          BDetects			a_button = new BDetects();	//buttons 
	public          ShaderProgram		Shader;
	public          ModelInstance       models2;
	public          ModelInstance       tipArrow;           //ModelInstance 

	/**
	 * Camera home position. homez is 580 in portrait and 460 in landscape, and initresol resets
	 * all three.
	 */
	public 			int homex = 0;
	public 			int homey = 0;
	public			int homez = 580;
	private         int const_homex = 0;
	private         int const_homey = 0;
	/**
	 * Offset subtracted from the camera position; at 0 the camera sits straight above home.
	 */
	private         int PCPersp1 = 0; 
	private         int VWidth = 360;			//resolution
	private         int VHeight = 640;			//resolution
	public         String[] dStr;
	/**
	 * Both are in degrees and are applied as extra rotations to every grid cell, so changing them
	 * turns the whole grid.
	 */
	public         float eaxelX = 0;			//angle difference in X axis
	public         float eaxelY = 0;			//angle difference in Y axis
	public         boolean islandscape = false;
	byte           DHours = 0;
	
	int screenwidth = 0; 
	int screenheight = 0;
	int frameTick = 0;
	TextField1 text;
 
    //INIT the basic vars
	public Renderer(int VWidth, int VHeight) {
		origin_VWidth = VWidth;
		origin_VHeight = VHeight;
				
		// This must run first because it creates the camera, buttons and framebuffer that the rest
		// uses. islandscape is still false here, so the portrait layout comes first.
		initresol();
		
		apemod1 = new AModeler20();
		modelrender = new ModelBatch();
		
		// create the environment for models
		environment = new Environment();
		environment.add(light = new DirectionalLight().set(0.2f, 0.2f, 0.2f, 400f, -420f, 50f));
		// This second set replaces the values from the line above, so the light starts as 0.7 grey
		// pointing along -z.
		light.set(0.7f, 0.7f, 0.7f, 0f, 0f, -1000f);
		environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.3f, 0.3f, 0.3f, 1f));
		
        spriteBatch  = new SpriteBatch();
        textureRegion = new TextureRegion();    
        //FBO1 refs
        String vertexShader1 = Gdx.files.internal("data/shaders/post1.vert").readString();
        String fragmentShader1 = Gdx.files.internal("data/shaders/post1.frag").readString();
		Shader = new ShaderProgram(vertexShader1, fragmentShader1);
		modelrender.dispose();
		modelrender = new ModelBatch();
				
		// initialize models
		texture[0] = new Texture("data/textures/bkg_1.png");
		try {
          // The file texture is disposed before the PictSet texture replaces it. If that step
          // throws, the file must therefore be loaded again rather than reused.
          texture[0].dispose();
          texture[0] = new PictSet().toTexture();
        }
        catch (Exception e) {
          texture[0] = new Texture("data/textures/bkg_1.png");
        }

        textureRegion.setRegion(texture[0]);

		apemod1.geomvolume = 1f;				// the grid volume (of one cube)
		byte modelSteps = 3;
		BlendingAttribute blending = new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		String texturePrefix = "cubes_01/pt_texcolor_";
		// Starts at 1 so that pattern value n maps to texture pt_texcolor_n. An index of 0 or
		// above 14 in a pattern has no model.
		for (int cubeIndex = 1; cubeIndex < 15; cubeIndex++) {
			models1[cubeIndex] = apemod1.createModel("data/models/cb10", "data/textures/"+texturePrefix+cubeIndex+".png", modelSteps);
			// Alpha blending lets transparent parts of each cube texture show what lies behind
			// them.
			models1[cubeIndex].materials.get(0).set(blending);
		}

		models2 = apemod1.createModel("data/models/pl10", "data/textures/planes/pt_texcolor_1a.png", modelSteps);
		models2.materials.get(0).set(blending);
	}
	
 

	public void fbobegin(){
		fbo.begin();
	}
	public void fboend(){
		fbo.end();		
	}
	
	public void fborender(){ 
		// frameTick steps 10 → 11, which is over the limit, so it wraps to -10. It therefore
		// cycles through -10..10.
		frameTick++;
		if (frameTick > 10) {
			frameTick = -10;
		}
		
		fboBatch.begin();
		// Setting the shader on fboBatch applies post1 to the whole captured frame. The uclst2
		// tint last set in cam_sets1 or DRAW_chand stays in the program and is used here.
		fboBatch.setShader(Shader); 
		fboBatch.draw(fbo.getColorBufferTexture(), 0, 0, screenwidth, screenheight, 
				0, 0, 1, 1);
		fboBatch.end();
		
	}
	
	private void initresol(){
		if (islandscape) {
			// In landscape, width and height swap; for example, 360×640 becomes 640×360. This
			// happens before createtouchs, which reads VWidth and VHeight for button layout.
			VWidth = origin_VHeight;
			VHeight = origin_VWidth;
			const_homey = 25;
			homez = 460;
			this.createtouchs(true);
		} else {
			VWidth = origin_VWidth;
			VHeight = origin_VHeight;
			const_homey = 0;
			homez = 580;
			this.createtouchs(false);
		}
		
		camop1 = new CamOperator1();
		rl = new a_resolution();
		rl.init(VWidth, VHeight);
		
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());
		
		Gdx.gl.glClearColor(0.2f, 0.2f, 0.3f, 1.0f);
		
		camop1.setHome(const_homex,const_homey,homez);
		camop1.setCampos(const_homex-PCPersp1, const_homey-PCPersp1, homez); 
		camop1.setDirection(const_homex, const_homey, 0); 
		camop1.speed = 5f;
		camop1.near = .1f;
		camop1.far = 2000f;
		camera = camop1.PCReload();
		
		camera.position.set(camop1.campos);
		camera.lookAt (camop1.getDirection());
		camera.viewportWidth = VWidth;
		camera.viewportHeight = VHeight;
		
		homex = const_homex;
		homey = const_homey;
		screenwidth = Gdx.graphics.getWidth(); 
		screenheight = Gdx.graphics.getHeight();
		
		// The old batch and framebuffer are disposed before new ones are made. This frees their
		// GPU memory when orientation changes rebuild them.
		if (fboBatch != null) fboBatch.dispose();
		fboBatch = new SpriteBatch();

		if (fbo != null) fbo.dispose(); 
		// The framebuffer matches the real screen size and has a depth buffer (true), so the 3D
		// cubes depth-test correctly while drawn offscreen.
		fbo = new FrameBuffer(Pixmap.Format.RGBA4444, screenwidth, screenheight, true);	
		fbo.getColorBufferTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

	}
	
	// set the camera positions
	public void cam_sets1(byte phase) {
		// phase picks one of six tint and light presets: -1; 0–8; 9–11; 18–20; 21–23. Any other
		// value, including 12–17, uses the default. The camera is rebuilt from homex, homey and
		// homez each call.
		camop1.setDirection(homex, homey, 0f);
		camop1.setCampos(homex, homey-PCPersp1, homez);
		camera = camop1.PCReload();
		
		camera.position.set(camop1.campos);
		camera.lookAt (camop1.getDirection());
		camera.viewportWidth = VWidth;
		camera.viewportHeight = VHeight;
		float val_Xslt = 150f;
		float val_Yslt = -50f;
		// shader tint and lighting per phase
		Shader.begin();
		switch (phase) {
		case -1:
			Shader.setUniform3fv("uclst2", new float[]{1.6f, 0.9f, 0.8f}, 0, 3);
			light.set(0.1f, 0.1f, 0.1f, val_Xslt, val_Yslt, -500f);
			environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.75f, 0.75f, 0.8f, 0.9f));
			break;
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			Shader.setUniform3fv("uclst2", new float[]{1.4f,0.7f,1.7f}, 0, 3);
			light.set(0.02f, 0.04f, 0.06f, val_Xslt, val_Yslt, -500f);
			environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.6f, 0.6f, 0.65f, 1f));
			break;
		case 9:
		case 10:
		case 11:
			Shader.setUniform3fv("uclst2", new float[]{1.02f, 0.3f, 1.7f}, 0, 3);
			light.set(0.05f, 0.08f, 0.1f, val_Xslt, val_Yslt, -500f);
			environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.8f, 0.8f, 0.8f, 1f));
			break; 	 	
		case 18:
		case 19:	
		case 20:
			Shader.setUniform3fv("uclst2", new float[]{-1.2f, 0.2f, 0.9f}, 0, 3);
			light.set(0.08f, 0.08f, 0.1f, val_Xslt, val_Yslt, -500f);
			environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.95f, 0.93f, 0.9f, 0.9f));
			break;
		case 21:
		case 22:
		case 23: 	
			Shader.setUniform3fv("uclst2", new float[]{1.5f,0.5f,1.6f}, 0, 3);
			light.set(0.03f, 0.04f, 0.07f, val_Xslt, val_Yslt, -500f);
			environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.6f, 0.6f, 0.65f, 1f));
			break;
		default:
			Shader.setUniform3fv("uclst2", new float[]{0f, 0f, 1f}, 0, 3);
			light.set(0.08f, 0.08f, 0.08f, val_Xslt, val_Yslt, -500f);
			environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 1f, 1f, 1f, 1f));
			break;
		} 
		Shader.end();
		// Recomputes the view and projection matrices after the position, lookAt and viewport
		// changes above; without it the old matrices would be used.
		camera.update(); 

	}

	/**
	 * Clear the screen
	 */
	public void clear() {
		
		// re-initialize the layout when the orientation changes
		if (Gdx .graphics.getWidth() > Gdx .graphics.getHeight()) {
			// initresol runs only on an actual orientation change, because it recreates the
			// framebuffer and batch and would be costly every frame.
			if (!islandscape) {
				islandscape = true;
				initresol();
			}
		} else 
		{
			if (islandscape) {
				islandscape = false;
				initresol();
			}
		}
		
		Gdx.gl.glClearColor(0.5f, 0.5f, 0.5f, 0.0f);

		// The coverage bit is added only when the display buffer uses NV coverage sampling;
		// otherwise just colour and depth are cleared.
		Gdx.gl.glClear((Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV
				: 0) | GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT); 
	}
	public void DRAW_pattern(byte[] nPattern, int XLength) {
		
		int gX = 0;
		int gY = -80;
		int cube_intvl = 10;
		
		// Cells are laid out row-major, 10 units apart, XLength cells per row. For example, with
		// XLength 4, XLen is 40: indices 0..3 land at gX 0, 10, 20, 30, and index 4 wraps to gX 0
		// with gY -70.
		int XLen = XLength * cube_intvl; 
		modelrender.begin(camera); // all grids use same camera
		 
		//models1 x,y coordinates
		for (int idl = 0; idl < nPattern.length; idl++) {
			// A nonzero value indexes models1 directly, so values must lie between 1 and 14. One
			// instance serves every cell of its colour, so its transform is rebuilt before each
			// render.
			byte colour = nPattern[idl]; 
			if (nPattern[idl] != 0) { 
				models1[colour].transform.setToTranslation(0, 0, 0);
				// The rotations come before the translate, so the cell offset is applied along the
				// rotated axes. The whole grid therefore turns as one block about the origin
				// instead of each cube spinning in place.
				models1[colour].transform.rotate(1f, 0, 0, 225f);
				models1[colour].transform.rotate(1, 0, 0, -eaxelY);//model Y
				models1[colour].transform.rotate(0, 1, 0, eaxelX);//model X
				models1[colour].transform.translate(gX-115, gY, 0);
				modelrender.render(models1[colour], environment);
			}			
			gX += cube_intvl;
			if (gX >= XLen) {
				gX = 0;
				gY += cube_intvl;
			}
		}
		modelrender.end();
	}
	
	// draws the plane model where the pattern holds 1 or 2
	public void DRAW_pattern_pl(byte[] nPattern, int XLength) {
		// Uses the same spacing, start and transform as DRAW_pattern. Given the same pattern and
		// XLength, each plane therefore lines up under the cubes of value 1 or 2.
		int gX = 0;
		int gY = -80;
		
		int cube_intvl = 10;
		
		int XLen = XLength * cube_intvl;
		modelrender.begin(camera); // all grids use same camera
		
		//models2 x,y coordinates
		for (int idl = 0; idl < nPattern.length; idl++) {

			if (((nPattern[idl] == 1)
					| (nPattern[idl] == 2))) {
				models2.transform.setToTranslation(0, 0, 0);
				models2.transform.rotate(1f, 0, 0, 225f);
				models2.transform.rotate(1, 0, 0, -eaxelY);//model Y
				models2.transform.rotate(0, 1, 0, eaxelX);//model X
				models2.transform.translate(gX-115, gY, 0);
				modelrender.render(models2, environment);
			}
			gX += cube_intvl;
			if (gX >= XLen) {
				gX = 0;
				gY += cube_intvl;
			}
		}
		modelrender.end();
	}
	
	public void DRAW_EXpattern(byte[] nPattern) {
		
		int gX = 0;
		int gY = -170;
		int cube_intvl = 10;
		
		// The row width is fixed at 24 cells: index 23 sits at gX 230, and index 24 starts the
		// next row at gY -160. The grid is tilted 150° with the opposite eaxel signs and pushed 10
		// units back in z.
		int XLen = cube_intvl * 24;
		modelrender.begin(camera); // all grids use same camera
				
		//models1 x,y coordinates
		for (int idl = 0; idl < nPattern.length; idl++) {
			byte colour = nPattern[idl]; 
			if (nPattern[idl] != 0) {
				models1[colour].transform.setToTranslation(0, 0, -10);
				models1[colour].transform.rotate(1f, 0, 0, 150f);
				models1[colour].transform.rotate(1, 0, 0, eaxelY);//model Y
				models1[colour].transform.rotate(0, 1, 0, -eaxelX);//model X
				models1[colour].transform.translate(gX-120, gY, 0); 
				modelrender.render(models1[colour], environment);
			}
			gX += cube_intvl;
			if (gX >= XLen) {
				gX = 0;
				gY += cube_intvl;
			}
		}
		modelrender.end();
	}
	
	public void DRAW_background1(boolean clearScr) {
		
		spriteBatch.begin(); 
		// draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotationInDegrees)
		if (islandscape) {
			spriteBatch.draw(textureRegion, 0, 0,
					0, 0,
					screenheight, -screenwidth, 1, 1, 90);//rotate 90
		} else {
			spriteBatch.draw(textureRegion, 0, 0,
					screenwidth, screenheight);//rotate 0
		}
		spriteBatch.end();
		
		// When clearScr is true, the screen is cleared to white after the sprite is drawn.
		if (clearScr) { 
			Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
			Gdx.gl.glClear((Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV
					: 0) | GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT); 
		}
	}
	
	public void DRAW_chand(int buttonid, int nmessage, boolean tick1) {

		//change the shader option for the HUD
		Shader.begin();
		// Sets a fixed HUD tint and light in place of the phase values from cam_sets1. tipArrow
		// and text must be assigned, and the modelrender batch must be begun by the caller,
		// because render is called without begin or end here.
		Shader.setUniform3fv("uclst2", new float[]{1.0f, 2.0f, 1.0f}, 0, 3); 
		Shader.end(); 
		light.set(0.1f, 0.1f, 0.1f, 0f, 0f, -500f);
		environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.95f, 0.95f, 0.9f, 0.9f));
		int cellWidth = Gdx.graphics.getWidth()/100;
		int cellHeight = Gdx.graphics.getHeight()/100; 
		
		tipArrow.transform.setToTranslation(0, 0, 0);
		
		// The help strings are built once, on the first call. 20 slots are made and 0–14 are
		// filled.
		if (dStr == null) {
			dStr = new String[20];
			dStr[0] = "TAP on Egg to";
			dStr[1] = "Activate Menu";
			dStr[2] = "TAP to Enter";
			dStr[3] = "TAP to Unlock";
			dStr[4] = "options";
			dStr[5] = "TAP on icon to";
			dStr[6] = "change gender";
			dStr[7] = "Or TAP on Arrow";
			dStr[8] = "To next Option"; 
			dStr[9] = "TAP on Arrow to Select";
			dStr[10] = "Male or Female !..";
			dStr[11] = "TAP on icon to"; 
			dStr[12] = "select MALE Pet"; 
			dStr[13] = "select FEMALE Pet";
			dStr[14] = "APPLY PET"; 
		}
		
		if (buttonid == 2) {
			// Scaling comes before translate, so the offset is in scaled units: 170, 410 at 0.5
			// moves the arrow 85, 205 in world space. A buttonid outside 0–3 leaves the arrow at
			// the origin.
			tipArrow.transform.scl(0.5f);
			tipArrow.transform.translate(170, 410, -250);
			tipArrow.transform.rotate(0f, 0f, 1f, -60f);  
		}
		if (buttonid == 3) {
			tipArrow.transform.scl(0.7f);
			tipArrow.transform.translate(-170, -200, -250);
			tipArrow.transform.rotate(0f, 0f, 1f, 120f); 
		}
		if ((buttonid == 1) | (buttonid == 0)) { 
			tipArrow.transform.scl(0.4f);
			tipArrow.transform.translate(-100, -380, -250);
			tipArrow.transform.rotate(0f, 0f, 1f, 175f); 
		} 
		
		// nmessage 1–7 selects which lines appear; other values draw no text. Landscape uses a
		// smaller scale and joins some pairs into one line.
		if (!islandscape) {
			text.fscale(0.4f); 
			text.fcolor(0.3f, 0.1f, 0.4f, 1f); 
			if (nmessage == 1) {
				text.draw(20, 520, dStr[0]);
				text.draw(30, 480, dStr[1]); }  
			if (nmessage == 2) {
				text.draw(10, 120, dStr[2]); }
			if (nmessage == 3) {
				text.draw(20, 520, dStr[3]);
				text.draw(30, 480, dStr[4]);  }
			if (nmessage == 4) {
				text.draw(20, 620, dStr[5]);
				text.draw(30, 580, dStr[6]);
				text.draw(20, 120, dStr[7]);
				text.draw(20, 80, dStr[8]); } 
			if (nmessage == 5) {
				text.draw(10, 120, dStr[9]);
				text.draw(10, 80, dStr[10]);
				text.draw(20, 620, dStr[11]);
				text.draw(30, 580, dStr[12]); } 
			if (nmessage == 6) {
				text.draw(10, 120, dStr[9]);
				text.draw(10, 80, dStr[10]);
				text.draw(20, 620, dStr[11]);
				text.draw(30, 580, dStr[13]); } 
			if (nmessage == 7) {
				text.draw(20, 620, dStr[11]);
				text.draw(30, 580, dStr[14]);
				text.draw(10, 120, dStr[7]);
				text.draw(10, 80, dStr[8]); }
		} else {
			text.fscale(0.3f); 
			text.fcolor(0.3f, 0.1f, 0.4f, 1f);
			if (nmessage == 1) {
				text.draw(90, 520, dStr[0]);
				text.draw(100, 460, dStr[1]); }
			if (nmessage == 2) {
				text.draw(10, 120, dStr[2]); }
			if (nmessage == 3) {
				text.draw(90, 520, dStr[3]);
				text.draw(100, 460, dStr[4]); }
			if (nmessage == 4) {
				text.draw(20, 620, dStr[5]+" "+dStr[6]);
				text.draw(20, 130, dStr[7]);
				text.draw(50, 70, dStr[8]); } 
			if (nmessage == 5) { 
				text.draw(20, 130, dStr[9]);
				text.draw(50, 70, dStr[10]);
				text.draw(20, 620, dStr[11]+" "+dStr[12]); } 
			if (nmessage == 6) {
				text.draw(20, 130, dStr[9]);
				text.draw(50, 70, dStr[10]);
				text.draw(20, 620, dStr[11]+" "+dStr[13]); }
			if (nmessage == 7) {
				text.draw(20, 620, dStr[11]+" "+dStr[14]);
				text.draw(20, 130, dStr[7]);
				text.draw(50, 70, dStr[8]); }
		}
		modelrender.render(tipArrow, environment);
		
	}	
	
	/**
	 * Scales the absolute direction so that its larger component becomes 100
	 */
	public xy_coords xy_move(float xpos, float ypos) {
		// Signs are dropped, and the larger magnitude becomes 100 with the other scaled to match.
		// For example, (-30, 60) becomes (50, 100) and (200, 50) becomes (100, 25).
		xy_coords coords = new xy_coords();
		coords.x = 0;
		coords.y = 0;
		
		float dr_xpos, dr_ypos;
		dr_xpos = xpos;
		if (dr_xpos < 0) {
			dr_xpos = dr_xpos * -1f;
		}
		dr_ypos = ypos;
		if (dr_ypos < 0) {
			dr_ypos = dr_ypos * -1f;
		}
		
		// Equal magnitudes take the else branch, so (5, 5) gives (100, 100).
		if (dr_xpos > dr_ypos)
		{
			if (dr_xpos != 0) {
				dr_xpos = dr_xpos / 100;
				if (dr_ypos != 0) {
					dr_ypos = dr_ypos / dr_xpos;
				}
			}
			
			coords.x = 100;
			coords.y = ((int) dr_ypos);
		} 
		else {
			if (dr_ypos != 0) {
				dr_ypos = dr_ypos / 100;
				if (dr_xpos != 0) {
					dr_xpos = dr_xpos / dr_ypos;
				}
			}
			
			coords.y = 100;
			coords.x = ((int) dr_xpos);
		}
		
		// Zero stays zero after the scaling above, so these checks still catch the zero and
		// single-axis cases. (0, 0) gives (0, 0), and (0, 7) gives (0, 100).
		if (((dr_ypos == 0) & (dr_xpos == 0))) {
			coords.x = 0;
			coords.y = 0;
		}
		if (((dr_ypos != 0) & (dr_xpos == 0))) {
			coords.x = 0;
			coords.y = 100;
		}
		if (((dr_ypos == 0) & (dr_xpos != 0))) {
			coords.x = 100;
			coords.y = 0;
		}
		return coords; }
	 
	/**
	 * CREATES THE TOUCH SCREEN BUTTON RESPONSES
	 */
	public void createtouchs(boolean mode1) {
		// Five buttons are registered against the virtual resolution. Ids 0–4 get one set of
		// coordinates in portrait (mode1 false) and another in landscape.
		a_button.init((short)5,VWidth, VHeight); 
		
		if (!mode1)  
		{
		a_button.createbutton((short)0, 40, 370, 35, 100);  //left
		a_button.createbutton((short)1, 320, 370, 35, 100);  //right
		a_button.createbutton((short)2, 180, 370, 60, 100);  //turn
		a_button.createbutton((short)3, 180, 150, 110, 80);   //forward
		a_button.createbutton((short)4, 180, 380, 60, 60);   //menu
		} else 
		{
		a_button.createbutton((short)0, 200, 250, 35, 100);  //left
		a_button.createbutton((short)1, 430, 250, 35, 100);  //right
		a_button.createbutton((short)2, 315, 250, 60, 100);  //turn
		a_button.createbutton((short)3, 315, 65, 110, 80);   //forward
		a_button.createbutton((short)4, 315, 260, 60, 60);   //menu
		}
	}
	
/**
 * This is a non-static inner class, so creating it needs a Renderer instance. Its fields are
 * package-private.
 */
public class xy_coords
{
	int x = 0;
	int y = 0;
}
}
