// Stand-in for the Bukkit API (see README): only what UltimateStaff calls.
package org.bukkit.event;

public interface Listener {
}
