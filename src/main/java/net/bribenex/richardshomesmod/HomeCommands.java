/*
 * Holds every home in one fixed array of slots, where a null slot is free, and answers each home
 * command in three steps: it searches that array, checks the caller's right, then fills, clears or
 * changes a slot in place. A caller passes any check for their own homes, or when their whole name
 * is in the administrators list. Otherwise a home's permission entries decide visiting and moving.
 * The homes file stores the whole array by Java serialization, null slots included, and the
 * settings file is a Properties file mirroring four static settings of RichardsHomesMod.
 */
package net.bribenex.richardshomesmod;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Keeps the homes in RichardsHomesMod.richardsHomesMod_homeArray, decides who may use them, and
 * reads and writes the homes file and the settings file. Each String returned is the text the
 * player is shown; a refusal starts with "Failed because".
 */
public class HomeCommands {
	// Both files sit in this folder under the server's working directory.
	private static final File HOMES_FILE = new File("richardshomesmod", "homes.dat");
	private static final File CONFIG_FILE = new File("richardshomesmod", "config.properties");
	// Permission levels 0 to 3, named as the /home allow subcommands name them.
	private static final String[] PERMISSION_NAMES = {"nothing", "to_visit", "to_move", "to_move_and_visit"};

	/**
	 * Replaces the array with the one read. On an IOException or an unknown class the error is
	 * logged and the homes in memory stay as they were.
	 */
	public static void LoadHomesFile()
	{
		// Without a homes file there are no homes yet.
		if (!HOMES_FILE.exists()) {return;}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(HOMES_FILE)))
		{
			RichardsHomesMod.richardsHomesMod_homeArray = (Home[]) in.readObject();
		}
		catch (IOException | ClassNotFoundException e)
		{
			RichardsHomesMod.LOGGER.error("Failed because the homes could not be read from " + HOMES_FILE + ": " + e);
		}
	}

	public static String SaveHomesFile()
	{
		// The folder is made first, since FileOutputStream cannot create a missing parent folder
		// and would throw.
		HOMES_FILE.getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(HOMES_FILE)))
		{
			// Null slots are written too, so each home comes back in the same slot.
			out.writeObject(RichardsHomesMod.richardsHomesMod_homeArray);
			return "RichardsHomesMod saved the homes to " + HOMES_FILE;
		}
		catch (IOException e)
		{
			return "Failed because the homes could not be saved to " + HOMES_FILE + ": " + e;
		}
	}

	public static void GetConfigData()
	{
		// Without a settings file, one is written with the current values, for the server's owner
		// to name the first administrator in.
		if (!CONFIG_FILE.exists())
		{
			RichardsHomesMod.LOGGER.info(SaveConfigFile());
			return;
		}
		Properties config = new Properties();
		try (FileInputStream in = new FileInputStream(CONFIG_FILE))
		{
			config.load(in);
		}
		catch (IOException e)
		{
			RichardsHomesMod.LOGGER.error("Failed because the settings could not be read from " + CONFIG_FILE + ": " + e);
			return;
		}
		// A key missing from the file keeps the value already in memory, which getProperty takes
		// as its default. A playerMaxHomes that is not a whole number makes parseInt throw
		// NumberFormatException before any setting is set.
		RichardsHomesMod.playerMaxHomes = Integer.parseInt(config.getProperty("playerMaxHomes", "" + RichardsHomesMod.playerMaxHomes).trim());
		RichardsHomesMod.displayWelcome = Boolean.parseBoolean(config.getProperty("displayWelcome", "" + RichardsHomesMod.displayWelcome).trim());
		RichardsHomesMod.canUseBack = Boolean.parseBoolean(config.getProperty("canUseBack", "" + RichardsHomesMod.canUseBack).trim());
		RichardsHomesMod.administrators = config.getProperty("administrators", RichardsHomesMod.administrators).trim();
	}

	private static String SaveConfigFile()
	{
		Properties config = new Properties();
		config.setProperty("playerMaxHomes", "" + RichardsHomesMod.playerMaxHomes);
		config.setProperty("displayWelcome", "" + RichardsHomesMod.displayWelcome);
		config.setProperty("canUseBack", "" + RichardsHomesMod.canUseBack);
		config.setProperty("administrators", RichardsHomesMod.administrators);
		CONFIG_FILE.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(CONFIG_FILE))
		{
			config.store(out, "RichardsHomesMod settings; administrators are player names separated by commas");
			return "The settings are saved in " + CONFIG_FILE;
		}
		catch (IOException e)
		{
			return "Failed because the settings could not be saved to " + CONFIG_FILE + ": " + e;
		}
	}

	// The whole names in RichardsHomesMod.administrators, which separates them by commas.
	private static List<String> AdministratorNames()
	{
		List<String> names = new ArrayList<>();
		// Blank pieces are dropped and names trimmed: " Admin, ,Bob" gives [Admin, Bob], and an
		// empty string gives no administrators.
		for (String name : RichardsHomesMod.administrators.split(","))
		{
			if (!name.trim().isEmpty()) {names.add(name.trim());}
		}
		return names;
	}

	// A player acts on their own homes; an administrator on anyone's.
	private static boolean MayChangeHomesOf(String owner, String caller)
	{
		// Names match whole and by case, so with administrators "Admin" a caller "Adm" or "admin"
		// acts only on their own homes.
		return caller.equals(owner) || AdministratorNames().contains(caller);
	}

	/**
	 * The other three settings are always overwritten, so a caller passes the current value of
	 * each one it leaves alone. Every accepted change is written to the settings file at once.
	 */
	public static String ChangeConfig(String caller, int maxHomes, boolean welcome, boolean back, String admins)
	{
		if (!AdministratorNames().contains(caller)) {return "Failed because only an administrator can change the settings";}
		// An administrators value other than the current one is one name: added, or removed when
		// it is there already.
		if (!admins.equals(RichardsHomesMod.administrators))
		{
			// Example: with "Admin", passing "Alice" finds nothing to remove and adds her, giving
			// "Admin,Alice"; passing "Alice" again removes her, leaving "Admin".
			List<String> names = AdministratorNames();
			if (!names.remove(admins.trim())) {names.add(admins.trim());}
			RichardsHomesMod.administrators = String.join(",", names);
		}
		RichardsHomesMod.playerMaxHomes = maxHomes;
		RichardsHomesMod.displayWelcome = welcome;
		RichardsHomesMod.canUseBack = back;
		return "Settings changed: max homes " + maxHomes + ", welcome " + welcome + ", back " + back + ", administrators " + RichardsHomesMod.administrators + ". " + SaveConfigFile();
	}

	/**
	 * Returns the first home in slot order whose name and owner both match, case included, or
	 * null.
	 */
	private static Home FindHome(String name, String owner)
	{
		for (Home home : RichardsHomesMod.richardsHomesMod_homeArray)
		{
			if (home != null && home.name.equals(name) && home.owner.equals(owner)) {return home;}
		}
		return null;
	}

	// Whether the caller may use the home at the level (1 to visit, 2 to move): as its owner or an
	// administrator, or by the owner's leave of that level or of both (3).
	private static boolean HasLeave(Home home, String caller, int level)
	{
		if (MayChangeHomesOf(home.owner, caller)) {return true;}
		for (HomePermission entry : home.permissions)
		{
			// The first entry naming the caller decides alone: level 1 matches 1 or 3, and level 2
			// matches 2 or 3, so 0 refuses both. For example, an entry of 2 asked for level 1
			// gives 2 != 1 and 2 != 3, so false.
			if (entry != null && entry.player.equals(caller)) {return entry.permissionType == level || entry.permissionType == 3;}
		}
		return false;
	}

	/**
	 * Checks run as right, taken name, limit, free slot, so a taken name is reported even for an
	 * owner already at the limit.
	 */
	public static String SetHome(String name, String owner, String caller, double x, double y, double z, String dimension)
	{
		if (!MayChangeHomesOf(owner, caller)) {return "Failed because only an administrator can make homes for another player";}
		if (FindHome(name, owner) != null) {return "Failed because " + owner + " already has a home named '" + name + "'";}
		Home[] homes = RichardsHomesMod.richardsHomesMod_homeArray;
		// The back home does not count toward playerMaxHomes.
		int count = 0;
		for (Home home : homes)
		{
			if (home != null && home.owner.equals(owner) && !home.name.equals("TemporaryBackHome190")) {count++;}
		}
		// With playerMaxHomes 5, four counted homes give 4 < 5 and a fifth is made; a sixth meets
		// 5 >= 5. A home named TemporaryBackHome190 is made even past the limit.
		if (!name.equals("TemporaryBackHome190") && count >= RichardsHomesMod.playerMaxHomes) {return "Failed because " + owner + " has reached the maximum of " + RichardsHomesMod.playerMaxHomes + " homes";}
		// The first free slot takes the home. The array never grows, so with no null slot left the
		// last refusal is returned.
		for (int i = 0; i < homes.length; i++)
		{
			if (homes[i] == null)
			{
				homes[i] = new Home(name, owner, x, y, z, dimension);
				return "Made the home '" + name + "' of " + owner;
			}
		}
		return "Failed because this server has no room for more homes";
	}

	/**
	 * Returns the kept Home itself. A refusal comes back as a new Home named ERROR_RETURNED whose
	 * owner field holds the message, with zero coordinates and an empty dimension.
	 */
	public static Home GetHome(String name, String owner, String caller)
	{
		Home home = FindHome(name, owner);
		if (home == null) {return new Home("ERROR_RETURNED", "Failed because " + owner + " has no home named '" + name + "'", 0, 0, 0, "");}
		if (!HasLeave(home, caller, 1))
		{
			return new Home("ERROR_RETURNED", "Failed because " + owner + " has not allowed you to visit '" + name + "'", 0, 0, 0, "");
		}
		return home;
	}

	public static String MoveHome(String name, String owner, String caller, double x, double y, double z, String dimension)
	{
		Home home = FindHome(name, owner);
		if (home == null) {return "Failed because " + owner + " has no home named '" + name + "'";}
		if (!HasLeave(home, caller, 2)) {return "Failed because " + owner + " has not allowed you to move '" + name + "'";}
		home.x = x;
		home.y = y;
		home.z = z;
		home.dimension = dimension;
		return "Moved the home '" + name + "' of " + owner + " to where you stand";
	}

	public static String DeleteHome(String name, String owner, String caller)
	{
		// Leave of any level does not reach here: only the owner or an administrator may delete.
		if (!MayChangeHomesOf(owner, caller)) {return "Failed because only an administrator can delete another player's homes";}
		Home home = FindHome(name, owner);
		if (home == null) {return "Failed because " + owner + " has no home named '" + name + "'";}
		// Frees the home's slot.
		RichardsHomesMod.richardsHomesMod_homeArray[Arrays.asList(RichardsHomesMod.richardsHomesMod_homeArray).indexOf(home)] = null;
		return "Deleted the home '" + name + "' of " + owner;
	}

	public static String RenameHome(String name, String owner, String caller, String newName)
	{
		if (!MayChangeHomesOf(owner, caller)) {return "Failed because only an administrator can rename another player's homes";}
		Home home = FindHome(name, owner);
		if (home == null) {return "Failed because " + owner + " has no home named '" + name + "'";}
		// Renaming a home to its own name finds that same home here and is refused as taken.
		if (FindHome(newName, owner) != null) {return "Failed because " + owner + " already has a home named '" + newName + "'";}
		home.name = newName;
		return "Renamed the home '" + name + "' of " + owner + " to '" + newName + "'";
	}

	// Each name is followed by one space.
	public static String ListHomes(String owner, String caller)
	{
		if (!MayChangeHomesOf(owner, caller)) {return "Failed because only an administrator can list another player's homes";}
		String list = "";
		for (Home home : RichardsHomesMod.richardsHomesMod_homeArray)
		{
			if (home != null && home.owner.equals(owner)) {list += home.name + " ";}
		}
		return list.isEmpty() ? "No homes found for " + owner : "Homes of " + owner + ": " + list;
	}

	/**
	 * The home is looked up under owner, so only that owner's homes are reached. permissionType
	 * must be 0 to 3, as it indexes PERMISSION_NAMES for the reply.
	 */
	public static String SetPermission(String name, String owner, String player, int permissionType)
	{
		Home home = FindHome(name, owner);
		if (home == null) {return "Failed because you have no home named '" + name + "'";}
		// The player's entry where there is one, else the first free one.
		int slot = -1;
		for (int i = 0; i < home.permissions.length; i++)
		{
			// The player's own entry wins over an earlier free slot: for [Bob, free, Carol],
			// setting Carol takes slot 1 at i=1, then slot 2 at i=2, and stops. With neither
			// found, slot stays -1.
			if (home.permissions[i] != null && home.permissions[i].player.equals(player)) {slot = i; break;}
			if (home.permissions[i] == null && slot < 0) {slot = i;}
		}
		if (slot < 0) {return "Failed because '" + name + "' already has permissions for " + home.permissions.length + " players";}
		// A new entry replaces the old one in the same slot, so a player keeps their place in
		// ListPermissions.
		home.permissions[slot] = new HomePermission(player, permissionType);
		return player + " now has the permission " + PERMISSION_NAMES[permissionType] + " on '" + name + "'";
	}

	public static String ListPermissions(String name, String caller)
	{
		Home home = FindHome(name, caller);
		if (home == null) {return "Failed because you have no home named '" + name + "'";}
		String list = "";
		for (HomePermission entry : home.permissions)
		{
			// Entries are joined by ", " in slot order, e.g. "Bob nothing, Carol to_move".
			if (entry != null) {list += (list.isEmpty() ? "" : ", ") + entry.player + " " + PERMISSION_NAMES[entry.permissionType];}
		}
		return list.isEmpty() ? "No player has permissions on '" + name + "'" : "Permissions on '" + name + "': " + list;
	}
}
