// Stand-in for the Paper API: an animal that a player can own.
package org.bukkit.entity;

public interface Tameable extends Entity {
    AnimalTamer getOwner();

    void setOwner(Player owner);

    void setTamed(boolean tamed);

    boolean isLoveMode();
}
