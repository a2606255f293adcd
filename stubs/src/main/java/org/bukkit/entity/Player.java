package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

/**
 * Stand-in for the Bukkit API: a player joined to the stand-in server. An op holds every
 * permission node, anyone else only the nodes given on joining.
 */
public class Player implements CommandSender, Entity {
	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private final PrintStream out;
	private Vector velocity = new Vector(0, 0, 0);

	public Player(String name, boolean op, Set<String> permissions, PrintStream out) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
		this.out = out;
	}

	public void sendMessage(String message) {
		out.println(name + ": " + message);
	}

	public String getDisplayName() {
		return name;
	}

	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public boolean isOp() {
		return op;
	}

	/** Returns a copy: a change to it counts only once handed to setVelocity. */
	public Vector getVelocity() {
		return velocity.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}
}
