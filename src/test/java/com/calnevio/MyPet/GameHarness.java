/*
 * Builds a windowless libGDX environment for tests: the constructor replaces Gdx.gl, graphics,
 * input, files and app with dynamic proxies whose handlers read this object's public fields, so a
 * test steers screen size and touches by setting fields and then drawing a frame. The harness is
 * also the InFormer handed to MainGame, so every request the game sends lands in commands. start
 * must come before frame, screen or the touch helpers, since they all use game. Each instance gets
 * its own temporary local folder, while the Gdx statics belong to whichever harness was built
 * last.
 */
package com.calnevio.MyPet;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Runs MainGame without a window, as libGDX would: a GL that answers success, a 360x640 screen,
 * scripted touches and a fresh local storage folder; the phone's side records the commands.
 */
public class GameHarness implements InFormer {
	/**
	 * Requests from submit in the order they arrive, each as "requestName number", for example
	 * "TryStartMainScreen 1".
	 */
	public final List<String> commands = new ArrayList<String>();
	/**
	 * Gdx.app.log calls, each kept as its first two arguments joined by a space.
	 */
	public final List<String> logs = new ArrayList<String>();
	/**
	 * Set by Gdx.app.exit and never cleared; the game keeps running, so a test can still inspect
	 * it afterwards.
	 */
	public boolean exited;
	public boolean touched;
	/**
	 * Read by the input proxy at each call, so a change takes effect on the next frame; deltaX and
	 * deltaY stay set until release clears them.
	 */
	public int x, y, deltaX, deltaY;
	/**
	 * Returned for both the logical and the back-buffer size; swapping the two turns the screen to
	 * landscape.
	 */
	public int width = 360, height = 640;
	public final File local;
	public MainGame game;

	public GameHarness() throws Exception {
		// Loads the libGDX native libraries first, which Pixmap and BufferUtils used by the game
		// and the tests depend on.
		GdxNativesLoader.load();
		// A new temporary folder per harness, so no saved pet or config carries over from another
		// test.
		local = Files.createTempDirectory("mypet").toFile();
		// Serves every Files method that the proxy below does not answer itself.
		final HeadlessFiles files = new HeadlessFiles();
		// Held in a one-element array so the lambda can increment it; starting at 1 keeps handles
		// nonzero, since GL treats 0 as no object.
		final int[] ids = {1};
		Gdx.gl = Gdx.gl20 = fake(GL20.class, (p, m, a) -> {
			String n = m.getName();
			// Compile and link status queries write 1 into the caller's buffer, so every shader
			// looks compiled and linked; other parameters leave the buffer as it was.
			if ((n.equals("glGetShaderiv") || n.equals("glGetProgramiv"))
					&& ((Integer) a[1] == GL20.GL_COMPILE_STATUS || (Integer) a[1] == GL20.GL_LINK_STATUS)) {
				((IntBuffer) a[2]).put(0, 1);
			}
			// Every integer query answers 16, whatever parameter is asked for.
			if (n.equals("glGetIntegerv")) ((IntBuffer) a[1]).put(0, 16);
			if (n.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
			// Generating or creating calls that return a value get 1, 2, 3 and so on from the
			// shared counter.
			if (n.startsWith("glGen") || n.startsWith("glCreate")) return ids[0]++;
			// Every other GL call returns the zero value of its return type.
			return none(m);
		});
		Gdx.graphics = fake(Graphics.class, (p, m, a) -> {
			switch (m.getName()) {
			case "getWidth": case "getBackBufferWidth": return width;
			case "getHeight": case "getBackBufferHeight": return height;
			// Matches the 70 ms frame interval that frame skips past.
			case "getDeltaTime": return 0.07f;
			case "getBufferFormat": return new Graphics.BufferFormat(8, 8, 8, 8, 16, 0, 0, false);
			case "getGL20": return Gdx.gl20;
			default: return none(m);
			}
		});
		Gdx.input = fake(Input.class, (p, m, a) -> {
			switch (m.getName()) {
			// press and release change this field, so the game sees the touch held during the
			// frame they draw.
			case "isTouched": return touched;
			case "getX": return x;
			case "getY": return y;
			case "getDeltaX": return deltaX;
			case "getDeltaY": return deltaY;
			default: return none(m);
			}
		});
		Gdx.files = fake(com.badlogic.gdx.Files.class, (p, m, a) -> {
			// local paths resolve inside the temporary folder; any other Files method is forwarded
			// by reflection to HeadlessFiles.
			if (m.getName().equals("local")) return new FileHandle(new File(local, (String) a[0]));
			if (m.getName().equals("isLocalStorageAvailable")) return true;
			return m.invoke(files, a);
		});
		Gdx.app = fake(Application.class, (p, m, a) -> {
			if (m.getName().equals("exit")) exited = true;
			if (m.getName().equals("log")) logs.add(a[0] + " " + a[1]);
			// Other Application methods, including exit and log once recorded, return the zero
			// value of their type.
			if (m.getName().equals("getType")) return Application.ApplicationType.HeadlessDesktop;
			return none(m);
		});
		// The fake GL reports no uniforms, so setting one by name must not throw.
		ShaderProgram.pedantic = false;
	}

	/**
	 * The unchecked cast holds because the proxy implements exactly the one interface given.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T fake(Class<T> type, InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
	}

	/**
	 * Zero value for a method's return type: false, 0 or an empty String; object types get null.
	 */
	private static Object none(Method m) {
		Class<?> r = m.getReturnType();
		if (r == boolean.class) return false;
		if (r == int.class) return 0;
		if (r == long.class) return 0L;
		if (r == float.class) return 0f;
		if (r == double.class) return 0d;
		if (r == String.class) return "";
		return null;
	}

	@Override
	public byte submit(String requestName, int i) {
		commands.add(requestName + " " + i);
		// Answers 0 to every request, whatever its name.
		return 0;
	}

	@Override
	public void getStrings() {
	}

	/** Creates the game as AndroidLauncher (inGameMode true) or WPaper (false) creates it. */
	public MainGame start(boolean inGameMode) {
		// Each call builds a new MainGame and replaces game; a second start in one test reuses the
		// same folder and finds the files the first run left.
		game = new MainGame(this);
		// Set between construction and create, so create already runs in the chosen mode.
		game.inGameMode = inGameMode;
		game.create();
		return game;
	}

	public MainScreen screen() {
		// The cast holds only while the game's current screen is a MainScreen.
		return (MainScreen) game.getScreen();
	}

	/** One frame, drawn without waiting out the 70 ms frame interval. */
	public void frame() {
		// Moving ExDate 100 ms back puts the last frame past the 70 ms interval, so render draws
		// at once.
		game.ExDate = new Date(System.currentTimeMillis() - 100);
		game.render();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) frame();
	}

	public void press(int px, int py) {
		// Calling press again without release moves a held touch, which is how tests drag.
		touched = true;
		x = px;
		y = py;
		frame();
	}

	public void release() {
		touched = false;
		// Clearing the deltas keeps one drag's movement from reaching later touches.
		deltaX = deltaY = 0;
		frame();
	}

	public void tap(int px, int py) {
		// A tap spans two frames: one held at the point, one released.
		press(px, py);
		release();
	}

	/**
	 * Lets tests check on disk what the game wrote to local storage.
	 */
	public File file(String name) {
		return new File(local, name);
	}
}
