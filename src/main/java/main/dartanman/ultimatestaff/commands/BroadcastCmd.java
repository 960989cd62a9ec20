/*
 * Handles the broadcast command. It checks the EnableFeatures.Broadcast switch and the broadchat
 * or wildcard permission, then joins all arguments into one string and passes it to the plugin's
 * broadcastMessage. That method colour-translates the string and sends it to the console and to
 * every online player. Every path returns true, so Bukkit never prints the command's usage text on
 * its own.
 */
package main.dartanman.ultimatestaff.commands;

import main.dartanman.ultimatestaff.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BroadcastCmd implements CommandExecutor {

    public Main plugin;

    public BroadcastCmd(Main pl) {
        plugin = pl;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!plugin.getConfig().getBoolean("EnableFeatures.Broadcast")) {
            sender.sendMessage(ChatColor.RED + "This feature has been disabled.");
            return true;
        }

        if (sender.hasPermission("ultimatestaff.broadchat") ||
                sender.hasPermission("ultimatestaff.*")) {

            if (args.length != 0) {
                // Each argument is followed by one space, so "/broadcast hi all" yields "hi all "
                // with a trailing space.
                String msg = "";
                for (int i = 0; i < args.length; i++) {
                    msg = msg + args[i] + " ";
                }
                plugin.broadcastMessage(msg);
            } else {
                sender.sendMessage(ChatColor.RED + "Incorrect args. Try /broadcast <message>");
            }
        } else {
            sender.sendMessage(ChatColor.RED + "Insufficient Permissions");
        }


        return true;
    }
}
