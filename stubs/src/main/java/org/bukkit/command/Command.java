package org.bukkit.command;

/** Stand-in for the Bukkit API: the command handed to a plug-in's onCommand. */
public class Command {
}
