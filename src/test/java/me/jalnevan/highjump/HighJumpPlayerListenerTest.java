/*
 * Move lines set the player's velocity, fire a move event between two heights and print the
 * velocity the listener left, which these tests compare.
 */
package me.jalnevan.highjump;

import static me.jalnevan.highjump.HighJumpTest.lines;
import static me.jalnevan.highjump.HighJumpTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.management.ManagementFactory;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.management.UnixOperatingSystemMXBean;

/** The boost at the start of each rise, through PlayerMoveEvents handed on by the stand-in server. */
public class HighJumpPlayerListenerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void eachRiseIsBoostedOnceFromTheFirstMove() throws Exception {
		// Default factor 10, height only: the first rise turns 0.42 into -4.2, the second keeps
		// 0.42, and after the fall the next rise gives -5.0 from 0.5.
		String out = run(folder.getRoot(), null, "join Steve highjump.jump", "move Steve 64 65 0.1 0.42 0.2",
				"move Steve 65 66 0.1 0.42 0.2", "move Steve 66 64 0 -0.08 0", "move Steve 64 65 0 0.5 0");
		assertEquals(lines("Steve velocity 0.1,-4.2,0.2", "Steve velocity 0.1,0.42,0.2",
				"Steve velocity 0.0,-0.08,0.0", "Steve velocity 0.0,-5.0,0.0"), out);
	}

	@Test
	public void movesLeaveNoFileOpen() throws Exception {
		// The cast fails with ClassCastException on platforms without the Unix bean, such as
		// Windows.
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		String[] lines = new String[1001];
		Arrays.fill(lines, "move Steve 64 65 0 0.5 0");
		lines[0] = "join Steve highjump.jump";
		long open = os.getOpenFileDescriptorCount();
		run(folder.getRoot(), null, lines);
		// A file left open per move would add about a thousand; 10 leaves room for the JVM's own.
		assertTrue(os.getOpenFileDescriptorCount() - open < 10);
	}

	@Test
	public void ownFactorIsAppliedAndZeroLeavesTheVelocity() throws Exception {
		// Factor 2 turns 0.5 into -1.0; factor 0 leaves 0.5 as it was.
		String out = run(folder.getRoot(), null, "join Steve op", "join Alex op", "as Steve jump setfactor 2",
				"as Alex jump setfactor 0", "move Steve 64 65 0 0.5 0", "move Alex 64 65 0 0.5 0");
		assertEquals(lines("Steve: [HighJump] Your jump factor changed to 2.0", "Alex: [HighJump] Your jump factor changed to 0.0",
				"Steve velocity 0.0,-1.0,0.0", "Alex velocity 0.0,0.5,0.0"), out);
	}

	@Test
	public void playerWithoutPermissionIsNotBoosted() throws Exception {
		String out = run(folder.getRoot(), null, "join Alex", "move Alex 64 65 0 0.5 0");
		assertEquals(lines("Alex velocity 0.0,0.5,0.0"), out);
	}

	@Test
	public void wholeVectorIsMultipliedWhenNotOnlyHeight() throws Exception {
		// All three components are multiplied by 10 and negated here.
		String out = run(folder.getRoot(), "multiplay-only-height:false\n", "join Steve highjump.jump", "move Steve 64 65 0.1 0.5 0.2");
		assertEquals(lines("Steve velocity -1.0,-5.0,-2.0"), out);
	}
}
