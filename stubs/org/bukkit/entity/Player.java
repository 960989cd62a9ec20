// Stand-in for the Bukkit API (see README): only what UltimateStaff calls.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public interface Player extends CommandSender {
    void hidePlayer(Player player);

    void showPlayer(Player player);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    void setHealth(double health);

    World getWorld();

    Inventory getInventory();

    void openInventory(Inventory inventory);
}
