/*
 * Toggles whether a player may fly, either the sender or one named online player. Only players may
 * run it, and the console gets a refusal. Acting on another player also needs fly.other or the
 * wildcard permission, on top of the fly permission. Feedback goes through plugin.sendMessage, so
 * it carries the configured prefix.
 */
package main.dartanman.ultimatestaff.commands;

import main.dartanman.ultimatestaff.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FlyCmd implements CommandExecutor {

    public Main plugin;

    public FlyCmd(Main pl) {
        plugin = pl;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!plugin.getConfig().getBoolean("EnableFeatures.Fly")) {
            sender.sendMessage(ChatColor.RED + "This feature has been disabled.");
            return true;
        }

        if (sender instanceof Player) {
            Player player = ((Player) sender);

            if (player.hasPermission("ultimatestaff.fly") ||
                    player.hasPermission("ultimatestaff.*")) {

                // Any argument count other than exactly one acts on the sender, so "/fly" and
                // "/fly a b" both toggle the sender's own flight.
                if (args.length != 1) {
                    // The current allow-flight value is flipped rather than set, so running the
                    // command twice restores the original state.
                    player.setAllowFlight(!player.getAllowFlight());
                    plugin.sendMessage(player, "Your flight has been toggled.");
                } else {
                    if (player.hasPermission("ultimatestaff.fly.other") ||
                            player.hasPermission("ultimatestaff.*")) {
                        // getPlayer returns null when no online player matches the name, and the
                        // check below reports that instead of toggling.
                        Player target = Bukkit.getPlayer(args[0]);
                        if (target != null) {
                            target.setAllowFlight(!target.getAllowFlight());
                            // Only the sender is told; the target gets no message.
                            plugin.sendMessage(player,target.getName() + "'s flight has been toggled.");
                        } else {
                            plugin.sendMessage(player, args[0] +
                                    " is not online. Their flight cannot be toggled.");
                        }
                    } else {
                        player.sendMessage(ChatColor.RED + "Insufficient Permissions");
                    }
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
