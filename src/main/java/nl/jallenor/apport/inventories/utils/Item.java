/*
 * Wraps a one-item stack with a display name, lore and a click handler. Each setter writes the
 * changed meta back to the stack and returns the same Item, so calls can chain. Menu reads the
 * stack and the handler directly through package access.
 */
package nl.jallenor.apport.inventories.utils;

import java.util.List;
import java.util.function.BiConsumer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A button of a {@link Menu}: the stack it shows and what a click on it does.
 */
public class Item {

    final ItemStack itemStack;
    /**
     * This is a no-op until onClick replaces it, so Menu can run any item's handler without a null
     * check.
     */
    BiConsumer<Player, ClickType> clickHandler = (player, clickType) -> {};

    public Item(Material material) {
        this.itemStack = new ItemStack(material, 1);
    }

    public Item setName(String name) {
        ItemMeta meta = this.itemStack.getItemMeta();
        meta.setDisplayName(name);
        this.itemStack.setItemMeta(meta);
        return this;
    }

    public Item setLore(List<String> lore) {
        ItemMeta meta = this.itemStack.getItemMeta();
        meta.setLore(lore);
        this.itemStack.setItemMeta(meta);
        return this;
    }

    public Item onClick(BiConsumer<Player, ClickType> clickHandler) {
        this.clickHandler = clickHandler;
        return this;
    }
}
