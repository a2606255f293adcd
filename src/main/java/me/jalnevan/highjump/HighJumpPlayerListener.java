/*
 * Handles the /jump command with its factor, setfactordef and setfactor subcommands, and boosts
 * players' upward movement. Per-player factors live in the factor CSV, keyed by display name, with
 * defaultJumpFactor as the fallback. setfactor clamps the value to the configured minimum and
 * maximum before saving it. onPlayerMove records in inJump whether the current rise has already
 * been boosted, so only the first upward move after a move that does not rise changes velocity.
 */
package me.jalnevan.highjump;

import java.util.HashMap;
import java.util.Locale;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class HighJumpPlayerListener extends PlayerListener {
	private static HighJump plugin;
	
	/**
	 * False or no entry means the player's next rising move may be boosted; true means the current
	 * rise was already boosted.
	 */
	private HashMap<Player, Boolean> inJump = new HashMap<Player, Boolean>();
	
	public HighJumpPlayerListener(HighJump instance) {
		plugin = instance;
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// The length check makes args[0] safe to read; any other label or an empty argument list
		// returns false.
		if(label.equalsIgnoreCase("jump") && args.length >= 1) {
			if (args[0].equalsIgnoreCase("factor")) {
				if (checkPermissions(sender, "factor")) {
					try {
						// A console sender makes this cast throw. The catch returns, but finally
						// still sends the default factor, so the console sees only that line while
						// a player sees both.
						Player player = (Player)sender;
						player.sendMessage(plugin.name+"Your jump factor is currently "+getJumpFactor(player));
					} catch (ClassCastException e) {
						return true;
					} finally {
						sender.sendMessage(plugin.name+"The default jump factor is currently "+plugin.defaultJumpFactor);
					}
				}
				return true;
			}
			
			if (args[0].equalsIgnoreCase("setfactordef")) {
				if (checkPermissions(sender, "setfactordef")) {
					double newFactor = 0;
					try {
						// A missing second argument throws ArrayIndexOutOfBoundsException, which
						// is caught here as its superclass.
						newFactor = Double.parseDouble(args[1]);
					} catch (IndexOutOfBoundsException e) {
						sender.sendMessage(plugin.name+"Missing argument!");
						return true;
					} catch (NumberFormatException e) {
						sender.sendMessage(plugin.name+"Factor has to be a number!");
						return true;
					}
					// Set only in memory; the configuration file keeps its value, which onEnable
					// reads again.
					plugin.defaultJumpFactor = newFactor;
					sender.sendMessage(plugin.name+"Default jump factor changed to "+plugin.defaultJumpFactor);
				}
				return true;
			}
			
			if (args[0].equalsIgnoreCase("setfactor")) {
				if (checkPermissions(sender, "setfactor")) {
					if (sender instanceof Player) {
						double newFactor = 0;
						try {
							newFactor = Double.parseDouble(args[1]);
						} catch (IndexOutOfBoundsException e) {
							sender.sendMessage(plugin.name+"Missing argument!");
							return true;
						} catch (NumberFormatException e) {
							sender.sendMessage(plugin.name+"Factor has to be a number!");
							return true;
						}
						// With a maximum of 30, "/jump setfactor 50" saves 30; values below the
						// minimum are raised in the same way.
						if (newFactor > plugin.maxFactor) {
							sender.sendMessage(plugin.name+"Your server admin thinks this factor is to high!");
							newFactor = plugin.maxFactor;
						}
						if (newFactor < plugin.minFactor) {
							sender.sendMessage(plugin.name+"Your server admin thinks this factor is to low!");
							newFactor = plugin.minFactor;
						}
						setJumpFactor((Player)sender,newFactor);
						sender.sendMessage(plugin.name+"Your jump factor changed to "+getJumpFactor((Player)sender));
					} else {
						sender.sendMessage(plugin.name+"To set an individual factor you have to write as player. Maybe you want to change the default factor?");
					}
				}
				return true;
			}
			return false;
		}
		return false;
	}
	
	public void onPlayerMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		
		if (event.getTo().getY() <= event.getFrom().getY()) {
			inJump.put(player,false);
		}
		
		if (event.getTo().getY() > event.getFrom().getY() && player.hasPermission("highjump.jump")) {
			double factor = getJumpFactor(player);
			// A factor of 0 turns the boost off.
			if (!inJump.getOrDefault(player, false) && factor != 0) {
				Vector newDirection = player.getVelocity();
				if (plugin.onlyY) {
					// Multiplying by -factor flips the sign: a Y velocity of -0.1 with factor 10
					// becomes 1.0.
					newDirection.setY(newDirection.getY()*-factor);
				} else {
					// The horizontal components are scaled and flipped too.
					newDirection.multiply(-factor);
				}
				player.setVelocity(newDirection);
				inJump.put(player,true);
			}
		}
	}
	
	public double getJumpFactor(Player player) {
		// Looks up the line by display name, matched ignoring case; the text after ";" is parsed
		// as the factor.
		String[] playerFactor = FileManager.getValue(FileManager.factorFile, player.getDisplayName(), FileManager.csvSeparator);
		if (playerFactor != null) {
			return Double.parseDouble(playerFactor[1]);
		} else {
			return plugin.defaultJumpFactor;
		}
	}
	
	public void setJumpFactor(Player player, double factor) {
		// Writes "Name;factor", replacing a line that starts with the same name followed by ";".
		FileManager.setValue(FileManager.factorFile, player.getDisplayName(), player.getDisplayName()+FileManager.csvSeparator+factor);
	}
	
	public boolean checkPermissions(CommandSender sender, String permission) {
		if (!(sender instanceof Player)) return true; // Console has always all permissions.
		Player player = (Player)sender;
		// op-only takes precedence over use-permissions, and with both off every player passes.
		// The node checked is "highjump." plus the lower-cased name, for example
		// "highjump.setfactor".
		if (plugin.op) {
			if (player.isOp()) {
				return true;
			} else {
				player.sendMessage(plugin.name+"You are not an op.");
				return false;
			}
		} else if (plugin.permissions) {
			if( player.hasPermission("highjump."+permission.toLowerCase(Locale.ENGLISH))) {
				return true;
			} else {
				player.sendMessage(plugin.name+"You don't have the permission to do this.");
				return false;
			}
		} else {
			return true;
		}
	}
}
