/*
 * Drops chat messages while the plugin's chat-mute flag is set and the ChatMute feature is
 * enabled, and tells the sender why. Players with the bypass or wildcard permission can still
 * chat.
 */
package main.dartanman.ultimatestaff.events;

import main.dartanman.ultimatestaff.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {

    public Main plugin;

    public Chat(Main pl) {
        plugin = pl;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {

        if(plugin.getConfig().getBoolean("EnableFeatures.ChatMute")) {
            Player player = event.getPlayer();

            // The config gate comes first, so a set mute flag has no effect while the feature is
            // disabled.
            if(plugin.isChatMute()) {
                if(!player.hasPermission("ultimatestaff.chatmute.bypass") && !player.hasPermission("ultimatestaff.*")) {
                    player.sendMessage(ChatColor.RED + "The chat is currently muted.");
                    // Cancelling stops the message from reaching any recipient; only the sender
                    // sees the notice.
                    event.setCancelled(true);
                }
            }

        }

    }

}
