// Stand-in for the Paper API: anything in a world.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
    UUID getUniqueId();

    Location getLocation();

    World getWorld();

    String getCustomName();

    void setCustomName(String name);

    void remove();

    List<Entity> getNearbyEntities(double x, double y, double z);
}
