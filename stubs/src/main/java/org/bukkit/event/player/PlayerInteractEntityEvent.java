// Stand-in for the Paper API: a player right-clicked an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Records no hand, unlike Paper's event with getHand.
 */
public class PlayerInteractEntityEvent extends Event {
    private final Player player;
    private final Entity rightClicked;

    public PlayerInteractEntityEvent(Player player, Entity rightClicked) {
        this.player = player;
        this.rightClicked = rightClicked;
    }

    public Player getPlayer() {
        return this.player;
    }

    public Entity getRightClicked() {
        return this.rightClicked;
    }
}
