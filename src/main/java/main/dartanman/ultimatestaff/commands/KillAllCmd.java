/*
 * Sets health to zero for every online player except those holding the nokill or wildcard
 * permission, then confirms to the sender. The sender is included if they lack both exemptions.
 * The confirmation is sent even when every player was exempt.
 */
package main.dartanman.ultimatestaff.commands;

import main.dartanman.ultimatestaff.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KillAllCmd implements CommandExecutor {

    public Main plugin;

    public KillAllCmd(Main pl) {
        plugin = pl;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!plugin.getConfig().getBoolean("EnableFeatures.KillAll")) {
            sender.sendMessage(ChatColor.RED + "This feature has been disabled.");
            return true;
        }

        if (sender.hasPermission("ultimatestaff.killall") ||
                sender.hasPermission("ultimatestaff.*")) {

            for (Player player : Bukkit.getOnlinePlayers()) {
                // The empty branch skips exempt players. Because the wildcard also exempts, a
                // sender who runs the command through the wildcard is never killed by it.
                if (player.hasPermission("ultimatestaff.nokill") ||
                        player.hasPermission("ultimatestaff.*")) {
                } else {
                    player.setHealth(0);
                }
            }
            plugin.sendMessage(sender, "All players have been killed.");
        } else {
            sender.sendMessage(ChatColor.RED + "Insufficient Permissions");
        }


        return true;
    }
}
