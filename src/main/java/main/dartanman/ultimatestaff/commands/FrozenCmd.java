/*
 * Reports freeze state from the plugin's frozen list without changing it. The argument "list"
 * prints every stored name, and any other single argument checks one name. It shares the
 * EnableFeatures.Freeze switch with FreezeCmd.
 */
package main.dartanman.ultimatestaff.commands;

import main.dartanman.ultimatestaff.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class FrozenCmd implements CommandExecutor {

    public Main plugin;

    public FrozenCmd(Main pl) {
        plugin = pl;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!plugin.getConfig().getBoolean("EnableFeatures.Freeze")) {
            sender.sendMessage(ChatColor.RED + "This feature has been disabled.");
            return true;
        }

        if (sender.hasPermission("ultimatestaff.frozen") ||
                sender.hasPermission("ultimatestaff.*")) {

            if (args.length != 1) {
                sender.sendMessage(ChatColor.RED + "Incorrect args! Try '/frozen <player>' or '/frozen list'");
            } else {
                // "list" is matched regardless of case, so a player named List cannot be looked
                // up; the name is always taken as the keyword.
                if(args[0].equalsIgnoreCase("list")){
                    plugin.sendMessage(sender,"Frozen Players:");
                    // Names are sent raw, without the prefix; an empty list prints only the
                    // heading.
                    for(String s : plugin.frozen){
                        sender.sendMessage(s);
                    }

                }else{
                    for (String s : plugin.frozen) {
                        // Unlike FreezeCmd's exact-case toggle, this lookup ignores case, so
                        // "/frozen steve" finds a stored "Steve" and echoes the stored spelling.
                        if (s.equalsIgnoreCase(args[0])) {
                            plugin.sendMessage(sender, s + " is currently frozen.");
                            // Returning on the first match means the "not currently frozen" line
                            // is reached only when no entry matches.
                            return true;
                        }
                    }
                    plugin.sendMessage(sender, args[0] + " is not currently frozen.");
                }
            }
        } else {
            sender.sendMessage(ChatColor.RED + "Insufficient Permissions");
        }


        return true;
    }
}
