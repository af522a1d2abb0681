// Stand-in for the Paper API: a wolf.
package org.bukkit.entity;

public interface Wolf extends Mob, Tameable, Sittable, Ageable {
    boolean isAngry();
}
