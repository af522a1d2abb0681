// Stand-in for the Paper API: an amount of one material with its meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    int amount;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return this.type;
    }

    /**
     * Every type gets a meta here, AIR included; in Paper, an AIR stack has no meta and this
     * returns null.
     */
    public ItemMeta getItemMeta() {
        return this.meta.clone();
    }

    /**
     * Paper accepts null here to clear the meta, while this stub throws on null.
     */
    public void setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
    }

    public boolean isSimilar(ItemStack other) {
        return other != null && this.type == other.type && this.meta.equals(other.meta);
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(this.type, this.amount);
        copy.meta = this.meta.clone();
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack && isSimilar((ItemStack) other) && this.amount == ((ItemStack) other).amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.type, this.amount, this.meta);
    }

    @Override
    public String toString() {
        return this.type + " x" + this.amount + (this.meta.getDisplayName() == null ? "" : " \"" + this.meta.getDisplayName() + "\"");
    }
}
