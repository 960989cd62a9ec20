/*
 * Clears chat for everyone when the ClearChat config switch is on and the sender holds the
 * clearchat or wildcard permission; otherwise it answers with the disabled or refusal message. No
 * Player check is made, so the console can run it too, and the confirmation goes through the
 * plug-in's own message method.
 */
package main.dartanman.ultimatestaff.commands;

import main.dartanman.ultimatestaff.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearChatCmd implements CommandExecutor {

    public Main plugin;

    public ClearChatCmd(Main pl) {
        plugin = pl;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!plugin.getConfig().getBoolean("EnableFeatures.ClearChat")) {
            sender.sendMessage(ChatColor.RED + "This feature has been disabled.");
            return true;
        }

        if (sender.hasPermission("ultimatestaff.clearchat") ||
                sender.hasPermission("ultimatestaff.*")) {

            // Pushes the old messages out of every player's view
            for (Player player : Bukkit.getOnlinePlayers()) {
                // A hundred blank lines per player: with alice and bob online that is 200
                // messages, and alice, as sender, gets her 100 before the confirmation.
                for (int i = 0; i < 100; i++) {
                    player.sendMessage("");
                }
            }
            plugin.sendMessage(sender, "The chat has been cleared.");
        } else {
            sender.sendMessage(ChatColor.RED + "Insufficient Permissions");
        }

        // True on every path, including refusals, so the command never counts as misused.
        return true;
    }
}
