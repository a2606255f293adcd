package org.bukkit.event.player;

import org.bukkit.event.Listener;

/** Stand-in for the Bukkit API: a listener for player events; it ignores what it does not override. */
public class PlayerListener implements Listener {
	public void onPlayerMove(PlayerMoveEvent event) {
	}
}
