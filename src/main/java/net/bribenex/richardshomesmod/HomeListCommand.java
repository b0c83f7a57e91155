/*
 * Lists the caller's own homes. It passes the caller's name as both arguments to
 * HomeCommands.ListHomes, strips the back home entry, and sends the remaining text to the source.
 */
package net.bribenex.richardshomesmod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class HomeListCommand {
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment)
	{
		dispatcher.register(class_2170.method_9247("home").then(class_2170.method_9247("list").executes(command -> {
			return run(command);
		})));
	}
	
	private static int run(CommandContext<class_2168> command) {
		if (command.getSource().method_9228() instanceof class_3222) {
			class_3222 player = (class_3222)command.getSource().method_9228();
			String error = HomeCommands.ListHomes(player.method_5477().getString(), player.method_5477().getString());
			// hide the back home from the listing
			error = error.replace("TemporaryBackHome190 ", "");
			command.getSource().method_9226(class_2561.method_30163(error), false);
		}
		// Returns 1 even when the source is not a class_3222 and nothing is listed.
		return 1;
	}
}
