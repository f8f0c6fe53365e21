/*
 * Unit tests of PPet's value limits and of dec_params, which applies the change for the time since
 * a start date. setUp builds a GameHarness only for its Gdx side effects, since some checks read
 * the saved record back through PSaver from its fresh folder. Each test starts from a pet
 * initialised two hours before now and marked hatched, so dec_params(now) sees a two-hour gap.
 */
package com.calnevio.MyPet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;

/** PPet's bounds and its decay over hours, awake and asleep. */
public class PPetTest {
	private static final long HOUR = 3600000L;
	private PPet pet;
	private long now;

	@Before
	public void setUp() throws Exception {
		// The instance is not kept; only its Gdx setup and temporary folder matter.
		new GameHarness();
		now = System.currentTimeMillis();
		pet = new PPet();
		pet.init_params(new Date(now - 2 * HOUR));
		// Cleared after init because, as the last test shows, dec_params changes nothing while the
		// pet is still an egg.
		pet.isEggBorns = false;
	}

	@Test
	public void valuesStayWithinTheirBounds() {
		// Expected limits: happy from -10 to 50, food up to 55 with add_food returning false once
		// full, sleeps capped at 60 with add_sleeps(20) returning the 5 that did not fit, wash and
		// doctor refusing more once full.
		pet.add_happy(100);
		assertEquals(50, pet.happy);
		pet.add_happy(-100);
		assertEquals(-10, pet.happy);
		assertTrue(pet.add_food(30));
		assertEquals(55, pet.food);
		assertFalse(pet.add_food(1));
		assertEquals(5, pet.add_sleeps(20));
		assertEquals(60, pet.sleeps);
		assertFalse(pet.add_wash(20));
		assertEquals(50, pet.wash);
		assertFalse(pet.add_doctor(20));
		assertEquals(59, pet.doctor);
		// From -110 a step of -15 would give -125; the expected -120 is the floor.
		pet.doctor = -110;
		pet.add_doctor(-15);
		assertEquals(-120, pet.doctor);
		pet.add_score(95);
		// 95 + 10 would be 105; score stops at 99.
		pet.add_score(10);
		assertEquals(99, pet.score);
		pet.add_weight(-50);
		assertEquals(10, pet.weight);
		pet.fical = 95;
		// 95 + 20 would be 115; fical stops at 100.
		pet.add_fical(20);
		assertEquals(100, pet.fical);
	}

	@Test
	public void largeChangesStopAtTheBoundsInsteadOfWrapping() {
		// -100 - 40 would be -140; the value must stop at the -120 floor rather than wrap.
		pet.doctor = -100;
		pet.add_doctor(-40);
		assertEquals(-120, pet.doctor);
		// A -200 change drives each field to its own floor: score -99, food -10, wash 0, happy
		// -10, discipline -10, sleeps -10.
		pet.add_score(-200);
		assertEquals(-99, pet.score);
		pet.add_food(-200);
		assertEquals(-10, pet.food);
		pet.add_wash(-200);
		assertEquals(0, pet.wash);
		pet.add_happy(-200);
		assertEquals(-10, pet.happy);
		pet.add_discipline(-200);
		assertEquals(-10, pet.discipline);
		pet.add_sleeps(-200);
		assertEquals(-10, pet.sleeps);
		pet.fical = 50;
		pet.add_fical(100);
		assertEquals(100, pet.fical);
	}

	@Test
	public void aFullPetStillGetsHungry() {
		pet.food = 52;
		// Two awake hours take food from 52 to 42, so a value above the 55-or-less range of
		// add_food still decays.
		pet.dec_params(new Date(now));
		assertEquals(42, pet.food);
	}

	@Test
	public void aMonthAwayAgesThePetAndDecaysItsStats() {
		// Thirty days away: age reaches 10 and sleeps, food, happy and wash end on their floors.
		pet.init_params(new Date(now - 30 * 24 * HOUR));
		pet.isEggBorns = false;
		pet.dec_params(new Date(now));
		assertEquals(10, pet.age);
		assertEquals(-10, pet.sleeps);
		assertEquals(-10, pet.food);
		assertEquals(-10, pet.happy);
		assertEquals(0, pet.wash);
	}

	@Test
	public void awakeHoursCostSleepFoodHappyAndWash() {
		pet.needDiscipline = true;
		// Two awake hours take sleeps from 45 to 39, discipline to -10 and clear needDiscipline.
		pet.dec_params(new Date(now));
		assertEquals(39, pet.sleeps);
		assertEquals(20, pet.food);
		assertEquals(10, pet.fical);
		assertEquals(12, pet.happy);
		assertEquals(34, pet.wash);
		assertEquals(-10, pet.discipline);
		assertFalse(pet.needDiscipline);
		assertFalse(pet.tryToSave);
		// tryToSave stays false yet PSaver already reads sleeps 39, so dec_params wrote the record
		// itself.
		assertEquals(39, new PSaver().PLoads().sleeps);
	}

	@Test
	public void asleepHoursRestoreSleepAndSlowTheRest() {
		pet.isSleeps = true;
		pet.last_discipline = now;
		// From 45, two asleep hours give 53 where two awake ones give 39, and the pet wakes.
		pet.dec_params(new Date(now));
		assertEquals(53, pet.sleeps);
		assertFalse(pet.isSleeps);
		assertEquals(30, pet.food);
		assertEquals(17, pet.happy);
		assertEquals(36, pet.wash);
	}

	@Test
	public void lightOffKeepsThePetAsleep() {
		pet.isSleeps = true;
		pet.isLightOff = true;
		pet.last_discipline = now;
		// Same gain as the asleep case, but with the light off the pet stays asleep.
		pet.dec_params(new Date(now));
		assertTrue(pet.isSleeps);
		assertEquals(53, pet.sleeps);
	}

	@Test
	public void noDecayBeforeHatchingOrAfterDeath() {
		pet.isEggBorns = true;
		pet.dec_params(new Date(now));
		// An egg keeps its initial 45.
		assertEquals(45, pet.sleeps);
		pet.isEggBorns = false;
		pet.doctor = -120;
		// rips1 reports true only the first time doctor is at the floor, and after that dec_params
		// changes nothing.
		assertTrue(pet.rips1());
		assertFalse(pet.rips1());
		pet.dec_params(new Date(now));
		assertEquals(45, pet.sleeps);
		// The saved record carries isForsleep, so the dead state survives a restart.
		assertTrue(new PSaver().PLoads().isForsleep);
	}
}
