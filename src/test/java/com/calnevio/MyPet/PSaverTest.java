/*
 * Round-trip tests of PSaver's two local files, P_SVS_001 for the pet and Config_001 for settings,
 * checked both by reading them back and by their size on disk. Each test gets a new GameHarness,
 * so the files start absent in an empty temporary folder.
 */
package com.calnevio.MyPet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

/** PSaver's 83-byte pet record and 5-byte config. */
public class PSaverTest {
	private GameHarness h;

	@Before
	public void setUp() throws Exception {
		h = new GameHarness();
	}

	@Test
	public void petRecordRoundTrips() throws Exception {
		// No file yet, so loading gives null.
		assertNull(new PSaver().PLoads());
		// Extreme values check that full widths and signs survive: 300 needs more than a byte, and
		// -1 and Long.MAX_VALUE use every bit of a long.
		new PSaver().PSaves1((short) 300, (short) -2, (byte) -5, (byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5,
				(byte) 6, (byte) 7, (byte) 8, (byte) 1, 11L, 12L, 13L, 14L, 15L, 16L, -1L, Long.MAX_VALUE,
				true, false, true, false, true);
		// The fixed record length: any field added or resized changes this size.
		assertEquals(83, Files.size(h.file("P_SVS_001").toPath()));
		PSaver.PetRecord r = new PSaver().PLoads();
		assertEquals(300, r.age);
		assertEquals(-2, r.weight);
		assertEquals(-5, r.score);
		assertEquals(8, r.wash);
		assertEquals(1, r.gender);
		assertTrue(r.isLightOff);
		assertFalse(r.isSleeps);
		assertTrue(r.doctorsleep);
		assertFalse(r.isForsleep);
		assertTrue(r.needDiscipline);
		assertEquals(11L, r.Birthday);
		assertEquals(16L, r.last_wash);
		assertEquals(-1L, r.last_sleep);
		assertEquals(Long.MAX_VALUE, r.first_sick);
	}

	@Test
	public void configRoundTripsInFiveBytes() throws Exception {
		new PSaver().CSaves1((byte) 0, (byte) 1, (byte) 1, (byte) 3, (byte) 1);
		// One byte per config value.
		assertEquals(5, Files.size(h.file("Config_001").toPath()));
		PSaver.Configrs1 c = new PSaver().CLoads1();
		assertEquals(0, c.ThemeColor);
		assertEquals(1, c.tryRestart);
		assertEquals(1, c.showClocks);
		assertEquals(3, c.clcol1);
		assertEquals(1, c.accelerom1);
	}

	@Test
	public void shortConfigKeepsDefaultsAndIsDeleted() throws Exception {
		// A two-byte file: the two bytes present are read, the later values keep their defaults 0
		// and 12, and the file is deleted, so the next load finds nothing.
		Files.write(h.file("Config_001").toPath(), new byte[] {0, 1});
		PSaver.Configrs1 c = new PSaver().CLoads1();
		assertEquals(0, c.ThemeColor);
		assertEquals(1, c.tryRestart);
		assertEquals(0, c.showClocks);
		assertEquals(12, c.clcol1);
		assertFalse(h.file("Config_001").exists());
		assertNull(new PSaver().CLoads1());
	}
}
