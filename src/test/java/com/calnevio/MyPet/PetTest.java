/*
 * Scripted UI tests of MainGame running as the pet: each starts through GameHarness, taps fixed
 * screen points, draws frames and checks MainScreen's scene number nScene, the pet's stats, the
 * pattern layers and the files in local storage. Most tests first write a hatched pet with saved,
 * so start loads it rather than a new egg. startAndOpenButtonMenu and choose navigate the menus,
 * and until waits frame by frame because a scene change can take several frames.
 */
package com.calnevio.MyPet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.file.Files;
import java.util.Date;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;

/** Jobs P1 to P17: the pet, MainGame out of in-game mode as WPaper creates it. */
public class PetTest {
	/**
	 * Points on the harness's 360x640 screen; each pair is x then y.
	 */
	static final int[] PREV = {40, 370}, NEXT = {320, 370}, OK = {180, 370}, BACK = {180, 150};
	static final long HOUR = 3600000L;
	private GameHarness h;

	@Before
	public void setUp() throws Exception {
		// A new harness per test, so local storage starts empty.
		h = new GameHarness();
	}

	private void tap(int[] button) {
		h.tap(button[0], button[1]);
	}

	private short scene() {
		return h.screen().nScene;
	}

	private PPet pet() {
		return h.screen().pet;
	}

	private void until(int scene) {
		// Gives up after 200 frames, so the assertion reports the scene actually reached instead
		// of looping forever.
		for (int i = 0; i < 200 && scene() != scene; i++) h.frame();
		assertEquals(scene, scene());
	}

	/** A hatched pet saved as P_SVS_001, changed by the caller first. */
	private void saved(Consumer<PPet> change) {
		PPet p = new PPet();
		p.init_params(new Date());
		p.isEggBorns = false;
		change.accept(p);
		// Written after the caller's change, so the file start loads already holds the edits.
		p.PtSaver();
	}

	/** Starts the pet and opens the button menu (13). */
	private void startAndOpenButtonMenu() {
		h.start(false);
		h.frame();
		assertEquals(1, scene());
		// From scene 1, OK leads to 11 and BACK then to the button menu.
		tap(OK);
		h.frame();
		assertEquals(11, scene());
		tap(BACK);
		h.frame();
		assertEquals(13, scene());
	}

	/** Starts the pet and picks the menu's choice n, arriving at scene n*10+21 (or 17). */
	private void choose(int n) {
		startAndOpenButtonMenu();
		tap(OK);
		until(14);
		for (int i = 0; i < n; i++) {
			tap(NEXT);
			// Waits for scene 14 again after each NEXT, so the next tap starts from a settled
			// menu.
			until(14);
		}
		tap(OK);
		// One frame for the choice to be taken; callers then wait for its scene.
		h.frame();
	}

	private static int count(byte[] pattern, int value) {
		int n = 0;
		for (byte b : pattern) if (b == value) n++;
		return n;
	}

	@Test
	public void newPetIsAnEggThatTakesAGenderAndHatches() throws Exception {
		// A fresh folder holds no pet, so start begins with an egg and the tips shown.
		h.start(false);
		assertTrue(pet().isEggBorns);
		assertTrue(h.screen().showTips);
		h.frame();
		tap(OK);
		h.frame();
		tap(BACK);
		h.frame();
		tap(OK);
		until(-91);
		tap(OK);
		until(-93);
		// NEXT on the -93 page changes the choice, and OK then sets gender 1.
		tap(NEXT);
		until(-93);
		tap(OK);
		assertEquals(1, pet().gender);
		until(-91);
		tap(NEXT);
		until(-91);
		tap(OK);
		h.frame();
		assertEquals(-97, scene());
		// Sleeps 20 ms between frames, up to about 6 s of real time, for isEggBorns to clear.
		for (int i = 0; i < 300 && pet().isEggBorns; i++) {
			Thread.sleep(20);
			h.frame();
		}
		assertFalse(pet().isEggBorns);
		assertEquals(0, scene());
		// The pet file appears only after further frames, not at the moment of hatching.
		h.frames(51);
		assertTrue(h.file("P_SVS_001").exists());
	}

	@Test
	public void mainSceneShowsClockAndNeedSigns() {
		// Four needs set at once; layer 1 is then expected to hold cells of value 10, 3, 12 and
		// 11.
		saved(p -> { p.fical = 50; p.wash = 20; p.doctor = 40; p.needDiscipline = true; });
		h.start(false);
		h.frames(52);
		// DHours is expected to hold the hour of the current clock.
		assertEquals(new Date().getHours(), h.screen().render.DHours);
		assertTrue(count(h.screen().pmatrix1.EXPattern, 12) > 0);
		byte[] signs = h.screen().pmatrix1.layer[1].pattern;
		assertTrue(count(signs, 10) > 0);
		assertTrue(count(signs, 3) > 0);
		assertTrue(count(signs, 12) > 0);
		assertTrue(count(signs, 11) > 0);
	}

	@Test
	public void turningTheScreenLeavesNoBatchBehind() {
		saved(p -> { });
		h.start(false);
		h.frame();
		// Native bytes before turning; back in portrait the count must match, so the batch made
		// for landscape was released.
		long before = BufferUtils.getAllocatedBytesUnsafe();
		h.width = 640;
		h.height = 360;
		h.frame();
		assertTrue(h.screen().render.islandscape);
		h.width = 360;
		h.height = 640;
		h.frame();
		assertEquals(before, BufferUtils.getAllocatedBytesUnsafe());
	}

	@Test
	public void menusSlideWrapAndTimeOut() {
		saved(p -> { });
		startAndOpenButtonMenu();
		tap(OK);
		until(14);
		tap(PREV);
		until(14);
		// PREV from the first choice wraps to choice 7, the last.
		assertEquals(7, h.screen().mainChg1);
		// Left alone, the menu times out back to scene 1.
		until(1);
		tap(OK);
		assertEquals(10, scene());
		until(1);
	}

	@Test
	public void statsShowAgeThenBars() {
		saved(p -> { });
		choose(0);
		until(20);
		assertTrue(count(h.screen().pmatrix1.layer[1].pattern, 8) > 0);
		tap(NEXT);
		until(20);
		tap(NEXT);
		until(20);
		// Two NEXT taps reach the third page of the stats.
		assertEquals(2, h.screen().mainChg1);
		// food 30 is level 3 of 5: three rows of 10 filled cells
		assertEquals(30, count(h.screen().pmatrix1.layer[1].pattern, 6));
	}

	@Test
	public void feedingEatsUntilFull() {
		saved(p -> { });
		choose(1);
		until(30);
		tap(OK);
		// One feeding takes food from 30 to 37 and weight to 15.
		assertEquals(32, scene());
		assertEquals(37, pet().food);
		assertEquals(15, pet().weight);
		pet().food = 50;
		until(30);
		// With food set to 50 the same choice is refused and scene 35 follows.
		tap(OK);
		assertEquals(35, scene());
	}

	@Test
	public void playingAGameEndsInTheMenuAndCosts() {
		saved(p -> { });
		choose(2);
		until(40);
		tap(OK);
		assertEquals(42, scene());
		// Answers with NEXT every 20 frames, for at most 20 rounds, until the game leaves scene
		// 42.
		for (int i = 0; i < 20 && scene() == 42; i++) {
			tap(NEXT);
			h.frames(20);
		}
		assertTrue(scene() == 43 || scene() == 45);
		// Happy ends on 30 or 18 depending on whether the game ended in 43 or 45; either way
		// sleeps falls to 43 and wash to 31.
		assertTrue(pet().happy == 30 || pet().happy == 18);
		until(15);
		assertEquals(2, h.screen().mainChg1);
		assertEquals(43, pet().sleeps);
		assertEquals(31, pet().wash);
	}

	@Test
	public void doctorCuresASickPet() {
		saved(p -> p.doctor = 30);
		choose(3);
		h.frame();
		assertEquals(52, scene());
		// A pet at doctor 30 is treated up to 45 and put to doctorsleep.
		assertEquals(45, pet().doctor);
		assertTrue(pet().doctorsleep);
	}

	@Test
	public void doctorRefusesAHealthyPet() {
		saved(p -> { });
		choose(3);
		h.frame();
		// At the saved default doctor value the same choice gives scene 55.
		assertEquals(55, scene());
	}

	@Test
	public void studyOnlyWhenDisciplineIsNeeded() {
		saved(p -> p.needDiscipline = true);
		choose(4);
		h.frame();
		assertEquals(62, scene());
		// Discipline rises to 12 and the need is cleared, so the next study attempt is refused
		// with scene 65.
		assertEquals(12, pet().discipline);
		assertFalse(pet().needDiscipline);
		until(14);
		tap(OK);
		h.frames(2);
		assertEquals(65, scene());
	}

	@Test
	public void cleaningRemovesMess() {
		saved(p -> p.fical = 50);
		choose(5);
		h.frame();
		assertEquals(70, scene());
		until(15);
		// Cleaning takes fical from 50 to 30; at 5 the choice is refused with scene 75.
		assertEquals(30, pet().fical);
		pet().fical = 5;
		until(14);
		tap(OK);
		h.frames(2);
		assertEquals(75, scene());
	}

	@Test
	public void washingAddsWash() {
		saved(p -> { });
		choose(6);
		h.frame();
		assertEquals(80, scene());
		until(15);
		// Washing raises wash to 50 and score to 5.
		assertEquals(50, pet().wash);
		assertEquals(5, pet().score);
	}

	@Test
	public void lightGoesOffOnlyAtNight() {
		saved(p -> { });
		choose(7);
		// DHours holds the hour the clock last gave: set for each case, the light choice is retaken
		h.screen().render.DHours = 12;
		h.frame();
		assertEquals(95, scene());
		h.screen().render.DHours = 22;
		// Scene 91 is forced back so the choice is taken again at hour 22.
		h.screen().nScene = 91;
		h.frame();
		assertTrue(pet().isLightOff);
		assertEquals(0, scene());
	}

	@Test
	public void sleepingPetRefusesAllButStatsCleanAndLight() {
		saved(p -> p.sleeps = 2);
		choose(1);
		// With sleeps at 2, choosing food puts the pet to sleep and shows scene 17 instead of
		// feeding.
		assertTrue(pet().isSleeps);
		assertEquals(17, scene());
		until(14);
		// The menu comes back on the refused choice, and PREV then reaches choice 0, which is
		// accepted.
		assertEquals(1, h.screen().mainChg1);
		tap(PREV);
		until(14);
		tap(OK);
		h.frame();
		assertEquals(21, scene());
	}

	@Test
	public void pettingAnAwakePetMakesItHappier() {
		saved(p -> { });
		h.start(false);
		h.frames(2);
		h.press(180, 380);
		// The second press moves the held touch 50 px right, which counts as petting: happy
		// reaches 21 and layer 2 gets cells of 12.
		h.press(230, 380);
		assertEquals(21, pet().happy);
		assertTrue(count(h.screen().pmatrix1.layer[2].pattern, 12) > 0);
		h.press(260, 380);
		h.release();
		// A further move and release leave happy at 21, so one stroke counts once.
		assertEquals(21, pet().happy);
	}

	@Test
	public void statsDecayByTheClockAndAreSavedForTheNextStart() {
		long now = System.currentTimeMillis();
		// Born four days ago with every last_ time three hours back, so the first load has hours
		// of decay to apply.
		saved(p -> {
			p.Birthday = now - 4 * 24 * HOUR;
			p.last_food = p.last_doctor = p.last_happy = p.last_discipline = p.last_wash = p.last_sleep = now - 3 * HOUR;
		});
		h.start(false);
		h.logs.clear();
		h.frames(51);
		// After 51 frames the decay has been applied and the log shows the sprite load.
		assertEquals(36, pet().sleeps);
		assertEquals(15, pet().food);
		assertEquals(1, pet().age);
		assertTrue(h.logs.contains("spriteLoads() message"));
		// A second start on the same folder reads the same values back, so the decayed stats were
		// saved.
		h.start(false);
		assertEquals(36, pet().sleeps);
		assertEquals(15, pet().food);
	}

	@Test
	public void deadPetCanBeRevivedAsANewEgg() {
		saved(p -> p.doctor = -120);
		startAndOpenButtonMenu();
		// A pet saved at doctor -120 loads in the isForsleep state.
		assertTrue(pet().isForsleep);
		tap(OK);
		assertEquals(-100, scene());
		tap(OK);
		h.frame();
		// Reviving deletes the pet file and starts a new egg at scene -96.
		assertFalse(h.file("P_SVS_001").exists());
		assertTrue(pet().isEggBorns);
		assertFalse(pet().isForsleep);
		assertEquals(-96, scene());
	}

	@Test
	public void configIsAppliedWhenSpritesLoad() throws Exception {
		saved(p -> p.score = 5);
		// Config written with its second byte 1 before start.
		new PSaver().CSaves1((byte) 0, (byte) 1, (byte) 0, (byte) 8, (byte) 1);
		h.start(false);
		h.frames(3);
		assertEquals(0, h.screen().ThemeColor);
		assertEquals(0, pet().score);
		// After the sprites load, score is back to 0 and the pet is an egg again.
		assertTrue(pet().isEggBorns);
		assertTrue(count(h.screen().pmatrix1.EXPattern, 8) > 0);
		assertEquals(0, count(h.screen().pmatrix1.EXPattern, 12));
		assertEquals(-10f, h.screen().render.eaxelX, 0f);
		assertEquals(60f, h.screen().render.eaxelY, 0f);
		// The second config byte has been rewritten from 1 to 0; the other four are as saved.
		assertArrayEquals(new byte[] {0, 0, 0, 8, 1}, Files.readAllBytes(h.file("Config_001").toPath()));
	}

	@Test
	public void resumeReinitialisesOnceAfterTheAppRan() {
		h.start(false);
		// The marker written while running as the pet makes resume reinitialise: the marker is
		// deleted and a new Renderer is made.
		Gdx.files.local("P_IGMR_001").writeBytes(new byte[1], false);
		Renderer before = h.screen().render;
		h.game.pause();
		h.game.resume();
		assertFalse(h.file("P_IGMR_001").exists());
		assertNotSame(before, h.screen().render);
		h.frame();

		h.start(true);
		h.frames(152);
		// (180, 110) leaves the settings app for the pet, which writes the marker itself.
		h.tap(180, 110);
		h.frame();
		assertTrue(h.file("P_IGMR_001").exists());
		h.game.pause();
		h.game.resume();
		assertFalse(h.screen().paused);
		assertFalse(h.file("P_IGMR_001").exists());
		Renderer reinit = h.screen().render;
		// A second resume with no marker keeps the same Renderer.
		h.game.resume();
		assertSame(reinit, h.screen().render);
	}
}
