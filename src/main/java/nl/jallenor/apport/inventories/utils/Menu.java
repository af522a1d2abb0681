/*
 * Builds a fixed-size inventory held by the menu itself and registers the menu for events in the
 * constructor, so a Menu listens from the moment it exists. setItem shows an Item's stack in a
 * slot and keeps the Item under that slot number. Every click in this exact inventory is cancelled
 * and then passed to that slot's handler. Closing the inventory runs the subclass's onClose and
 * then unregisters the menu.
 */
package nl.jallenor.apport.inventories.utils;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;

/**
 * An inventory of {@link Item} buttons. Nothing can be taken out of it; a click runs the clicked
 * item's handler, and closing it calls {@link #onClose(Player)} and stops the menu listening.
 */
public abstract class Menu implements InventoryHolder, Listener {

    private final Inventory inventory;
    private final Map<Integer, Item> items = new HashMap<>();

    public Menu(Plugin plugin, String title, int size) {
        this.inventory = Bukkit.createInventory(this, size, title);
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    public void setItem(int slot, Item item) {
        this.inventory.setItem(slot, item.itemStack);
        this.items.put(slot, item);
    }

    public void openFor(Player player) {
        player.openInventory(this.inventory);
    }

    public abstract void onClose(Player player);

    @EventHandler
    public void onMenuClick(InventoryClickEvent e) {
        // This is an identity check, so events for any other inventory, including the player's
        // own, are left alone.
        if(e.getInventory() != this.inventory) return;
        e.setCancelled(true);
        Item item = this.items.get(e.getSlot());
        if(item != null) item.clickHandler.accept((Player) e.getWhoClicked(), e.getClick());
    }

    @EventHandler
    public void onMenuClose(InventoryCloseEvent e) {
        if(e.getInventory() != this.inventory) return;
        onClose((Player) e.getPlayer());
        HandlerList.unregisterAll(this);
    }
}
