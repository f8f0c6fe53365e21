package com.calnevio.MyPet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** The three mini-games: how each ends and what result it gives. */
public class PetGamesTest {
	@Before
	public void setUp() throws Exception {
		new GameHarness();
	}

	/** Five rounds of PetGame1, each answered with the same touch right after the idle loop starts. */
	private byte fiveRounds(byte answer) {
		PetGame1 game = new PetGame1();
		byte result = 0;
		for (int round = 0; round < 5; round++) {
			// An answer gives 0 mid-round. Twenty idle ticks then finish the round.
			assertEquals(0, game.loop(answer));
			for (int tick = 0; tick < 20; tick++) result = game.loop((byte) 0);
		}
		return result;
	}

	@Test
	public void game1WinsOnRightAnswersAndLosesOnWrongOnes() {
		// Five right answers end in -10, five wrong ones in -11.
		assertEquals(-10, fiveRounds((byte) 1));
		assertEquals(-11, fiveRounds((byte) 2));
	}

	@Test
	public void game2EndsInALossAfterThreeHits() {
		PetGame2 game = new PetGame2();
		byte result = 1;
		int ticks = 0;
		while (result == 1 && ticks++ < 1000) result = game.loop((byte) 0);
		assertEquals(-11, result);
	}

	@Test
	public void game3EndsWithAScoreResult() {
		PetGame3 game = new PetGame3();
		byte result = 1;
		int ticks = 0;
		while (result == 1 && ticks++ < 20000) result = game.loop((byte) 0);
		// Any end code passes, because this test checks only that the game ends.
		assertTrue(Arrays.asList((byte) -11, (byte) -30, (byte) -10, (byte) -31, (byte) -32, (byte) -20, (byte) -33)
				.contains(result));
	}
}
