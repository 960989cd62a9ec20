/*
 * When a player joins and the Vanish feature is enabled, hides each vanished online player from
 * the newcomer. Players with the see or wildcard permission keep seeing everyone.
 */
package main.dartanman.ultimatestaff.events;

import main.dartanman.ultimatestaff.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

    public Main plugin;

    public PlayerJoin(Main pl) {
        plugin = pl;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {

        if(plugin.getConfig().getBoolean("EnableFeatures.Vanish")) {
            Player player = event.getPlayer();
            for (Player p : Bukkit.getOnlinePlayers()) {
                // The vanish test is made on each online player p, and the permission tests on the
                // joining player; hiding is applied from the joiner's view only.
                if(plugin.isVanished(p) && !player.hasPermission("ultimatestaff.vanish.see") &&
                        !player.hasPermission("ultimatestaff.*")) {
                    player.hidePlayer(p);
                }
            }
        }

    }

}
