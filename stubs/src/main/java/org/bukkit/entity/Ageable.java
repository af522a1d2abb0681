// Stand-in for the Paper API: an entity that grows up.
package org.bukkit.entity;

public interface Ageable extends Entity {
    boolean isAdult();
}
