/*
 * Sets the sender's world time for one named feature. The feature name picks the config switch
 * under EnableFeatures, the permission (its lower-case form after "ultimatestaff.") and the word
 * in the confirmation. The public constructor binds it to Day at time 1000; a subclass passes its
 * own name and time through the protected constructor. Checks run as feature switch, Player
 * sender, then permission, and each failure answers and stops.
 */
package main.dartanman.ultimatestaff.commands;

import main.dartanman.ultimatestaff.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DayCmd implements CommandExecutor {

    public Main plugin;

    // The feature's name in the config and the world time it sets (NightCmd sets night)
    private final String feature;
    private final long time;

    public DayCmd(Main pl) {
        this(pl, "Day", 1000);
    }

    protected DayCmd(Main pl, String feature, long time) {
        plugin = pl;
        this.feature = feature;
        this.time = time;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!plugin.getConfig().getBoolean("EnableFeatures." + feature)) {
            sender.sendMessage(ChatColor.RED + "This feature has been disabled.");
            return true;
        }

        if (sender instanceof Player) {
            Player player = ((Player) sender);

            if (player.hasPermission("ultimatestaff." + feature.toLowerCase()) ||
                    player.hasPermission("ultimatestaff.*")) {
                // Only the world the player stands in is changed; the console is refused above
                // because it has no world to change.
                player.getWorld().setTime(time);
                plugin.sendMessage(player, "The time has been set to " + feature.toLowerCase() + ".");
            } else {
                player.sendMessage(ChatColor.RED + "Insufficient Permissions");
            }
        } else {
            sender.sendMessage(ChatColor.RED + "You must be a Player to do that!");
        }

        return true;
    }
}
