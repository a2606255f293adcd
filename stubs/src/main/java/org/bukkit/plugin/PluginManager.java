/*
 * Calls listeners per event type in registration order, ignoring priority and plugin; Bukkit
 * orders by priority.
 */
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;

/** Stand-in for the Bukkit API: keeps the listeners per event type and hands each event to them. */
public class PluginManager {
	private final Map<Event.Type, List<Listener>> listeners = new EnumMap<>(Event.Type.class);

	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
		listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
	}

	public void callEvent(Event event) {
		for (Listener listener : listeners.getOrDefault(event.getType(), List.of())) {
			switch (event.getType()) {
			case PLAYER_MOVE:
				((PlayerListener) listener).onPlayerMove((PlayerMoveEvent) event);
				break;
			case ENTITY_DAMAGE:
				((EntityListener) listener).onEntityDamage((EntityDamageEvent) event);
				break;
			}
		}
	}
}
