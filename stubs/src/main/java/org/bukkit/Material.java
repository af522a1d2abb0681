// Stand-in for the Paper API: the materials used.
package org.bukkit;

public enum Material {
    AIR, BARRIER, BLACK_STAINED_GLASS_PANE, BONE, EGG, EMERALD_BLOCK, NAME_TAG, PAPER, REDSTONE_BLOCK, SALMON
}
