/*
 * Drives the mod end to end through its server: players join, move, die and type commands, and
 * each test asserts the exact replies and the resulting positions. Every test starts from an
 * emptied richardshomesmod folder holding only a settings file that makes Admin an administrator.
 * Static fields of RichardsHomesMod outlive a server object, so restart resets them before
 * building each new server, while the files in the folder are kept across a restart. replies
 * clears a player's messages before each line, so every assertion sees only that line's answer.
 */
package net.bribenex.richardshomesmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Runs the mod as the stand-in server starts it, from fabric.mod.json, and types commands as its
 * players. Surefire runs this in target/test-run, where the mod writes its files.
 */
class RichardsHomesModTest {
	private static final Path FOLDER = Path.of("richardshomesmod");
	private MinecraftServer server;

	@BeforeEach
	void start() throws Exception {
		// The folder is made first because listFiles returns null for a missing folder, which the
		// loop below would fail on.
		Files.createDirectories(FOLDER);
		for (File file : FOLDER.toFile().listFiles()) {
			file.delete();
		}
		// Written before restart so the mod reads it at start. restart empties administrators, so
		// only this file makes Admin an administrator.
		Files.writeString(FOLDER.resolve("config.properties"), "administrators=Admin\n");
		restart();
	}

	// A new start, with the mod's static state as a new process has it.
	private void restart() throws Exception {
		// A fresh empty array; without it, homes from the previous test would stay in memory even
		// after their file is deleted.
		RichardsHomesMod.richardsHomesMod_homeArray = new Home[RichardsHomesMod.MAX_NUMBER_OF_HOMES];
		RichardsHomesMod.playerMaxHomes = 5;
		RichardsHomesMod.administrators = "";
		RichardsHomesMod.displayWelcome = true;
		RichardsHomesMod.canUseBack = true;
		// Zero, so the tick counts in the save test run from this start.
		RichardsHomesMod.periodicSaveTimer = 0;
		server = new MinecraftServer();
	}

	// What the player was told after the line.
	private String replies(String name, String line) {
		// Before a join the player does not exist, so nothing is cleared. By the end of the line
		// the join has made the player whose messages are read.
		if (server.player(name) != null) {
			server.player(name).messages.clear();
		}
		server.command(line);
		return String.join("\n", server.player(name).messages);
	}

	private String join(String name) {
		return replies(name, "join " + name);
	}

	private String type(String name, String command) {
		// The line is the player's name followed by what they typed, e.g. "Alice /home list".
		return replies(name, name + " " + command);
	}

	private String at(String name) {
		class_3222 player = server.player(name);
		// Four values joined by spaces, compared against text such as "0.0 64.0 0.0
		// minecraft:overworld".
		return player.method_23317() + " " + player.method_23318() + " " + player.method_23321() + " " + player.method_14220().method_8597();
	}

	@Test
	void newPlayerIsWelcomedWithDefaultHomeOnce() throws Exception {
		String welcome = join("Alice");
		assertTrue(welcome.startsWith("RichardsHomesMod v2.0 installed\n"));
		assertTrue(welcome.endsWith("Welcome new player!\nMade the home 'Default' of Alice"));
		// Moving away first makes the second join that of a returning player, who must not be
		// welcomed again.
		server.command("goto Alice 5 5 5 End");
		assertFalse(join("Alice").contains("Welcome new player!"));
		assertEquals("Homes of Alice: Default ", type("Alice", "/home list"));
		join("Admin");
		// The toggle turns displayWelcome from the true set in restart to false. Carol's whole
		// reply must then be just the welcome and the made-home lines, without the line naming the
		// installed mod.
		type("Admin", "/homesconfig toggle_welcome");
		assertEquals("Welcome new player!\nMade the home 'Default' of Carol", join("Carol"));
	}

	@Test
	void homeTeleportsToDefaultOrNamedHome() {
		join("Alice");
		server.command("goto Alice 10 70 -5 Nether");
		type("Alice", "/home new base");
		// Each spelling, upper case included, must reach the Default home at 0 64 0 in the
		// overworld. The goto before each one proves that every teleport really moved her.
		for (String command : new String[] {"/home", "/HOME", "/h", "/H"}) {
			server.command("goto Alice 1 2 3 End");
			assertEquals("You teleported back home!", type("Alice", command));
			assertEquals("0.0 64.0 0.0 minecraft:overworld", at("Alice"));
		}
		assertEquals("You teleported to base", type("Alice", "/home base"));
		assertEquals("10.0 70.0 -5.0 minecraft:the_nether", at("Alice"));
	}

	@Test
	void newHomeForSelfAndByAdministrator() {
		join("Alice");
		join("Admin");
		// The quotes make a name with a space one argument; they are not kept in the stored name.
		assertEquals("Made the home 'my place' of Alice", type("Alice", "/home new \"my place\""));
		assertEquals("Made the home 'spot' of Alice", type("Admin", "/home new spot Alice"));
		// Homes are listed in slot order, here the order they were made.
		assertEquals("Homes of Alice: Default my place spot ", type("Alice", "/home list"));
	}

	@Test
	void listHidesBackHomeAndAdministratorListsAnother() {
		join("Alice");
		join("Admin");
		assertEquals("Homes of Alice: Default ", type("Alice", "/home list"));
		assertEquals("Homes of Alice: Default ", type("Admin", "/home list Alice"));
		assertEquals("No homes found for Nobody", type("Admin", "/home list Nobody"));
	}

	@Test
	void renameOwnAndAnothersHome() {
		join("Alice");
		join("Admin");
		type("Alice", "/home new base");
		assertEquals("Renamed the home 'base' of Alice to 'camp'", type("Alice", "/home rename base camp"));
		// Admin names Alice as the last word to act on her home. The rename keeps the home's slot,
		// so fort is listed after Default.
		assertEquals("Renamed the home 'camp' of Alice to 'fort'", type("Admin", "/home rename camp fort Alice"));
		assertEquals("Homes of Alice: Default fort ", type("Alice", "/home list"));
	}

	@Test
	void deleteOwnAndAnothersHome() {
		join("Alice");
		join("Admin");
		type("Alice", "/home new base");
		type("Alice", "/home new camp");
		assertEquals("Deleted the home 'base' of Alice", type("Alice", "/home delete base"));
		assertEquals("Deleted the home 'camp' of Alice", type("Admin", "/home delete camp Alice"));
		assertEquals("Homes of Alice: Default ", type("Alice", "/home list"));
	}

	@Test
	void moveNamedAndDefaultHome() {
		join("Alice");
		join("Admin");
		type("Alice", "/home new base");
		server.command("goto Alice 7 8 9 End");
		assertEquals("Moved the home 'base' of Alice to where you stand", type("Alice", "/home move base"));
		assertEquals("Moved the home 'Default' of Alice to where you stand", type("Alice", "/home move Default"));
		server.command("goto Alice 0 0 0 Overworld");
		type("Alice", "/home");
		assertEquals("7.0 8.0 9.0 minecraft:the_end", at("Alice"));
		server.command("goto Admin 1 2 3 Nether");
		// Admin stands in the Nether and moves both of Alice's homes to his own place, not hers.
		assertEquals("Moved the home 'base' of Alice to where you stand", type("Admin", "/home move base Alice"));
		assertEquals("Moved the home 'Default' of Alice to where you stand", type("Admin", "/home move Default Alice"));
		type("Alice", "/home base");
		assertEquals("1.0 2.0 3.0 minecraft:the_nether", at("Alice"));
		type("Alice", "/home");
		assertEquals("1.0 2.0 3.0 minecraft:the_nether", at("Alice"));
	}

	@Test
	void allowSetsAndListsPermissions() {
		join("Alice");
		type("Alice", "/home new base");
		assertEquals("No player has permissions on 'base'", type("Alice", "/home allow list base"));
		assertEquals("Bob now has the permission to_visit on 'base'", type("Alice", "/home allow to_visit base Bob"));
		assertEquals("Carol now has the permission to_move on 'base'", type("Alice", "/home allow to_move base Carol"));
		assertEquals("Dan now has the permission to_move_and_visit on 'base'", type("Alice", "/home allow to_move_and_visit base Dan"));
		// Setting Bob again replaces his entry in its slot, so he stays first in the list below,
		// now with nothing.
		assertEquals("Bob now has the permission nothing on 'base'", type("Alice", "/home allow nothing base Bob"));
		assertEquals("Permissions on 'base': Bob nothing, Carol to_move, Dan to_move_and_visit", type("Alice", "/home allow list base"));
	}

	@Test
	void visitAnothersDefaultAndNamedHome() {
		join("Alice");
		join("Bob");
		server.command("goto Alice 4 5 6 End");
		type("Alice", "/home new base");
		// Leave is given per home, so each of the two homes needs its own to_visit entry.
		type("Alice", "/home allow to_visit Default Bob");
		type("Alice", "/home allow to_visit base Bob");
		assertEquals("You teleported to the default home of Alice", type("Bob", "/home visit Alice"));
		assertEquals("0.0 64.0 0.0 minecraft:overworld", at("Bob"));
		assertEquals("You teleported to base owned by Alice", type("Bob", "/home visit Alice base"));
		assertEquals("4.0 5.0 6.0 minecraft:the_end", at("Bob"));
	}

	@Test
	void backReturnsAndDeathSetsBackHome() {
		join("Alice");
		server.command("goto Alice 5 6 7 End");
		type("Alice", "/home");
		assertEquals("You teleported back to where you came from", type("Alice", "/back"));
		assertEquals("5.0 6.0 7.0 minecraft:the_end", at("Alice"));
		// A second /back returns to the Default home, so /back also leaves a back point at the
		// place it left.
		type("Alice", "/back");
		assertEquals("0.0 64.0 0.0 minecraft:overworld", at("Alice"));
		server.command("goto Alice 3 3 3 Nether");
		// Dying sends Alice to 0 64 0 in the overworld and leaves the death spot as her back
		// point.
		server.command("die Alice");
		assertEquals("0.0 64.0 0.0 minecraft:overworld", at("Alice"));
		type("Alice", "/back");
		assertEquals("3.0 3.0 3.0 minecraft:the_nether", at("Alice"));
	}

	@Test
	void administratorChangesEachSetting() {
		join("Admin");
		join("Alice");
		assertEquals("Settings changed: max homes 1, welcome true, back true, administrators Admin. The settings are saved in richardshomesmod/config.properties", type("Admin", "/homesconfig set_max_homes 1"));
		// With a limit of 1, the Default home alone reaches it: count 1 >= 1.
		assertEquals("Failed because Alice has reached the maximum of 1 homes", type("Alice", "/home new base"));
		// The refused number changes nothing, as the next reply still shows max homes 1.
		assertEquals("Failed because 'abc' is not a valid number of homes", type("Admin", "/homesconfig set_max_homes abc"));
		assertTrue(type("Admin", "/homesconfig toggle_welcome").startsWith("Settings changed: max homes 1, welcome false,"));
		assertTrue(type("Admin", "/homesconfig toggle_back").startsWith("Settings changed: max homes 1, welcome false, back false,"));
		assertEquals("Failed because this server does not allow you to use the back command", type("Alice", "/back"));
		server.command("goto Alice 3 3 3 Nether");
		assertEquals("Failed because this server does not allow you to use the back command", replies("Alice", "die Alice"));
		type("Admin", "/homesconfig add_remove_admin Alice");
		// Alice, now an administrator, may change settings; the list shows her appended after
		// Admin.
		assertTrue(type("Alice", "/homesconfig toggle_back").endsWith("back true, administrators Admin,Alice. The settings are saved in richardshomesmod/config.properties"));
		// Passing a name already listed removes it, so Alice removes herself and is refused right
		// after.
		type("Alice", "/homesconfig add_remove_admin Alice");
		assertEquals("Failed because only an administrator can change the settings", type("Alice", "/homesconfig toggle_back"));
	}

	@Test
	void homesAndSettingsAreSavedAndLoadedOnNextStart() throws Exception {
		join("Admin");
		join("Alice");
		type("Alice", "/home new base");
		type("Admin", "/homesconfig set_max_homes 3");
		// After tick 12000 there is no homes file yet, and the next tick writes one, so the
		// periodic save falls just past 12000 ticks of this run.
		server.command("tick 12000");
		assertFalse(Files.exists(FOLDER.resolve("homes.dat")));
		server.command("tick 1");
		assertTrue(Files.exists(FOLDER.resolve("homes.dat")));
		type("Alice", "/home new camp");
		// camp was made after the periodic save, so it is on disk only if stopping also saves,
		// which the listing after restart requires.
		server.stop();
		restart();
		assertFalse(join("Alice").contains("Welcome new player!"));
		assertEquals("Homes of Alice: Default base camp ", type("Alice", "/home list"));
		// The limit of 3 came back from the settings file, and Default, base and camp already make
		// 3.
		assertEquals("Failed because Alice has reached the maximum of 3 homes", type("Alice", "/home new more"));
		// With no settings file, the next start writes the in-memory values, here the 5 set in
		// restart.
		Files.delete(FOLDER.resolve("config.properties"));
		restart();
		assertTrue(Files.readString(FOLDER.resolve("config.properties")).contains("playerMaxHomes=5"));
	}

	@Test
	void reservedNamesAreRefused() {
		join("Alice");
		type("Alice", "/home new base");
		// Default already exists, so making it again fails as a taken name.
		assertEquals("Failed because Alice already has a home named 'Default'", type("Alice", "/home new Default"));
		assertEquals("Failed because 'Default' is a special home and cannot be renamed", type("Alice", "/home rename Default x"));
		assertEquals("Failed because you cannot rename to the backhome", type("Alice", "/home rename base TemporaryBackHome190"));
		assertEquals("Failed because 'Default' is a special home and cannot be deleted", type("Alice", "/home delete Default"));
		assertEquals("Failed because a backhome is special and cannot be deleted", type("Alice", "/home delete TemporaryBackHome190"));
		assertEquals("Failed because a backhome cannot be moved by commands", type("Alice", "/home move TemporaryBackHome190"));
		assertEquals("Failed because a backhome cannot be given any permissions", type("Alice", "/home allow to_visit TemporaryBackHome190 Bob"));
	}

	@Test
	void takenNamesMissingHomesAndMaxHomes() {
		join("Alice");
		type("Alice", "/home new base");
		assertEquals("Failed because Alice already has a home named 'base'", type("Alice", "/home new base"));
		type("Alice", "/home new camp");
		assertEquals("Failed because Alice already has a home named 'base'", type("Alice", "/home rename camp base"));
		for (String command : new String[] {"/home gone", "/home move gone", "/home delete gone", "/home rename gone x"}) {
			assertEquals("Failed because Alice has no home named 'gone'", type("Alice", command));
		}
		// The back home is not counted: Default and four more make five.
		type("Alice", "/home new c");
		assertEquals("Made the home 'd' of Alice", type("Alice", "/home new d"));
		assertEquals("Failed because Alice has reached the maximum of 5 homes", type("Alice", "/home new e"));
	}

	@Test
	void visitingAndMovingNeedTheMatchingLeave() {
		join("Alice");
		join("Bob");
		type("Alice", "/home new base");
		String visitRefused = "Failed because Alice has not allowed you to visit 'base'";
		String moveRefused = "Failed because Alice has not allowed you to move 'base'";
		assertEquals(visitRefused, type("Bob", "/home visit Alice base"));
		assertEquals(moveRefused, type("Bob", "/home move base Alice"));
		type("Alice", "/home allow to_move base Bob");
		assertEquals(visitRefused, type("Bob", "/home visit Alice base"));
		assertEquals("Moved the home 'base' of Alice to where you stand", type("Bob", "/home move base Alice"));
		type("Alice", "/home allow to_visit base Bob");
		// to_visit replaced to_move in Bob's one entry, so moving is refused again.
		assertEquals(moveRefused, type("Bob", "/home move base Alice"));
		assertEquals("You teleported to base owned by Alice", type("Bob", "/home visit Alice base"));
		type("Alice", "/home allow to_move_and_visit base Bob");
		assertEquals("Moved the home 'base' of Alice to where you stand", type("Bob", "/home move base Alice"));
		assertEquals("You teleported to base owned by Alice", type("Bob", "/home visit Alice base"));
		type("Alice", "/home allow nothing base Bob");
		// nothing is still an entry, and it matches neither level.
		assertEquals(visitRefused, type("Bob", "/home visit Alice base"));
	}

	@Test
	void anothersHomesAndSettingsAreForWholeAdministratorNames() {
		join("Alice");
		join("Adm");
		type("Alice", "/home new base");
		// Adm is the start of Admin but not a whole name in the list, so each action on Alice's
		// homes and on the settings is refused.
		assertEquals("Failed because only an administrator can make homes for another player", type("Adm", "/home new x Alice"));
		assertEquals("Failed because only an administrator can rename another player's homes", type("Adm", "/home rename base x Alice"));
		assertEquals("Failed because only an administrator can delete another player's homes", type("Adm", "/home delete base Alice"));
		assertEquals("Failed because only an administrator can list another player's homes", type("Adm", "/home list Alice"));
		assertEquals("Failed because only an administrator can change the settings", type("Adm", "/homesconfig set_max_homes 9"));
	}

	@Test
	void twentySixthPermissionIsRefused() {
		join("Alice");
		type("Alice", "/home new base");
		for (int i = 1; i <= 25; i++) {
			type("Alice", "/home allow to_visit base P" + i);
		}
		assertEquals("Failed because 'base' already has permissions for 25 players", type("Alice", "/home allow to_visit base P26"));
		// P25 already has an entry, so changing its level needs no free slot.
		assertEquals("P25 now has the permission to_move on 'base'", type("Alice", "/home allow to_move base P25"));
	}
}
