// Stand-in for the Bukkit API (see README): only what UltimateStaff calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);

    String getName();
}
