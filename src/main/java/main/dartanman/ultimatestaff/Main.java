package main.dartanman.ultimatestaff;

import java.util.ArrayList;
import java.util.List;

import main.dartanman.ultimatestaff.commands.BroadcastCmd;
import main.dartanman.ultimatestaff.commands.ChatMuteCmd;
import main.dartanman.ultimatestaff.commands.ClearChatCmd;
import main.dartanman.ultimatestaff.commands.DayCmd;
import main.dartanman.ultimatestaff.commands.DiscordCmd;
import main.dartanman.ultimatestaff.commands.FlyCmd;
import main.dartanman.ultimatestaff.commands.FreezeCmd;
import main.dartanman.ultimatestaff.commands.FrozenCmd;
import main.dartanman.ultimatestaff.commands.InvSeeCmd;
import main.dartanman.ultimatestaff.commands.KillAllCmd;
import main.dartanman.ultimatestaff.commands.KillCmd;
import main.dartanman.ultimatestaff.commands.NightCmd;
import main.dartanman.ultimatestaff.commands.StaffChatCmd;
import main.dartanman.ultimatestaff.commands.TrashCmd;
import main.dartanman.ultimatestaff.commands.VanishCmd;
import main.dartanman.ultimatestaff.events.BlockBreak;
import main.dartanman.ultimatestaff.events.BlockPlace;
import main.dartanman.ultimatestaff.events.Chat;
import main.dartanman.ultimatestaff.events.PlayerJoin;
import main.dartanman.ultimatestaff.events.PlayerMove;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. Holds the frozen-name list and the prefixed messaging helpers that every
 * command executor receives through its constructor.
 */
public class Main extends JavaPlugin{

	public void onEnable(){
		//Set and copys defualts to the config.
		getConfig().options().copyDefaults(true);
		// Writes the merged defaults to disk, so keys missing from an older config file are added
		// before any command reads them.
		saveConfig();
		// Registers the command executors
		getCommand("vanish").setExecutor(new VanishCmd(this));
		// Each name must be declared in plugin.yml. getCommand returns null for an undeclared
		// name, and setExecutor would then throw during enable.
		getCommand("staffchat").setExecutor(new StaffChatCmd(this));
		getCommand("trash").setExecutor(new TrashCmd(this));
		getCommand("broadcast").setExecutor(new BroadcastCmd(this));
		getCommand("chatmute").setExecutor(new ChatMuteCmd(this));
		getCommand("clearchat").setExecutor(new ClearChatCmd(this));
		getCommand("day").setExecutor(new DayCmd(this));
		getCommand("discord").setExecutor(new DiscordCmd(this));
		getCommand("fly").setExecutor(new FlyCmd(this));
		getCommand("freeze").setExecutor(new FreezeCmd(this));
		getCommand("frozen").setExecutor(new FrozenCmd(this));
		getCommand("invsee").setExecutor(new InvSeeCmd(this));
		getCommand("kill").setExecutor(new KillCmd(this));
		getCommand("killall").setExecutor(new KillAllCmd(this));
		getCommand("night").setExecutor(new NightCmd(this));
		// Registers the event listeners
		getServer().getPluginManager().registerEvents(new PlayerJoin(this), this);
		getServer().getPluginManager().registerEvents(new Chat(this), this);
		// Listeners for freezing players
		if(this.getConfig().getBoolean("EnableFeatures.Freeze")){
			// The Freeze flag is read once, at enable. Changing it later does not add or remove
			// these listeners, but FreezeCmd and FrozenCmd re-read the flag on every call.
			getServer().getPluginManager().registerEvents(new PlayerMove(this),this);
			getServer().getPluginManager().registerEvents(new BlockPlace(this),this);
			getServer().getPluginManager().registerEvents(new BlockBreak(this),this);
		}
	}

	public void onDisable(){
		//Nothing to do on disable.
	}

	// Names of frozen players
	public List<String> frozen = new ArrayList<>();

	/**
	 * Returns true if the player is vanished
	 * @param player player to check
	 * @return true if the player is vanished
	 */
	public boolean isVanished(Player player){
		// Looks the name up in VanishCmd's static list, so the match is by exact, case-sensitive
		// name rather than by player object.
		if(VanishCmd.vanished.contains(player.getName())){
			return true;
		}
		return false;
	}

	/**
	 * Returns true if the chat is muted
	 * @return true if the chat is muted
	 */
	public boolean isChatMute(){
		return ChatMuteCmd.isChatMute();
	}

	/**
	 * Sends a message to the player prefixed by the prefix in the config
	 * @param player the player to send the message to
	 * @param message the message to send to the player
	 */
	public void sendMessage(Player player, String message){
		// The prefix is read and colour-translated on every call, so a reloaded config applies to
		// the next message.
		String prefix = ChatColor.translateAlternateColorCodes('&',
				this.getConfig().getString("Strings.Prefix"));
		player.sendMessage(prefix + message);
	}

	/**
	 * Sends a message to the sender prefixed by the prefix in the config
	 * @param sender the player or console to send the message to
	 * @param message the message to send
	 */
	public void sendMessage(CommandSender sender, String message){
		String prefix = ChatColor.translateAlternateColorCodes('&',
				this.getConfig().getString("Strings.Prefix"));
		sender.sendMessage(prefix + message);
	}

	/**
	 * Sent once to the console, then to each online holder of staffchat or the wildcard node. A
	 * player sender sees their own message only because the same permission let them run the
	 * command.
	 */
	public void broadcastToStaff(String message, CommandSender sender){
		String staffPrefix = ChatColor.translateAlternateColorCodes('&',
				this.getConfig().getString("Strings.StaffChat"));
		Bukkit.getConsoleSender().sendMessage(staffPrefix + sender.getName()+ ": " + message);
		for(Player player : Bukkit.getOnlinePlayers()){
			if(player.hasPermission("ultimatestaff.staffchat") ||
					player.hasPermission("ultimatestaff.*")){
				player.sendMessage(staffPrefix + sender.getName() + ": " + message);
			}
		}
	}

	/**
	 * The message's & codes are translated on both paths. The console gets the general prefix and
	 * players get the broadcast prefix, so "&aHi " appears green for everyone.
	 */
	public void broadcastMessage(String message){
		String bcastPrefix = ChatColor.translateAlternateColorCodes('&',
				this.getConfig().getString("Strings.Broadcast"));
		String prefix = ChatColor.translateAlternateColorCodes('&',
				this.getConfig().getString("Strings.Prefix"));
		Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', message));
		for(Player player : Bukkit.getOnlinePlayers()){
			player.sendMessage(bcastPrefix + ChatColor.translateAlternateColorCodes('&', message));
		}
	}
}
