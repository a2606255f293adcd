package org.bukkit.entity;

/** Stand-in for the Bukkit API: a thing in the world. */
public interface Entity {
}
