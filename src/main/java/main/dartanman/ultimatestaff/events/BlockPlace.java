/*
 * Cancels block placing by frozen players, with the same rules as block breaking: the Freeze
 * feature must be enabled, and the nofreeze or wildcard permission exempts a player.
 */
package main.dartanman.ultimatestaff.events;

import main.dartanman.ultimatestaff.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlace implements Listener {

    public Main plugin;

    public BlockPlace(Main pl) {
        plugin = pl;
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();

        if(plugin.getConfig().getBoolean("EnableFeatures.Freeze")) {
            if(!player.hasPermission("ultimatestaff.nofreeze") && !player.hasPermission("ultimatestaff.*")) {
                // The check matches on player name, so the frozen set must be keyed the same way.
                if (plugin.frozen.contains(player.getName())) {
                    event.setCancelled(true);
                }
            }
        }
    }

}
