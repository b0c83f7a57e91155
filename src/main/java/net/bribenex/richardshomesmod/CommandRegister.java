/*
 * Hooks the register method of every home, visit, permission, back and config command class into
 * Fabric's CommandRegistrationCallback.EVENT, so each adds its nodes whenever the server builds
 * its command tree. Several classes register under the same root literal, such as home or
 * homesconfig. Brigadier merges the children of a literal registered more than once, so those
 * subcommands end up side by side under one root.
 */
package net.bribenex.richardshomesmod;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class CommandRegister {
	/**
	 * Only forwards to registerCommands; each call adds one more listener per command class to the
	 * event.
	 */
	public static void registerModStuffs() 
    {
    	registerCommands();
    }
	
    public static void registerCommands()
    {
    	// Each method reference fits the callback's three parameters (dispatcher, registry access,
    	// environment), which is why every command class declares register with exactly that
    	// signature.
    	CommandRegistrationCallback.EVENT.register(HomeNewCommand::register);
    	CommandRegistrationCallback.EVENT.register(HomeCommand::register);
    	CommandRegistrationCallback.EVENT.register(HomeListCommand::register);
    	CommandRegistrationCallback.EVENT.register(HomeNameCommand::register);
    	CommandRegistrationCallback.EVENT.register(HomeRenameCommand::register);
    	CommandRegistrationCallback.EVENT.register(HomeDeleteCommand::register);
    	CommandRegistrationCallback.EVENT.register(HomeMoveNameCommand::register);
    	CommandRegistrationCallback.EVENT.register(HomeMoveDefaultCommand::register);
        
    	// These four differ only in the permission level they hand to HomeCommands.SetPermission:
    	// to_visit 1, to_move 2, to_move_and_visit 3, nothing 0.
    	CommandRegistrationCallback.EVENT.register(HomeAllowVisitCommand::register);
    	CommandRegistrationCallback.EVENT.register(HomeAllowMoveCommand::register);
    	CommandRegistrationCallback.EVENT.register(HomeAllowVisitandMoveCommand::register);
    	CommandRegistrationCallback.EVENT.register(HomeAllowNoneCommand::register);
    	CommandRegistrationCallback.EVENT.register(HomePermissionsListCommand::register);
    	
    	// Back gets no alias of its own and reads the entry that HomeCommand writes.
    	CommandRegistrationCallback.EVENT.register(BackCommand::register);
    	
    	CommandRegistrationCallback.EVENT.register(VisitDefaultCommand::register);
    	CommandRegistrationCallback.EVENT.register(VisitNameCommand::register);
    	
    	CommandRegistrationCallback.EVENT.register(HomeMoveOtherCommand::register);
    	CommandRegistrationCallback.EVENT.register(HomeMoveDefaultOtherCommand::register);
    	
    	CommandRegistrationCallback.EVENT.register(HomeNewOtherCommand::register);
    	CommandRegistrationCallback.EVENT.register(HomeRenameOtherCommand::register);
    	CommandRegistrationCallback.EVENT.register(HomeDeleteOtherCommand::register);
    	
    	CommandRegistrationCallback.EVENT.register(HomeListOtherCommand::register);
    	
    	// All four config commands share the homesconfig literal, and each sends the current
    	// RichardsHomesMod settings to HomeCommands.ChangeConfig with exactly one value altered.
    	CommandRegistrationCallback.EVENT.register(HomeConfigSetMaxHomesCommand::register);
    	CommandRegistrationCallback.EVENT.register(HomeConfigSwitchWelcomeCommand::register);
    	CommandRegistrationCallback.EVENT.register(HomeConfigSwitchUseBackCommand::register);
    	CommandRegistrationCallback.EVENT.register(HomeConfigSetAdministratorCommand::register);
    }
}
