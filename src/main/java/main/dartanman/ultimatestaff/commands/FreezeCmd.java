/*
 * Toggles one name in the plugin's shared frozen list, which FrozenCmd reads. The console may run
 * it as well as players. It takes exactly one argument and does not check that the name belongs to
 * an existing or online player.
 */
package main.dartanman.ultimatestaff.commands;

import main.dartanman.ultimatestaff.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class FreezeCmd implements CommandExecutor {

    public Main plugin;

    public FreezeCmd(Main pl) {
        plugin = pl;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!plugin.getConfig().getBoolean("EnableFeatures.Freeze")) {
            sender.sendMessage(ChatColor.RED + "This feature has been disabled.");
            return true;
        }

        if (sender.hasPermission("ultimatestaff.freeze") ||
                sender.hasPermission("ultimatestaff.*")) {

            // Normal /freeze <player> command
            if(args.length == 1){
                // Names are stored exactly as typed and matched with case, so "/freeze Steve"
                // followed by "/freeze steve" adds two entries rather than unfreezing.
                if (plugin.frozen.contains(args[0])) {
                    // An entry is added only when it is absent, so each exact spelling appears at
                    // most once, and remove takes that single entry out.
                    plugin.frozen.remove(args[0]);
                    plugin.sendMessage(sender, args[0] + " has been unfrozen.");
                } else {
                    plugin.frozen.add(args[0]);
                    plugin.sendMessage(sender, args[0] + " has been frozen.");
                }
            // Error for any other argument input
            }else{
                sender.sendMessage(ChatColor.RED + "Incorrect args! Try /freeze <player>");
            }
        } else {
            sender.sendMessage(ChatColor.RED + "Insufficient Permissions");
        }


        return true;
    }
}
