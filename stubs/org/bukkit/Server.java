// Stand-in for a Minecraft server (see README): loads the plug-in that plugin.yml names, reads console
// lines, fires the events the plug-in listens to and prints what players and the console receive.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final Consumer<String> out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final World world;
    private final JavaPlugin plugin;
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            out.accept("[console] " + message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    };

    /** Loads the plug-in that plugin.yml on the classpath names, with its data folder under pluginsFolder. */
    public Server(File pluginsFolder, Consumer<String> out) throws ReflectiveOperationException {
        this.out = out;
        world = time -> out.accept("world: time set to " + time);
        Bukkit.setServer(this);
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new Command());
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            server.handle(line.trim());
        }
        server.stop();
    }

    /** Runs one console line: join, move, place, break, a command, or a player's command or chat. */
    public void handle(String line) {
        String[] words = line.split("\\s+");
        Player player = words.length > 1 ? players.get(words[1]) : null;
        if (words[0].equals("join") && words.length > 1) {
            join(words[1], Arrays.copyOfRange(words, 2, words.length));
        } else if (player != null && words[0].matches("move|place|break")) {
            Event event = pluginManager.callEvent(words[0].equals("move") ? new PlayerMoveEvent(player)
                    : words[0].equals("place") ? new BlockPlaceEvent(player) : new BlockBreakEvent(player));
            out.accept(player.getName() + ": " + words[0] + (event.isCancelled() ? " cancelled" : " allowed"));
        } else if (line.startsWith("/")) {
            dispatch(console, line);
        } else {
            int colon = line.indexOf(": ");
            player = colon > 0 ? players.get(line.substring(0, colon)) : null;
            if (player == null) {
                out.accept("Unknown line (a player who is not online?): " + line);
                return;
            }
            String text = line.substring(colon + 2).trim();
            if (text.startsWith("/")) {
                dispatch(player, text);
            } else if (!pluginManager.callEvent(new AsyncPlayerChatEvent(player)).isCancelled()) {
                broadcastMessage("<" + player.getName() + "> " + text);
            }
        }
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.substring(1).trim().split("\\s+");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            // The executor's boolean is dropped here, whereas Bukkit sends the command's
            // plugin.yml usage when onCommand returns false.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private void join(String name, String... permissions) {
        Player player = new OnlinePlayer(name, new HashSet<>(Arrays.asList(permissions)));
        players.put(name, player);
        out.accept(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public void stop() {
        plugin.onDisable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    /**
     * Only a full name matches here, ignoring case; Bukkit.getPlayer also accepts the start of an
     * online player's name.
     */
    public Player getPlayer(String name) {
        for (Player player : players.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public void broadcastMessage(String message) {
        for (Player player : players.values()) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
    }

    private class OnlinePlayer implements Player {

        private final String name;
        private final Set<String> permissions;
        private final Inventory inventory;
        private boolean allowFlight;

        OnlinePlayer(String name, Set<String> permissions) {
            this.name = name;
            this.permissions = permissions;
            inventory = new Inventory(41, name + "'s inventory");
        }

        public void sendMessage(String message) {
            out.accept("[to " + name + "] " + message);
        }

        /**
         * Only permissions listed on join count here; Bukkit also grants permissions by their
         * declared defaults and to operators.
         */
        public boolean hasPermission(String permission) {
            return permissions.contains(permission);
        }

        public String getName() {
            return name;
        }

        public void hidePlayer(Player player) {
            out.accept(name + " can no longer see " + player.getName());
        }

        public void showPlayer(Player player) {
            out.accept(name + " can see " + player.getName());
        }

        public boolean getAllowFlight() {
            return allowFlight;
        }

        public void setAllowFlight(boolean flight) {
            allowFlight = flight;
            out.accept(name + ": flight " + (flight ? "allowed" : "not allowed"));
        }

        /**
         * Only prints here; Bukkit rejects values below 0 or above max health, and at 0 the player
         * dies.
         */
        public void setHealth(double health) {
            out.accept(name + ": health set to " + health);
        }

        public World getWorld() {
            return world;
        }

        public Inventory getInventory() {
            return inventory;
        }

        public void openInventory(Inventory inventory) {
            out.accept(name + " opens " + inventory);
        }
    }
}
