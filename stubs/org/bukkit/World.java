// Stand-in for the Bukkit API (see README): only what UltimateStaff calls.
package org.bukkit;

public interface World {
    void setTime(long time);
}
