/*
 * Kills the sender or one named online player by setting health to zero. With no argument a player
 * kills themselves and the console gets a refusal. With one argument the target is looked up and
 * spared if it holds nokill or the wildcard. Any other argument count gets a usage error.
 */
package main.dartanman.ultimatestaff.commands;

import main.dartanman.ultimatestaff.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KillCmd implements CommandExecutor {

    public Main plugin;

    public KillCmd(Main pl) {
        plugin = pl;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!plugin.getConfig().getBoolean("EnableFeatures.Kill")) {
            sender.sendMessage(ChatColor.RED + "This feature has been disabled.");
            return true;
        }

        if (sender.hasPermission("ultimatestaff.kill") ||
                sender.hasPermission("ultimatestaff.*")) {
            if (args.length == 0) {
                // Health can only be set on a Player, so any other sender, such as the console, is
                // refused here.
                if (!(sender instanceof Player)) {
                    plugin.sendMessage(sender, "The console cannot die!");
                } else {
                    Player player = ((Player) sender);
                    // The message is sent before death so the player still receives it while
                    // alive.
                    plugin.sendMessage(player, "You killed yourself.");
                    // The self-kill path skips the nokill check, so nokill only protects a player
                    // from being killed by others.
                    player.setHealth(0);
                }
            } else if (args.length == 1) {
                // getPlayer returns null when no online player matches the name, which leads to
                // the "not online" reply below.
                Player player = Bukkit.getPlayer(args[0]);
                if (player != null) {
                    if(player.hasPermission("ultimatestaff.nokill") ||
                            player.hasPermission("ultimatestaff.*")){
                        // The stored player name is used in replies, so the output shows the
                        // matched player's spelling rather than what was typed.
                        plugin.sendMessage(sender,player.getName() +
                                " cannot be killed.");
                    }else{
                        player.setHealth(0);
                        plugin.sendMessage(sender,player.getName() +
                                " has been killed.");
                    }
                } else {
                    plugin.sendMessage(sender, args[0] +
                            " is not online. They cannot be killed.");
                }
            } else {
                sender.sendMessage(ChatColor.RED + "Incorrect args! Try /kill [player]");
            }
        } else {
            sender.sendMessage(ChatColor.RED + "Insufficient Permissions");
        }


        return true;
    }
}
