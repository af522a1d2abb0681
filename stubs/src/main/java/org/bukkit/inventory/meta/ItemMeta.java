// Stand-in for the Paper API: an item's display name, lore and custom model data.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * This is a class any code can construct; in Paper, ItemMeta is an interface whose instances come
 * from an item or the item factory.
 */
public class ItemMeta {
    private String displayName;
    private List<String> lore;
    private Integer customModelData;

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean hasLore() {
        return this.lore != null;
    }

    public List<String> getLore() {
        return this.lore == null ? null : new ArrayList<>(this.lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
    }

    public void setCustomModelData(Integer customModelData) {
        this.customModelData = customModelData;
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = this.displayName;
        copy.setLore(this.lore);
        copy.customModelData = this.customModelData;
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta && Objects.equals(this.displayName, ((ItemMeta) other).displayName)
                && Objects.equals(this.lore, ((ItemMeta) other).lore) && Objects.equals(this.customModelData, ((ItemMeta) other).customModelData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.displayName, this.lore, this.customModelData);
    }
}
