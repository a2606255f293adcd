package org.bukkit.event;

/** Stand-in for the Bukkit API: anything registered for events. */
public interface Listener {
}
