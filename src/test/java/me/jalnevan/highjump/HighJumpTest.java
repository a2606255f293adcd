/*
 * Runs the plug-in on a temporary plugins folder: optional settings are written as
 * Configuration.yml beforehand, console lines are typed in, and run returns all that was printed,
 * players' messages prefixed with their name. Files left in the HighJump data folder are read back
 * afterwards.
 */
package me.jalnevan.highjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Loads the plug-in into the stand-in server, as the real server would, and types console lines. */
public class HighJumpTest {
	/**
	 * Sent by the server whenever onCommand returns false.
	 */
	static final String USAGE = "/jump factor | /jump setfactor <factor> | /jump setfactordef <factor>";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Writes configuration, unless null, into the plug-in's data folder, then runs the lines. */
	static String run(File plugins, String configuration, String... lines) throws Exception {
		if (configuration != null) {
			// Files.writeString creates no parent folders, so the data folder is made first.
			new File(plugins, "HighJump").mkdirs();
			Files.writeString(new File(plugins, "HighJump/Configuration.yml").toPath(), configuration);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// One console line per argument; end of input ends the loop as stop does, and the plug-in
		// is disabled before run returns.
		new Server(new PrintStream(out, true)).run(plugins, new BufferedReader(new StringReader(String.join("\n", lines))));
		return out.toString();
	}

	static String lines(String... lines) {
		// Adds the final newline println writes, assuming \n as line separator.
		return String.join("\n", lines) + "\n";
	}

	String file(String name) throws Exception {
		return Files.readString(new File(folder.getRoot(), "HighJump/" + name).toPath());
	}

	@Test
	public void enableFillsConfigurationWithDefaultsAndDisableIsLogged() throws Exception {
		List<String> log = new ArrayList<>();
		// The Minecraft logger is shared by name across tests, so the handler is removed in
		// finally.
		Handler handler = new Handler() {
			public void publish(LogRecord record) { log.add(record.getMessage()); }
			public void flush() {}
			public void close() {}
		};
		Logger.getLogger("Minecraft").addHandler(handler);
		try {
			run(folder.getRoot(), null, "stop");
		} finally {
			Logger.getLogger("Minecraft").removeHandler(handler);
		}
		// A run with no configuration leaves every setting in the file with its default, one
		// key:value per line in this order.
		assertEquals(lines("op-only:false", "use-permissions:true", "no-fall-damage:true", "minimum-jump-factor:0.0",
				"maximum-jump-factor:30.0", "multiplay-only-height:true", "default-jump-factor:10.0"), file("Configuration.yml"));
		assertEquals("", file("PlayerJumpFactors.csv"));
		assertEquals(List.of("[HighJump] version 1.0 by Alex Example is enabled.", "[HighJump] is disabled."), log);
	}

	@Test
	public void settingsAreReadBackAndANonNumberReadsAsItsDefault() throws Exception {
		// op-only refuses the non-op Steve despite highjump.factor; the console is still answered,
		// and the unparsable default reads as 10.0.
		String out = run(folder.getRoot(), "op-only:true\ndefault-jump-factor:high\n",
				"join Steve highjump.factor", "as Steve jump factor", "jump factor");
		assertEquals(lines("Steve: [HighJump] You are not an op.", "[HighJump] The default jump factor is currently 10.0"), out);
		// The file keeps the unparsable value; it is not rewritten with the default.
		assertTrue(file("Configuration.yml").contains("default-jump-factor:high\n"));
	}

	@Test
	public void factorShowsOwnAndDefaultToPlayersAndOnlyDefaultToConsole() throws Exception {
		String out = run(folder.getRoot(), null, "join Steve highjump.factor", "as Steve jump factor", "jump factor");
		assertEquals(lines("Steve: [HighJump] Your jump factor is currently 10.0",
				"Steve: [HighJump] The default jump factor is currently 10.0",
				"[HighJump] The default jump factor is currently 10.0"), out);
	}

	@Test
	public void setFactorIsClampedAndSavedPerPlayer() throws Exception {
		// Limits are 2 and the default 30: 50 becomes 30 and 1 becomes 2, each after a warning; a
		// missing or non-numeric argument changes nothing, and the console cannot set its own.
		String out = run(folder.getRoot(), "minimum-jump-factor:2\n", "join Steve op", "join Alex op", "join Steve2 op",
				"as Steve2 jump setfactor 7", "as Steve jump setfactor 50", "as Alex jump setfactor 1", "as Alex jump setfactor 5",
				"as Steve jump setfactor", "as Steve jump setfactor x", "jump setfactor 3");
		assertEquals(lines("Steve2: [HighJump] Your jump factor changed to 7.0",
				"Steve: [HighJump] Your server admin thinks this factor is to high!",
				"Steve: [HighJump] Your jump factor changed to 30.0",
				"Alex: [HighJump] Your server admin thinks this factor is to low!",
				"Alex: [HighJump] Your jump factor changed to 2.0",
				"Alex: [HighJump] Your jump factor changed to 5.0",
				"Steve: [HighJump] Missing argument!",
				"Steve: [HighJump] Factor has to be a number!",
				"[HighJump] To set an individual factor you have to write as player. Maybe you want to change the default factor?"), out);
		// One name;factor line per player; Alex appears once, with his last factor.
		assertEquals(lines("Steve2;7.0", "Steve;30.0", "Alex;5.0"), file("PlayerJumpFactors.csv"));
	}

	@Test
	public void setFactorDefChangesTheFactorOfPlayersWithoutOwnOne() throws Exception {
		// Steve has no own factor, so his follows the new default of 4.0.
		String out = run(folder.getRoot(), null, "join Steve op", "jump setfactordef 4", "as Steve jump factor",
				"jump setfactordef", "jump setfactordef x");
		assertEquals(lines("[HighJump] Default jump factor changed to 4.0",
				"Steve: [HighJump] Your jump factor is currently 4.0",
				"Steve: [HighJump] The default jump factor is currently 4.0",
				"[HighJump] Missing argument!", "[HighJump] Factor has to be a number!"), out);
	}

	@Test
	public void permissionRules() throws Exception {
		// Each run gets a fresh folder so nothing carries over; highjump.factor alone doesn't
		// allow setfactordef, op does.
		String nodes = run(folder.newFolder(), null, "join Steve highjump.factor", "join Op op",
				"as Steve jump setfactordef 4", "as Op jump setfactordef 5", "as Steve jump factor");
		assertEquals(lines("Steve: [HighJump] You don't have the permission to do this.",
				"Op: [HighJump] Default jump factor changed to 5.0",
				"Steve: [HighJump] Your jump factor is currently 5.0",
				"Steve: [HighJump] The default jump factor is currently 5.0"), nodes);
		String opOnly = run(folder.newFolder(), "op-only:true\n", "join Op op", "as Op jump setfactordef 5");
		assertEquals(lines("Op: [HighJump] Default jump factor changed to 5.0"), opOnly);
		// Without permissions, even a player with no node who is not an op may set the default.
		String none = run(folder.newFolder(), "use-permissions:false\n", "join Alex", "as Alex jump setfactordef 5");
		assertEquals(lines("Alex: [HighJump] Default jump factor changed to 5.0"), none);
	}

	@Test
	public void bareOrUnknownSubcommandShowsUsage() throws Exception {
		// A bare jump at the console and an unknown subcommand from a player both get the usage,
		// sent to whoever typed it.
		String out = run(folder.getRoot(), null, "join Steve op", "jump", "as Steve jump fly");
		assertEquals(lines(USAGE, "Steve: " + USAGE), out);
	}
}
