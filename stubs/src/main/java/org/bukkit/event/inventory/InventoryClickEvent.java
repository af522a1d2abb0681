// Stand-in for the Paper API: a player clicked a slot of an open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Player whoClicked;
    private final Inventory inventory;
    private final int slot;
    private final ClickType click;

    public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot, ClickType click) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.slot = slot;
        this.click = click;
    }

    public Player getWhoClicked() {
        return this.whoClicked;
    }

    public Inventory getInventory() {
        return this.inventory;
    }

    /**
     * Here the slot always belongs to getInventory; Paper reports player-inventory slots for
     * clicks below the top inventory.
     */
    public int getSlot() {
        return this.slot;
    }

    public ClickType getClick() {
        return this.click;
    }

    public ItemStack getCurrentItem() {
        return this.inventory.getItem(this.slot);
    }
}
