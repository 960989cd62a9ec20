/*
 * Toggles the sender's vanish state, which is kept as a name in a static list that Main.isVanished
 * reads. Vanishing hides the sender from each online player lacking vanish.see or the wildcard,
 * and unvanishing shows them again to that same group. Only players may run it, and only with no
 * arguments. Visibility changes here reach only the players online at the moment of the toggle.
 */
package main.dartanman.ultimatestaff.commands;

import java.util.ArrayList;
import java.util.List;

import main.dartanman.ultimatestaff.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VanishCmd implements CommandExecutor {

    public Main plugin;

    public VanishCmd(Main pl) {
        plugin = pl;
    }

    // Used to determine if a player is vanished.
    public static List<String> vanished = new ArrayList<>();

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!plugin.getConfig().getBoolean("EnableFeatures.Vanish")) {
            sender.sendMessage(ChatColor.RED + "This feature has been disabled.");
            return true;
        }

        if (sender instanceof Player) {
            Player player = ((Player) sender);
            //Checks permissions
            if (player.hasPermission("ultimatestaff.vanish") ||
                    player.hasPermission("ultimatestaff.*")) {
                // With any arguments nothing is toggled and no message is sent.
                if (args.length == 0) {
                    //Toggles vanish
                    if (vanished.contains(player.getName())) {
                        // The reply is sent before the name is removed; the order has no effect on
                        // the outcome.
                        plugin.sendMessage(player, "You are no longer vanished.");
                        vanished.remove(player.getName());
                        for (Player p : Bukkit.getOnlinePlayers()) {
                            // Only viewers the player was hidden from are shown the player again;
                            // viewers with vanish.see never had the player hidden.
                            if (!p.hasPermission("ultimatestaff.vanish.see") &&
                                    !p.hasPermission("ultimatestaff.*")) {
                                p.showPlayer(player);
                            }
                        }
                        // Returns early so the hide loop in the other branch is skipped; the
                        // result matches the final return.
                        return true;
                    } else {
                        // Names are stored exactly as getName returns them, the same key
                        // Main.isVanished checks.
                        vanished.add(player.getName());
                        plugin.sendMessage(player, "You are now vanished.");
                        //Loops through players and hides the player if they do not have permission to see
                        //the vanished player
                        for (Player p : Bukkit.getOnlinePlayers()) {
                            if (!p.hasPermission("ultimatestaff.vanish.see") &&
                                    !p.hasPermission("ultimatestaff.*")) {
                                // Hides the sender from this one viewer; viewers who hold
                                // vanish.see or the wildcard keep seeing the vanished player.
                                p.hidePlayer(player);
                            }
                        }
                    }
                }
                // Error message!
            }else{
                player.sendMessage(ChatColor.RED + "Insufficient Permissions");
            }
        }else{
            sender.sendMessage(ChatColor.RED + "You must be a Player to do that!");
        }

        return true;
    }
}
