// Stand-in for the Paper API: a player's 36 slots; the main hand is slot 0.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    public ItemStack offHand;

    public PlayerInventory() {
        super(null, 36, "Inventory");
    }

    public ItemStack getItemInMainHand() {
        return getItem(0) == null ? new ItemStack(Material.AIR) : getItem(0);
    }

    public ItemStack getItemInOffHand() {
        return this.offHand == null ? new ItemStack(Material.AIR) : this.offHand;
    }
}
