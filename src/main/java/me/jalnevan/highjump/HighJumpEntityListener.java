/*
 * Reads the plug-in's noFallDamage field afresh on each damage event, so a change to that flag
 * counts from the next event.
 */
package me.jalnevan.highjump;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityListener;

/**
 * Cancels the fall damage of players while the no-fall-damage setting is on.
 */
public class HighJumpEntityListener extends EntityListener {
	private HighJump plugin;
	
	public HighJumpEntityListener(HighJump instance) {
		plugin = instance;
	}
	
	public void onEntityDamage(EntityDamageEvent event) {
		// Other causes, and damage to non-players, pass through.
		if (plugin.noFallDamage && event.getCause() == DamageCause.FALL && event.getEntity() instanceof Player) {
			event.setCancelled(true);
		}
	}
}
