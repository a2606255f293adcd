/*
 * Plugin entry point that wires the jump feature together. onEnable first constructs FileManager,
 * which sets the shared file paths. It then registers the damage and movement listeners at Monitor
 * priority, creates the data files, and loads settings into public fields that the listeners read.
 * Commands are passed on to the player listener.
 */
package me.jalnevan.highjump;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class HighJump extends JavaPlugin {
	/**
	 * Both listeners are built with this instance when the plugin object is created, before
	 * onEnable runs.
	 */
	private final HighJumpPlayerListener playerListener = new HighJumpPlayerListener(this);
	private final HighJumpEntityListener entityListener = new HighJumpEntityListener(this);
	
	PluginManager pm;
	Logger log = Logger.getLogger("Minecraft");
	FileManager fileManager;
	
	public Configuration config;
	
	public PluginDescriptionFile pdf;
	
	public boolean permissions, op, onlyY, noFallDamage;
	public double minFactor, maxFactor, defaultJumpFactor;
	
	public String name;
	
	public void onDisable() {
		log.info(name + "is disabled.");
	}

	public void onEnable() {
		fileManager = new FileManager(this);
		
		pm = getServer().getPluginManager();
		pm.registerEvent(Event.Type.ENTITY_DAMAGE, entityListener, Event.Priority.Monitor, this);
		pm.registerEvent(Event.Type.PLAYER_MOVE, playerListener, Event.Priority.Monitor, this);
		
		pdf = this.getDescription();
		
		FileManager.loadAllFiles();
		
		name = "["+pdf.getName()+"] ";
		
		// Each getter writes a missing key with its default, so on a first run the file gains
		// lines such as "minimum-jump-factor:0.0".
		config = new Configuration(this);
		op = config.getBoolean("op-only", false);
		permissions = config.getBoolean("use-permissions", true);
		noFallDamage = config.getBoolean("no-fall-damage", true);
		minFactor = config.getDouble("minimum-jump-factor", 0);
		maxFactor = config.getDouble("maximum-jump-factor", 30);
		onlyY = config.getBoolean("multiplay-only-height", true);
		defaultJumpFactor = config.getDouble("default-jump-factor", 10);
		
		log.info(name + "version " + pdf.getVersion() + " by Alex Example is enabled.");
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Returning false makes Bukkit show the command's usage text.
		return playerListener.onCommand(sender, command, label, args);
	}
}
