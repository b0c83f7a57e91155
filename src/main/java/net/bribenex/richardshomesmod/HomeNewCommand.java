/*
 * Creates a home for the caller at the caller's position. run derives a dimension label, then
 * passes the home name, the caller's name twice, three doubles from the player and the label to
 * HomeCommands.SetHome. The string that call returns is sent back to the source.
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

public class HomeNewCommand {
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment)
	{
		dispatcher.register(class_2170.method_9247("home").then(class_2170.method_9247("new").then(class_2170.method_9244("name", StringArgumentType.string()).executes(command -> {
			return run(command, StringArgumentType.getString(command, "name"));
		}))));
	}
	
	private static int run(CommandContext<class_2168> command, String argHomeName) {
		if (command.getSource().method_9228() instanceof class_3222) {
			// The player comes from method_44023 here rather than from a cast of method_9228,
			// after the same instanceof test used elsewhere.
			class_3222 player = command.getSource().method_44023();
			String dimension = "";
			// The last match across the three checks wins; matching none leaves the label empty.
			if(player.method_14220().method_8597().toString().contains("overworld"))
			{
				dimension = "Overworld";
			}
			if(player.method_14220().method_8597().toString().contains("nether"))
			{
				dimension = "Nether";
			}
			if(player.method_14220().method_8597().toString().contains("end"))
			{
				dimension = "End";
			}
			// No name is reserved here, so Default or TemporaryBackHome190 reach SetHome like any
			// other name.
			String error = HomeCommands.SetHome(argHomeName, player.method_5477().getString(), player.method_5477().getString(), player.method_23317(), player.method_23318(), player.method_23321(), dimension);
			command.getSource().method_9226(class_2561.method_30163(error), false);
		}
		// Returns 1 whether or not a home was set.
		return 1;
	}
}
