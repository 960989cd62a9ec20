/*
 * Lets a player with the invsee or wildcard permission open another online player's inventory,
 * provided the InvSee feature is enabled in the config. Checks run in order: feature switch,
 * Player sender, permission, then exactly one argument. Each failure answers with its own message
 * and stops there.
 */
package main.dartanman.ultimatestaff.commands;

import main.dartanman.ultimatestaff.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class InvSeeCmd implements CommandExecutor {

    public Main plugin;

    public InvSeeCmd(Main pl) {
        plugin = pl;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!plugin.getConfig().getBoolean("EnableFeatures.InvSee")) {
            sender.sendMessage(ChatColor.RED + "This feature has been disabled.");
            return true;
        }

        if (sender instanceof Player) {
            Player player = ((Player) sender);

            if (player.hasPermission("ultimatestaff.invsee") ||
                    player.hasPermission("ultimatestaff.*")) {

                // No argument, or two or more, both get the usage line; since arguments are split
                // on spaces, a name is always a single word.
                if (args.length == 1) {
                    // Bukkit.getPlayer gives null when no online player matches, and the reply
                    // then echoes the name exactly as typed.
                    Player target = Bukkit.getPlayer(args[0]);
                    if (target != null) {
                        // The target's own inventory, so changes reach it
                        player.openInventory(target.getInventory());
                    } else {
                        plugin.sendMessage(player, args[0] + " is not online.");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "Incorrect args! Try /invsee <player>");
                }
            } else {
                player.sendMessage(ChatColor.RED + "Insufficient Permissions");
            }
        } else {
            sender.sendMessage(ChatColor.RED + "You must be a Player to do that!");
        }

        return true;
    }
}
