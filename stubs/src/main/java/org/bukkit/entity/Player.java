// Stand-in for the Paper API: a player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender, AnimalTamer {
    boolean isOnline();

    boolean isSneaking();

    PlayerInventory getInventory();

    /**
     * Void here, unlike Paper, where it returns the opened InventoryView.
     */
    void openInventory(Inventory inventory);

    void closeInventory(InventoryCloseEvent.Reason reason);

    void sendActionBar(String message);
}
