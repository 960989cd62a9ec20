/*
 * Sends the sender the configured Messages.Discord text with & colour codes translated. It is
 * gated by the EnableFeatures.Discord switch and by the discord or wildcard permission, and it
 * works for console and players alike.
 */
package main.dartanman.ultimatestaff.commands;

import main.dartanman.ultimatestaff.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class DiscordCmd implements CommandExecutor {

    public Main plugin;

    public DiscordCmd(Main pl) {
        plugin = pl;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!plugin.getConfig().getBoolean("EnableFeatures.Discord")) {
            sender.sendMessage(ChatColor.RED + "This feature has been disabled.");
            return true;
        }

        if (sender.hasPermission("ultimatestaff.discord") ||
                sender.hasPermission("ultimatestaff.*")) {

            // The text goes out without the plugin prefix, unlike messages sent through
            // plugin.sendMessage.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    plugin.getConfig().getString("Messages.Discord")));
        } else {
            sender.sendMessage(ChatColor.RED + "Insufficient Permissions");
        }

        return true;
    }
}
