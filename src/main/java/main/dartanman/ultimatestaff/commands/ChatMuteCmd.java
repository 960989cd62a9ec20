/*
 * Toggles a server-wide chat mute flag and announces the new state to all players using the
 * configured ChatMuteToggle string. The flag is static, so every instance of this class sees the
 * same value, and Main.isChatMute reads it through isChatMute.
 */
package main.dartanman.ultimatestaff.commands;

import main.dartanman.ultimatestaff.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ChatMuteCmd implements CommandExecutor {

    public Main plugin;

    public ChatMuteCmd(Main pl) {
        plugin = pl;
    }

    // True if chat is muted, false is unmuted
    private static boolean mute = false;
    /**
     * The getter and setter are static, so the flag can be read or changed without a reference to
     * the registered executor.
     */
    public static boolean isChatMute(){return mute;}
    public static void setChatMute(boolean b) {
        mute = b;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!plugin.getConfig().getBoolean("EnableFeatures.ChatMute")) {
            sender.sendMessage(ChatColor.RED + "This feature has been disabled.");
            return true;
        }

        if (sender.hasPermission("ultimatestaff.chatmute") ||
                sender.hasPermission("ultimatestaff.*")) {

            // The flag is flipped before the message is built, so the branch below reads the new
            // state: muting puts "disabled" in place of <boolean>, and unmuting puts "enabled".
            setChatMute(!isChatMute());
            String msg = ChatColor.translateAlternateColorCodes('&',
                    plugin.getConfig().getString("Strings.ChatMuteToggle"));
            if(isChatMute()){
                Bukkit.broadcastMessage(msg.replace("<boolean>", "disabled"));
            }else{
                Bukkit.broadcastMessage(msg.replace("<boolean>", "enabled"));
            }
        } else {
            sender.sendMessage(ChatColor.RED + "Insufficient Permissions");
        }


        return true;
    }
}
