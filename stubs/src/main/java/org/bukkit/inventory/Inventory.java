// Stand-in for the Paper API: slots that hold, merge, count and take item stacks.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
    public final String title;
    private final ItemStack[] items;

    /**
     * The holder is dropped; Paper keeps it for getHolder.
     */
    public Inventory(InventoryHolder holder, int size, String title) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public void setItem(int slot, ItemStack itemStack) {
        this.items[slot] = itemStack == null ? null : itemStack.clone();
    }

    public ItemStack getItem(int slot) {
        return this.items[slot];
    }

    public ItemStack[] getContents() {
        return this.items.clone();
    }

    public int firstEmpty() {
        for(int slot = 0; slot < this.items.length; slot++) {
            if(this.items[slot] == null) return slot;
        }
        return -1;
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... itemStacks) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for(int index = 0; index < itemStacks.length; index++) {
            ItemStack itemStack = itemStacks[index];
            int left = itemStack.amount;
            for(int slot = 0; slot < this.items.length && left > 0; slot++) {
                ItemStack held = this.items[slot];
                if(held != null && held.isSimilar(itemStack) && held.amount < 64) {
                    // Every material stacks to 64 here; Paper uses each material's own limit, 16
                    // for eggs.
                    int moved = Math.min(left, 64 - held.amount);
                    held.amount += moved;
                    left -= moved;
                }
            }
            for(int slot = 0; slot < this.items.length && left > 0; slot++) {
                if(this.items[slot] == null) {
                    this.items[slot] = itemStack.clone();
                    this.items[slot].amount = Math.min(left, 64);
                    left -= this.items[slot].amount;
                }
            }
            if(left > 0) {
                leftOver.put(index, itemStack.clone());
                leftOver.get(index).amount = left;
            }
        }
        return leftOver;
    }

    public void remove(ItemStack itemStack) {
        for(int slot = 0; slot < this.items.length; slot++) {
            if(itemStack.equals(this.items[slot])) this.items[slot] = null;
        }
    }

    public boolean containsAtLeast(ItemStack itemStack, int amount) {
        int count = 0;
        for(ItemStack held : this.items) {
            if(held != null && held.isSimilar(itemStack)) count += held.amount;
        }
        return count >= amount;
    }

    /**
     * Returns nothing; Paper's removeItem returns a map of what it could not remove.
     */
    public void removeItem(ItemStack... itemStacks) {
        for(ItemStack itemStack : itemStacks) {
            int left = itemStack.amount;
            for(int slot = 0; slot < this.items.length && left > 0; slot++) {
                ItemStack held = this.items[slot];
                if(held != null && held.isSimilar(itemStack)) {
                    int taken = Math.min(left, held.amount);
                    held.amount -= taken;
                    left -= taken;
                    if(held.amount == 0) this.items[slot] = null;
                }
            }
        }
    }
}
