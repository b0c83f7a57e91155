/*
 * Shows the permissions on a home. home allow list name passes the home name and the caller's name
 * to HomeCommands.ListPermissions and sends back the string it returns.
 */
package net.bribenex.richardshomesmod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class HomePermissionsListCommand {
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment)
	{
		// Only the home name is an argument; no owner is given. Which player's home is meant is
		// therefore decided by ListPermissions from the caller's name.
		dispatcher.register(class_2170.method_9247("home").then(class_2170.method_9247("allow").then(class_2170.method_9247("list").then(class_2170.method_9244("name", StringArgumentType.string()).executes(command -> {
			return run(command, StringArgumentType.getString(command, "name"));
		})))));
	}
	
	private static int run(CommandContext<class_2168> command, String argName) {
		if (command.getSource().method_9228() instanceof class_3222) {
			class_3222 player = (class_3222)command.getSource().method_9228();
			// Unlike the home list commands, nothing is stripped from the returned text before it
			// is sent.
			String error = HomeCommands.ListPermissions(argName, player.method_5477().getString());
			command.getSource().method_9226(class_2561.method_30163(error), false);
		}
		// Returns 1 whether or not a message was sent.
		return 1;
	}
}
