// Stand-in for the Paper API: an owner of tamed animals; a Player while online.
package org.bukkit.entity;

public interface AnimalTamer {
    String getName();
}
