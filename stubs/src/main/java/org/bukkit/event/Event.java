package org.bukkit.event;

/** Stand-in for the Bukkit API: an event, handed to the listeners registered for its type. */
public abstract class Event {
	private final Type type;

	protected Event(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	public enum Type {
		PLAYER_MOVE, ENTITY_DAMAGE
	}

	public enum Priority {
		Monitor
	}
}
