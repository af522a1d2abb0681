// Stand-in for the Paper API: an entity that can sit.
package org.bukkit.entity;

public interface Sittable {
    boolean isSitting();

    void setSitting(boolean sitting);
}
