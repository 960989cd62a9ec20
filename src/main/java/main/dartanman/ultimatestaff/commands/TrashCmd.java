/*
 * Opens an empty, freshly created inventory titled Trash for the sender. Only players may run it,
 * and they need the trash or wildcard permission. Nothing here keeps a reference to the inventory
 * or reads its contents after it is opened.
 */
package main.dartanman.ultimatestaff.commands;

import main.dartanman.ultimatestaff.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class TrashCmd implements CommandExecutor {

    public Main plugin;

    public TrashCmd(Main pl){
        plugin = pl;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){

        if(!plugin.getConfig().getBoolean("EnableFeatures.Trash")) {
            sender.sendMessage(ChatColor.RED + "This feature has been disabled.");
            return true;
        }

        // The player check comes before the permission check, so the console gets the "must be a
        // Player" reply whatever its permissions.
        if(sender instanceof Player) {
            if (sender.hasPermission("ultimatestaff.trash") ||
                    sender.hasPermission("ultimatestaff.*")) {
                Player player = (Player) sender;
                // A null holder ties the inventory to no block or entity; 54 slots are six rows of
                // nine.
                Inventory inv = Bukkit.createInventory(null, 54, "Trash");
                player.openInventory(inv);
            } else {
                sender.sendMessage(ChatColor.RED + "Insufficent Permissions");
            }
        }else{
            sender.sendMessage(ChatColor.RED + "You must be a Player to do that!");
        }
        return true;
    }
}
