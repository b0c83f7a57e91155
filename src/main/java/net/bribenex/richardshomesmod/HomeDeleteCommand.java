/*
 * Handles home delete name for the calling player. Brigadier parses the name, and run checks that
 * method_9228 of the source is a class_3222. It refuses the two reserved names Default and
 * TemporaryBackHome190. Any other name goes to HomeCommands.DeleteHome with the caller's own name
 * as both the second and third argument, and run sends back whatever string that call returns.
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

public class HomeDeleteCommand {
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment)
	{
		// The name uses StringArgumentType.string(), so a name containing spaces must be quoted.
		// The dispatcher merges these nodes with other registrations that share the same home and
		// delete names.
		dispatcher.register(class_2170.method_9247("home").then(class_2170.method_9247("delete").then(class_2170.method_9244("name", StringArgumentType.string()).executes(command -> {
			return run(command, StringArgumentType.getString(command, "name"));
		}))));
	}
	
	private static int run(CommandContext<class_2168> command, String name) {
		if (command.getSource().method_9228() instanceof class_3222) {
			class_3222 player = (class_3222)command.getSource().method_9228();
			// Both comparisons are exact and case-sensitive, so "default" is not caught here and
			// goes on to DeleteHome.
			if(!name.equals("Default") && !name.equals("TemporaryBackHome190"))
			{
				String error = HomeCommands.DeleteHome(name, player.method_5477().getString(), player.method_5477().getString());
				command.getSource().method_9226(class_2561.method_30163(error), false);
			}else
			{
				if(name.equals("Default"))
				{
					command.getSource().method_9226(class_2561.method_30163("Failed because 'Default' is a special home and cannot be deleted"), false);
				}
				if(name.equals("TemporaryBackHome190"))
				{
					command.getSource().method_9226(class_2561.method_30163("Failed because a backhome is special and cannot be deleted"), false);
				}
			}
		} 
		// Returns 1 on every path, including when the source is not a class_3222 and no message is
		// sent.
		return 1;
	}
}
