/*
 * UI tests of MainGame in in-game mode, the settings app, driven through GameHarness. The
 * P_IGMR_001 marker file picks the start path: without it the first frame writes it, asks the
 * phone side to restart and exits; with it the game stays and asks for ads after 150 frames.
 * settled writes the marker and runs past that point, so tests begin at the main settings page,
 * and they follow the page through InGameModeClass.req1.
 */
package com.calnevio.MyPet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.Gdx;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

/** Jobs G1 to G6: the settings app, MainGame in in-game mode as AndroidLauncher creates it. */
public class SettingsAppTest {
	private GameHarness h;

	@Before
	public void setUp() throws Exception {
		h = new GameHarness();
	}

	/** A second start (the marker is there), past the 150-frame countdown. */
	private InGameModeClass settled() {
		Gdx.files.local("P_IGMR_001").writeBytes(new byte[1], false);
		h.start(true);
		// 152 frames passes the 151st, where the ad requests go out.
		h.frames(152);
		return h.screen().igmc;
	}

	private void picture(int w, int hgt) {
		// A blank picture of the given size, written where the phone's picker saves its choice.
		Pixmap p = new Pixmap(w, hgt, Pixmap.Format.RGBA8888);
		PixmapIO.writePNG(Gdx.files.local("WallpaperPath.PNG"), p);
		p.dispose();
	}

	@Test
	public void firstStartWritesMarkerAndRestarts() {
		h.start(true);
		h.frame();
		assertTrue(h.file("P_IGMR_001").exists());
		// The restart request is the first command sent, and the app exits after it.
		assertEquals("TryStartMainScreen 1", h.commands.get(0));
		assertTrue(h.exited);
	}

	@Test
	public void adsAreAskedForAfter150Frames() {
		Gdx.files.local("P_IGMR_001").writeBytes(new byte[1], false);
		h.start(true);
		h.frames(150);
		assertTrue(h.commands.isEmpty());
		h.frame();
		// Both ad codes go out on frame 151, in this order.
		assertEquals("[Tryshowad 1, Tryshowad 2]", h.commands.toString());
		assertFalse(h.exited);
	}

	@Test
	public void mainScreenButtons() {
		InGameModeClass igmc = settled();
		h.tap(180, 280);
		h.frame();
		// (180, 280) sends the bind request and leaves req1 at 0.
		assertTrue(h.commands.contains("TryBindWallpaper 1"));
		assertEquals(0, igmc.req1);

		h.tap(250, 590);
		// (250, 590) opens page 50 and (100, 590) goes back to 0.
		assertEquals(50, igmc.req1);
		h.tap(100, 590);
		assertEquals(0, igmc.req1);

		h.tap(180, 110);
		h.frame();
		assertFalse(h.screen().inGameMode);
		assertNotNull(h.screen().render);
		// No saved pet in the folder, so the pet starts as an egg.
		assertTrue(h.screen().pet.isEggBorns);
	}

	@Test
	public void changeBackgroundWaitsForThePictureThenSavesIt() {
		InGameModeClass igmc = settled();
		h.tap(180, 440);
		h.frames(3);
		assertTrue(h.commands.contains("TryChangeWallpaper 1"));
		// After the change request req1 is -10, waiting for the picture file.
		assertEquals(-10, igmc.req1);

		picture(400, 400);
		h.frame();
		// Once the picture appears it is read, req1 becomes 11 and the file is removed.
		assertEquals(11, igmc.req1);
		assertFalse(h.file("WallpaperPath.PNG").exists());

		// deltaX is set before each press so the game reads a drag in that direction.
		h.deltaX = 10;
		h.press(270, 440);
		assertEquals(13, igmc.req1);
		h.release();
		h.deltaX = -10;
		h.press(180, 280);
		assertEquals(12, igmc.req1);
		h.release();
		assertEquals(11, igmc.req1);
		// After both drags the 400-wide picture's regX is 380 and its drgX 20.
		assertEquals(380, igmc.regX);
		assertEquals(20, igmc.drgX);

		h.press(165, 600);
		assertEquals(0, igmc.req1);
		h.release();
		// (165, 600) saves the crop as NWallpaper and goes back to page 0.
		assertTrue(h.file("NWallpaper").exists());

		// a second, smaller picture is shown whole, not through the first one's crop
		h.tap(180, 440);
		h.frames(3);
		picture(100, 80);
		h.frame();
		// regX and regY take the new picture's size and drgX is back to 0.
		assertEquals(100, igmc.regX);
		assertEquals(80, igmc.regY);
		assertEquals(0, igmc.drgX);
		h.press(165, 600);
		h.release();

		h.tap(180, 110);
		h.frame();
		// Back in the pet, the background texture is expected to be 360 wide.
		assertEquals(360, h.screen().render.texture[0].getWidth());
	}

	@Test
	public void unreadablePictureShowsTheWarningUntilDismissed() throws Exception {
		InGameModeClass igmc = settled();
		h.tap(180, 440);
		h.frame();
		// An empty file stands where the picture should be, so it cannot be read and req1 stays
		// -10.
		Files.write(h.file("WallpaperPath.PNG").toPath(), new byte[0]);
		h.frame();
		assertEquals(-10, igmc.req1);
		h.press(170, 310);
		// Pressing (170, 310) dismisses the warning: -12 while held, 0 after release.
		assertEquals(-12, igmc.req1);
		h.release();
		assertEquals(0, igmc.req1);
	}

	@Test
	public void windowOptionsClearTheBackground() throws Exception {
		InGameModeClass igmc = settled();
		// An existing saved background, so clearing has a file to delete.
		Files.write(h.file("NWallpaper").toPath(), new byte[] {1});
		h.tap(250, 590);
		h.press(180, 110);
		assertEquals(55, igmc.req1);
		h.release();
		// Release moves from 55 to 57 and deletes NWallpaper.
		assertEquals(57, igmc.req1);
		assertFalse(h.file("NWallpaper").exists());
		h.press(170, 310);
		h.release();
		assertEquals(0, igmc.req1);
	}

	@Test
	public void gameOptionsToggleAndSaveConfig() throws Exception {
		InGameModeClass igmc = settled();
		h.tap(250, 590);
		h.tap(180, 280);
		// Page 50 then (180, 280) opens the game options at 66.
		assertEquals(66, igmc.req1);
		h.tap(245, 50);
		h.tap(245, 205);
		h.tap(245, 305);
		h.tap(245, 405);
		// (245, 405) is tapped twice; the taps change the options without leaving page 66.
		h.tap(245, 405);
		h.tap(245, 505);
		assertEquals(66, igmc.req1);
		h.press(270, 600);
		assertEquals(67, igmc.req1);
		h.release();
		assertEquals(0, igmc.req1);
		// Saving through (270, 600) passes 67 and returns to 0, leaving these five bytes in
		// Config_001.
		assertArrayEquals(new byte[] {0, 1, 1, 6, 1}, Files.readAllBytes(h.file("Config_001").toPath()));
	}
}
