/*
 * Cancels block breaking by players whose names are in the plugin's frozen set, but only while the
 * Freeze feature is enabled in config; players with the nofreeze or wildcard permission can always
 * break blocks.
 */
package main.dartanman.ultimatestaff.events;

import main.dartanman.ultimatestaff.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreak implements Listener {

    public Main plugin;

    public BlockBreak(Main pl) {
        plugin = pl;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();

        if(plugin.getConfig().getBoolean("EnableFeatures.Freeze")) {
            if(!player.hasPermission("ultimatestaff.nofreeze") && !player.hasPermission("ultimatestaff.*")) {
                // The frozen collection is looked up by player name, so entries must be names.
                if (plugin.frozen.contains(player.getName())) {
                    event.setCancelled(true);
                }
            }
        }
    }

}
