// Stand-in for the Bukkit API (see README): only what UltimateStaff calls.
package org.bukkit.inventory;

/**
 * Holds no items; Bukkit's Inventory is an interface.
 */
public class Inventory {

    private final int size;
    private final String title;

    public Inventory(int size, String title) {
        this.size = size;
        this.title = title;
    }

    @Override
    public String toString() {
        return title + " (" + size + " slots)";
    }
}
