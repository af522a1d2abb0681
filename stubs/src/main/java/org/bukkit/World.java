// Stand-in for the Paper API: a world is the list of its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import standin.Entities;

public class World {
    public final List<Entity> entities = new ArrayList<>();

    public List<Entity> getEntities() {
        return new ArrayList<>(this.entities);
    }

    public <T extends Entity> T spawn(T entity) {
        this.entities.add(entity);
        return entity;
    }

    public Item dropItem(Location location, ItemStack itemStack) {
        return spawn(new Entities.DroppedItem(location, itemStack.clone()));
    }
}
