package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

/**
 * Stand-in for the Minecraft server, not the real one. It loads the plug-in that plugin.yml on the
 * classpath names, enables it with the data folder <plugins folder>/<name>, hands it the commands
 * and events typed on its console until "stop" or the end of input, and then disables it.
 * Console lines: "join NAME [op] [NODE ...]", "as NAME COMMAND", "move NAME FROMY TOY VX VY VZ",
 * "damage NAME CAUSE"; any other line is a command typed at the console.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final PrintStream out;
	private PluginDescriptionFile description;
	private JavaPlugin plugin;

	public Server(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		File pluginsFolder = new File(args.length > 0 ? args[0] : "plugins");
		new Server(System.out).run(pluginsFolder, new BufferedReader(new InputStreamReader(System.in)));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void run(File pluginsFolder, BufferedReader console) throws Exception {
		description = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.initialize(this, description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
		for (String line; (line = console.readLine()) != null && !line.trim().equals("stop");) {
			if (line.isBlank()) continue;
			try {
				handle(line.trim().split("\\s+"));
			} catch (RuntimeException e) {
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not handle \"" + line + "\"", e);
			}
		}
		plugin.onDisable();
	}

	private void handle(String[] words) {
		switch (words[0]) {
		case "join":
			List<String> nodes = Arrays.asList(words).subList(2, words.length);
			players.put(words[1], new Player(words[1], nodes.contains("op"), new HashSet<>(nodes), out));
			break;
		case "as":
			command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
			break;
		case "move":
			Player mover = player(words[1]);
			mover.setVelocity(new Vector(Double.parseDouble(words[4]), Double.parseDouble(words[5]), Double.parseDouble(words[6])));
			pluginManager.callEvent(new PlayerMoveEvent(mover,
					new Location(Double.parseDouble(words[2])), new Location(Double.parseDouble(words[3]))));
			out.println(words[1] + " velocity " + mover.getVelocity());
			break;
		case "damage":
			EntityDamageEvent event = new EntityDamageEvent(player(words[1]),
					EntityDamageEvent.DamageCause.valueOf(words[2].toUpperCase()));
			pluginManager.callEvent(event);
			out.println(words[1] + " damage " + event.getCause() + (event.isCancelled() ? " cancelled" : " not cancelled"));
			break;
		default:
			command(out::println, words);
		}
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) throw new IllegalArgumentException("No player " + name + " has joined");
		return player;
	}

	/** Hands a command to the plug-in and shows its usage when onCommand returns false. */
	private void command(CommandSender sender, String[] words) {
		Map<String, Object> command = description.getCommands().get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else if (!plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(String.valueOf(command.get("usage")));
		}
	}
}
