// Stand-in for the Paper API: an entity that finds its way.
package org.bukkit.entity;

import com.destroystokyo.paper.entity.Pathfinder;

public interface Mob extends Entity {
    Pathfinder getPathfinder();
}
