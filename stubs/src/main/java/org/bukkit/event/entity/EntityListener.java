package org.bukkit.event.entity;

import org.bukkit.event.Listener;

/** Stand-in for the Bukkit API: a listener for entity events; it ignores what it does not override. */
public class EntityListener implements Listener {
	public void onEntityDamage(EntityDamageEvent event) {
	}
}
