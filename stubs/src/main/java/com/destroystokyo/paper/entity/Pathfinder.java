// Stand-in for the Paper API: a mob's path finding, which moves it to the target at once.
package com.destroystokyo.paper.entity;

import org.bukkit.Location;
import standin.Entities;

public class Pathfinder {
    private final Entities.Base mob;

    public Pathfinder(Entities.Base mob) {
        this.mob = mob;
    }

    public boolean moveTo(Location location) {
        this.mob.location = location;
        return true;
    }

    public void stopPathfinding() {
    }
}
