/*
 * Drives the plug-in end to end through the stub server. Each test starts a fresh server on a
 * temporary folder, plays script lines (join, move, slash commands, tab, tick) and checks the
 * captured console text and the YAML written under plugins/Teleporters. INPUT, OUTPUT and FLOAT
 * are meant to be played in that order: create the teleporter and set its input, then its output,
 * then the float point. The run helper redirects System.out only while its own lines play, so text
 * printed while the server is built is not captured.
 */
package me.riley;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TeleportersTest {

    // Fractional spots, and a float point away from x=0, z=0, so that MoveEvent's slips would show.
    private static final String INPUT = """
            join alice op
            alice move world 10.9 64 10.9
            alice /teleporters create portal
            alice /teleporters setin portal
            """;
    /**
     * Sends alice to another world with a negative fractional z, which must be stored exactly; it
     * relies on alice having joined in INPUT.
     */
    private static final String OUTPUT = "alice move nether 50.5 70 -20.25\nalice /teleporters setout portal\n";
    /**
     * The float point is stored at the top-level float path, not under any one teleporter.
     */
    private static final String FLOAT = "alice move world 200.5 100 -300.5\nalice /teleporters setfloatlocation\n";
    /**
     * Puts alice back on the input spot that INPUT recorded, which should start a teleport once
     * the output and float point exist.
     */
    private static final String STEP_ON_INPUT = "alice move world 10.9 64 10.9\n";

    @TempDir
    File folder;

    private Server server;

    /**
     * Each test gets its own server, which also resets Bukkit's static server and enables the
     * plug-in again on that test's folder.
     */
    @BeforeEach
    void start() throws Exception {
        server = new Server(folder);
    }

    /**
     * Lines go to Server.run in order; an exception from one line fails the test, and the finally
     * block still restores System.out.
     */
    private String run(String lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            lines.lines().forEach(server::run);
        } finally {
            System.setOut(console);
        }
        return buffer.toString();
    }

    /**
     * Reads the file from disk each time, so a value shows up only after the plug-in has saved it;
     * a missing file yields an empty configuration.
     */
    private YamlConfiguration file(String name) {
        return YamlConfiguration.loadConfiguration(new File(folder, "plugins/Teleporters/" + name));
    }

    /**
     * Coordinates are read back through getDouble, so a stored y of 64 appears as 64.0 in the
     * expected strings.
     */
    private static String location(YamlConfiguration data, String path) {
        return data.getString(path + ".world") + " " + data.getDouble(path + ".x") + " " + data.getDouble(path + ".y") + " " + data.getDouble(path + ".z");
    }

    @Test
    void startWritesTheColoursAndShowsHelp() {
        // Both colours are expected in config.yml as soon as the server has started, before any
        // player acts.
        assertEquals("AQUA", file("config.yml").getString("portal-color"));
        assertEquals("ORANGE", file("config.yml").getString("float-color"));
        String help = run("join alice op\nalice /teleporters\n");
        assertTrue(help.contains("/teleporters create <teleporter>") && help.contains("/teleporters setfloatlocation"), help);
    }

    @Test
    void createStoresANewNameOnce() {
        String out = run("join alice op\nalice /teleporters create portal\nalice /teleporters create portal\nalice /teleporters create\n");
        assertTrue(out.contains("Teleporter has been created!") && out.contains("That teleporter already exists!") && out.contains("Please specify the name"), out);
        assertTrue(file("teleporters.yml").getBoolean("teleporters.portal.exists"));
    }

    @Test
    void setinAndSetoutStoreExactSpotsOfExistingTeleporters() {
        String out = run(INPUT + OUTPUT + "alice /teleporters setin lake\nalice /teleporters setout lake\n");
        // The number of split pieces minus one counts the refusals, one for setin lake and one for
        // setout lake.
        assertEquals(2, out.split("That teleporter doesn't exist!").length - 1, out);
        YamlConfiguration data = file("teleporters.yml");
        assertEquals("world 10.9 64.0 10.9", location(data, "teleporters.portal.in"));
        assertEquals("nether 50.5 70.0 -20.25", location(data, "teleporters.portal.out"));
        assertNull(data.get("teleporters.lake"));
    }

    @Test
    void setfloatlocationStoresTheFloatPoint() {
        run("join alice op\n" + FLOAT);
        assertEquals("world 200.5 100.0 -300.5", location(file("teleporters.yml"), "float"));
    }

    @Test
    void refusesTheConsolePlayersWithoutPermissionAndUnknownSubcommands() {
        // The two unknown-subcommand lines are expected to produce wordings that differ only in
        // their final mark, and none of these refusals may write a teleporters section.
        String out = run("join alice op\njoin bob\nconsole /teleporters\nbob /teleporters create portal\nalice /teleporters fly\nalice /teleporters fly away\n");
        assertTrue(out.contains("[console] Only players can use this command!") && out.contains("No permission.")
                && out.contains("Incorrect arguments!") && out.contains("Incorrect arguments."), out);
        assertNull(file("teleporters.yml").get("teleporters"));
    }

    @Test
    void tabCompletesSubcommandsAndTeleporterNames() {
        run("join alice op\nalice /teleporters create portal\nalice /teleporters create lake\n");
        // SE matches regardless of case, setout p lists portal but not lake, and a third argument
        // lists nothing.
        String out = run("alice tab /teleporters SE\nalice tab /teleporters setout p\nalice tab /teleporters create x y\n");
        assertEquals("[setin, setout, setfloatlocation]\n[portal]\n[]\n", out);
    }

    @Test
    void steppingOnAFinishedInputFloatsThenSendsToTheOutput() {
        run(INPUT + OUTPUT + FLOAT);
        assertTrue(run(STEP_ON_INPUT).startsWith("alice teleported to world 200.5 100.0 -300.5\nalice effect CONFUSION 100 1\n"));
        // Ticks add up from the step: no levitation through tick 9, levitation on tick 10, no
        // teleport through tick 99 and the move to the output on tick 100. Orange count-0
        // particles are expected in between and none afterwards.
        String floating = run("tick 9");
        assertFalse(floating.contains("LEVITATION"));
        assertTrue(floating.contains("count 0 ffa500") && floating.contains("particle SPELL world 230.0 100.0 -301.0 count 0"));
        assertTrue(run("tick 1").contains("alice effect LEVITATION 100 1"));
        assertFalse(run("tick 89").contains("teleported"));
        assertTrue(run("tick 1").contains("alice teleported to nether 50.5 70.0 -20.25"));
        assertFalse(run("tick 5").contains("count 0"));
    }

    @Test
    void noTeleportUntilOutputAndFloatPointAreSetAndEarlierStepsLeaveNoFlameRings() {
        // Steps made before the output exists, and again before the float point exists, must not
        // teleport.
        assertFalse(run(INPUT + STEP_ON_INPUT + OUTPUT + STEP_ON_INPUT).contains("teleported"));
        // After a full 100-tick run from a later step no count-0 particles may remain, so the
        // earlier refused steps must not have started any.
        run(FLOAT + STEP_ON_INPUT + "tick 100\n");
        assertFalse(run("tick 5").contains("count 0"));
    }

    @Test
    void finishedTeleportersShowAColumnInPortalColourEveryTick() {
        run(INPUT);
        // A teleporter with only its input set shows no particles, even over 12 ticks.
        assertFalse(run("tick 12").contains("particle"));
        run(OUTPUT);
        // Exactly one REDSTONE line per tick is expected at the input spot, in the default portal
        // colour.
        assertEquals("particle REDSTONE world 10.9 64.0 10.9 count 10 00ffff\n".repeat(3), run("tick 3"));
    }

    @Test
    void aTeleporterWithoutInputLeavesTheOthersWorking() {
        // draft has an output but no input, and the finished teleporter must still show its column
        // and teleport.
        run("join alice op\nalice /teleporters create draft\nalice /teleporters setout draft\n" + INPUT + OUTPUT + FLOAT);
        assertTrue(run("tick 11").contains("particle REDSTONE world 10.9 64.0 10.9 count 10 00ffff"));
        assertTrue(run(STEP_ON_INPUT).startsWith("alice teleported to world 200.5 100.0 -300.5\n"));
    }

    @Test
    void teleportersSurviveARestart() throws Exception {
        // cave's input lies in a world that is not loaded after the restart
        run("join alice op\nalice move nether 0 64 0\nalice /teleporters create cave\nalice /teleporters setin cave\nalice /teleporters setout cave\n" + INPUT + OUTPUT + FLOAT);
        // A second server on the same folder must read the saved YAML back, and alice has to join
        // again because players are not carried over.
        server = new Server(folder);
        assertTrue(run("tick 11").contains("particle REDSTONE world 10.9 64.0 10.9 count 10 00ffff"));
        // The refused create proves the stored names were read back.
        String out = run("join alice op\nalice /teleporters create portal\n" + STEP_ON_INPUT);
        assertTrue(out.contains("That teleporter already exists!") && out.contains("alice teleported to world 200.5 100.0 -300.5"), out);
    }
}
