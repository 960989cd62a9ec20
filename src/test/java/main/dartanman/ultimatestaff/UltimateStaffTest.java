/*
 * Drives the plug-in end to end through the test Server. Each test feeds it lines: "join name
 * perms…", "move/place/break name", a bare "/command" run as the console, or "name: text" run as
 * that player. The assertions then check the collected output, one string per line. Because every
 * check matches exact text, a change to any message wording, prefix or send order in the plug-in
 * shows up here.
 */
package main.dartanman.ultimatestaff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import main.dartanman.ultimatestaff.commands.ChatMuteCmd;
import main.dartanman.ultimatestaff.commands.VanishCmd;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Runs the plug-in in the stand-in server from stubs/, as console lines, and reads what it printed. */
class UltimateStaffTest {

    /**
     * The default Prefix from config.yml with its & codes turned into section signs, as the
     * plug-in prints it.
     */
    static final String PREFIX = "\u00a78[\u00a7cUltimateStaff\u00a78] \u00a77";

    /**
     * JUnit gives each test a new folder, so config.yml always starts from the defaults; the
     * plug-in's data folder UltimateStaff is created inside it.
     */
    @TempDir
    File plugins;

    /**
     * Filled by the server's output consumer; run clears it first, so it holds only the lines of
     * the latest run call.
     */
    final List<String> out = new ArrayList<>();
    Server server;

    @BeforeEach
    void start() throws Exception {
        // These are static and outlive the previous test's Server, so they are reset before the
        // new one loads the plug-in.
        VanishCmd.vanished.clear();
        ChatMuteCmd.setChatMute(false);
        server = new Server(plugins, out::add);
    }

    /** Runs the lines and returns what they printed, a line each. */
    String run(String... lines) {
        out.clear();
        for (String line : lines) {
            server.handle(line);
        }
        // The trailing newline lets a last line be matched as "text\n", which the endsWith checks
        // rely on.
        return String.join("\n", out) + "\n";
    }

    /**
     * A plain text replace, so from must match the saved file exactly, quotes included; a miss
     * restarts with the file unchanged. The old server is stopped before the new one loads, so
     * onDisable runs first.
     */
    void restartWith(String from, String to) throws Exception {
        File config = new File(plugins, "UltimateStaff/config.yml");
        Files.writeString(config.toPath(), Files.readString(config.toPath()).replace(from, to));
        server.stop();
        server = new Server(plugins, out::add);
    }

    @Test
    void loadingSavesDefaultsAndKeepsChangedValues() throws Exception {
        File config = new File(plugins, "UltimateStaff/config.yml");
        // The cast fixes the assertEquals overload, since Yaml.load's result type is inferred;
        // comparing parsed trees ignores formatting and quoting.
        assertEquals((Object) new Yaml().load(getClass().getResourceAsStream("/config.yml")),
                new Yaml().load(Files.readString(config.toPath())));
        restartWith("Prefix: '&8[&cUltimateStaff&8] &7'", "Prefix: '&aStaff '");
        assertTrue(Files.readString(config.toPath()).contains("&aStaff"));
        // The new prefix shows up in the console's freeze reply, so the edited value, not the
        // default, was read on restart.
        assertTrue(run("/freeze bob").contains("[console] \u00a7aStaff bob has been frozen."));
    }

    @Test
    void vanishHidesFromPlayersWithoutVanishSee() {
        // alice has the wildcard, bob has nothing and carol has vanish.see, so only bob's view
        // should change.
        String s = run("join alice ultimatestaff.*", "join bob", "join carol ultimatestaff.vanish.see", "alice: /vanish");
        // The confirmation to alice must come directly before bob's hide line.
        assertTrue(s.contains("[to alice] " + PREFIX + "You are now vanished.\nbob can no longer see alice\n"));
        assertFalse(s.contains("carol can no longer see"));
        s = run("alice: /vanish");
        assertTrue(s.contains("[to alice] " + PREFIX + "You are no longer vanished.\nbob can see alice\n"));
        assertFalse(s.contains("carol can see"));
    }

    @Test
    void joiningPlayerCannotSeeVanishedStaff() {
        // The join event itself must hide an already vanished alice from a newcomer without
        // vanish.see.
        assertTrue(run("join alice ultimatestaff.*", "alice: /vanish", "join bob").endsWith("bob can no longer see alice\n"));
        assertFalse(run("join carol ultimatestaff.vanish.see").contains("carol can no longer see"));
    }

    @Test
    void staffChatReachesConsoleAndStaffOnly() {
        String s = run("join alice ultimatestaff.staffchat", "join bob", "alice: /staffchat hi all");
        // The expected text ends with a space before the newline, as the broadcast text does
        // below.
        assertTrue(s.contains("[console] \u00a78[\u00a7bStaff\u00a78] \u00a77alice: hi all \n"));
        assertTrue(s.contains("[to alice] \u00a78[\u00a7bStaff\u00a78] \u00a77alice: hi all \n"));
        // bob lacks staffchat, so nothing at all is sent to him.
        assertFalse(s.contains("[to bob]"));
    }

    @Test
    void trashOpensTrashInventory() {
        assertTrue(run("join alice ultimatestaff.trash", "alice: /trash").endsWith("alice opens Trash (54 slots)\n"));
    }

    @Test
    void broadcastReachesEveryoneWithColours() {
        // The console line uses the config prefix, while players get a fixed Broadcast prefix; the
        // & codes in the message are translated in both.
        String s = run("join alice", "/broadcast &ahello all");
        assertTrue(s.contains("[console] " + PREFIX + "\u00a7ahello all \n"));
        assertTrue(s.contains("[to alice] \u00a78[\u00a76Broadcast\u00a78] \u00a7f\u00a7ahello all \n"));
    }

    @Test
    void chatMuteStopsChatButForBypass() {
        // bob has no permission and carol has the bypass, so after the mute bob's chat is
        // cancelled with a notice while carol's still reaches bob.
        String s = run("join alice ultimatestaff.chatmute", "join bob", "join carol ultimatestaff.chatmute.bypass",
                "alice: /chatmute", "bob: hi", "carol: yo");
        // The notices follow the join order, bob then carol.
        assertTrue(s.contains("[to bob] \u00a77The chat has been disabled.\n[to carol] \u00a77The chat has been disabled."));
        assertTrue(s.contains("[to bob] \u00a7cThe chat is currently muted.\n"));
        assertFalse(s.contains("<bob> hi"));
        assertTrue(s.contains("[to bob] <carol> yo"));
        // The second /chatmute turns chat back on, and bob's message reaches alice again.
        s = run("alice: /chatmute", "bob: hi");
        assertTrue(s.contains("[console] \u00a77The chat has been enabled.\n"));
        assertTrue(s.contains("[to alice] <bob> hi\n"));
    }

    @Test
    void clearChatSendsBlankLinesToAll() {
        // Splitting on newlines turns each blank message into the line "[to name] ", so counting
        // those lines counts the blanks: 100 each for the sender and the other player.
        List<String> lines = List.of(run("join alice ultimatestaff.clearchat", "join bob", "alice: /clearchat").split("\n"));
        assertEquals(100, Collections.frequency(lines, "[to bob] "));
        assertEquals(100, Collections.frequency(lines, "[to alice] "));
        assertTrue(lines.contains("[to alice] " + PREFIX + "The chat has been cleared."));
    }

    @Test
    void dayAndNightSetTheWorldsTime() {
        String s = run("join alice ultimatestaff.*", "alice: /day", "alice: /night");
        // The world time must be set before each confirmation: 1000 for day, then 13000 for night.
        assertTrue(s.contains("world: time set to 1000\n[to alice] " + PREFIX + "The time has been set to day.\n"
                + "world: time set to 13000\n"));
    }

    @Test
    void discordSendsTheLink() {
        assertTrue(run("/discord").contains("[console] \u00a79Join our Discord: https://discord.gg/invite\n"));
    }

    @Test
    void flyTogglesOwnAndOthersFlight() {
        // alice turns her own flight on and then off, then turns bob's on; each toggle flips a
        // value that starts false.
        String s = run("join alice ultimatestaff.fly ultimatestaff.fly.other", "join bob", "alice: /fly", "alice: /fly",
                "alice: /fly bob");
        assertTrue(s.contains("alice: flight allowed\n[to alice] " + PREFIX + "Your flight has been toggled.\n"
                + "alice: flight not allowed\n"));
        assertTrue(s.contains("bob: flight allowed\n[to alice] " + PREFIX + "bob's flight has been toggled.\n"));
    }

    @Test
    void frozenPlayerCannotMovePlaceOrBreakUntilUnfrozen() {
        // Frozen bob has his move, place and break all cancelled, while alice, who is not frozen,
        // still moves.
        String s = run("join alice ultimatestaff.freeze", "join bob", "alice: /freeze bob", "move bob", "place bob",
                "break bob", "move alice");
        assertTrue(s.contains("bob: move cancelled\nbob: place cancelled\nbob: break cancelled\nalice: move allowed\n"));
        s = run("alice: /freeze bob", "move bob");
        // Freezing the same name again unfreezes it.
        assertTrue(s.contains(PREFIX + "bob has been unfrozen.\nbob: move allowed\n"));
    }

    @Test
    void frozenReportsWhoIsFrozen() {
        // bob is frozen by the console without ever joining. The uppercase query still reports
        // "bob", and "list" prints a header, then one name per line.
        String s = run("/freeze bob", "/frozen BOB", "/frozen carol", "/frozen list");
        assertTrue(s.contains(PREFIX + "bob is currently frozen.\n[console] " + PREFIX + "carol is not currently frozen.\n"
                + "[console] " + PREFIX + "Frozen Players:\n[console] bob\n"));
    }

    @Test
    void invSeeOpensTheTargetsOwnInventory() {
        // The title and the 41 slots are those of bob's own inventory, not of a new one.
        assertTrue(run("join alice ultimatestaff.invsee", "join bob", "alice: /invsee bob")
                .endsWith("alice opens bob's inventory (41 slots)\n"));
    }

    @Test
    void killKillsSenderOrTarget() {
        // For a self-kill the reply comes before the health change; for a target it comes after.
        String s = run("join alice ultimatestaff.kill", "join bob", "alice: /kill", "alice: /kill bob");
        assertTrue(s.contains(PREFIX + "You killed yourself.\nalice: health set to 0.0\n"));
        assertTrue(s.contains("bob: health set to 0.0\n[to alice] " + PREFIX + "bob has been killed.\n"));
    }

    @Test
    void killAllSparesNoKillAndStaff() {
        // alice (wildcard) and carol (nokill) are spared; only bob dies, then the console gets the
        // summary.
        String s = run("join alice ultimatestaff.*", "join bob", "join carol ultimatestaff.nokill", "/killall");
        assertTrue(s.contains("bob: health set to 0.0\n[console] " + PREFIX + "All players have been killed.\n"));
        assertFalse(s.contains("alice: health") || s.contains("carol: health"));
    }

    @Test
    void disabledFeatureAnswersAndDoesNothing() throws Exception {
        // Only Night is switched off, so /night must answer and leave the time alone while /day
        // still works.
        restartWith("Night: true", "Night: false");
        String s = run("join alice ultimatestaff.*", "alice: /night", "alice: /day");
        assertTrue(s.contains("[to alice] \u00a7cThis feature has been disabled.\nworld: time set to 1000\n"));
        assertFalse(s.contains("13000"));
    }

    @Test
    void missingPermissionChangesNothing() {
        String s = run("join alice ultimatestaff.fly", "join bob", "bob: /killall", "bob: /day", "alice: /fly bob");
        // Three refusals: bob's killall and day, and alice's fly on another player, since she
        // holds fly but not fly.other. Splitting on the message gives one more piece than there
        // are matches.
        assertEquals(3, s.split("\u00a7cInsufficient Permissions").length - 1);
        assertFalse(s.contains("health") || s.contains("time set") || s.contains("flight"));
    }

    @Test
    void consoleCannotRunPlayerCommandsOrDie() {
        // fly and invsee refuse the console as a non-player, while /kill with no name gets its own
        // reply.
        String s = run("/fly", "/invsee bob", "/kill");
        assertTrue(s.contains("[console] \u00a7cYou must be a Player to do that!\n[console] \u00a7cYou must be a Player to do that!\n"));
        assertTrue(s.contains("[console] " + PREFIX + "The console cannot die!\n"));
    }

    @Test
    void wrongArgsGetTheirUsage() {
        String s = run("join alice ultimatestaff.*", "/broadcast", "/staffchat", "/freeze", "/frozen a b", "alice: /invsee",
                "/kill a b");
        // Matching the whole output pins the exact order and wording of every usage line; the join
        // line is included because run collects it too.
        assertEquals("alice joined the game\n"
                + "[console] \u00a7cIncorrect args. Try /broadcast <message>\n"
                + "[console] \u00a7cIncorrect args. Try /staffchat <message>\n"
                + "[console] \u00a7cIncorrect args! Try /freeze <player>\n"
                + "[console] \u00a7cIncorrect args! Try '/frozen <player>' or '/frozen list'\n"
                + "[to alice] \u00a7cIncorrect args! Try /invsee <player>\n"
                + "[console] \u00a7cIncorrect args! Try /kill [player]\n", s);
    }

    @Test
    void offlineAndUnkillableTargets() {
        // "nobody" never joined, and bob's nokill shields him even from the console.
        String s = run("join alice ultimatestaff.*", "join bob ultimatestaff.nokill", "alice: /fly nobody",
                "/kill nobody", "alice: /invsee nobody", "/kill bob");
        assertTrue(s.contains("nobody is not online. Their flight cannot be toggled.\n"));
        assertTrue(s.contains("nobody is not online. They cannot be killed.\n"));
        assertTrue(s.contains("[to alice] " + PREFIX + "nobody is not online.\n"));
        assertTrue(s.contains(PREFIX + "bob cannot be killed.\n"));
        assertFalse(s.contains("health set") || s.contains(": flight") || s.contains(" opens "));
    }

    @Test
    void noFreezeLetsFrozenNameMove() {
        // dave is frozen by name but holds nofreeze, so his move stays allowed.
        assertTrue(run("join dave ultimatestaff.nofreeze", "/freeze dave", "move dave").endsWith("dave: move allowed\n"));
    }
}
