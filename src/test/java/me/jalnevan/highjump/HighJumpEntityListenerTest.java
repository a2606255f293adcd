/*
 * Runs console lines through HighJumpTest.run on a temporary plugins folder and compares the
 * printed outcome of each damage line.
 */
package me.jalnevan.highjump;

import static me.jalnevan.highjump.HighJumpTest.lines;
import static me.jalnevan.highjump.HighJumpTest.run;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HighJumpEntityListenerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void fallDamageOfPlayersIsCancelledByDefault() throws Exception {
		// With no configuration the default no-fall-damage applies; the LAVA line shows that only
		// FALL is cancelled.
		String out = run(folder.getRoot(), null, "join Steve", "damage Steve FALL", "damage Steve LAVA");
		assertEquals(lines("Steve damage FALL cancelled", "Steve damage LAVA not cancelled"), out);
	}

	@Test
	public void fallDamageStaysWhenTheSettingIsOff() throws Exception {
		String out = run(folder.getRoot(), "no-fall-damage:false\n", "join Steve", "damage Steve FALL");
		assertEquals(lines("Steve damage FALL not cancelled"), out);
	}
}
