// Stand-in for the Paper API: inventory kinds and their sizes.
package org.bukkit.event.inventory;

public enum InventoryType {
    DISPENSER(9);

    public final int size;

    InventoryType(int size) {
        this.size = size;
    }
}
