// Stand-in for the Bukkit API's PlayerMoveEvent: fired while the player stands at its new place;
// a cancelled move puts it back.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
	public PlayerMoveEvent(Player player) {
		super(player);
	}
}
