/*
 * Sends the caller to one of their homes and records where they came from. run first captures a
 * name, three doubles and a dimension label from the player, then asks HomeCommands.GetHome for
 * the named home. It maps the home's dimension label to a world from method_5682().method_3847 and
 * saves the captured values as TemporaryBackHome190 through HomeCommands.MoveHome. It then calls
 * method_14251 with the home's coordinates. A Home whose name is ERROR_RETURNED marks failure, and
 * in that case its owner field carries the message to show.
 */
package net.bribenex.richardshomesmod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class HomeNameCommand {
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment)
	{
		dispatcher.register(class_2170.method_9247("home").then(class_2170.method_9244("name", StringArgumentType.string()).executes(command -> {
			return run(command, StringArgumentType.getString(command, "name"));
		})));
	}
	
	private static int run(CommandContext<class_2168> command, String name) {
		if (command.getSource().method_9228() instanceof class_3222) {
			class_3222 player = (class_3222)command.getSource().method_9228();
			// These values are read before method_14251 runs, so the stored back home holds the
			// state from before that call.
			String backName = player.method_5477().getString();
			double backX = player.method_23317();
			double backY = player.method_23318();
			double backZ = player.method_23321();
			String backdimension = "";
			// These are the same substring checks as the other commands. A later match overwrites
			// an earlier one, and matching none leaves the label empty.
			if(player.method_14220().method_8597().toString().contains("overworld"))
			{
				backdimension = "Overworld";
			}
			if(player.method_14220().method_8597().toString().contains("nether"))
			{
				backdimension = "Nether";
			}
			if(player.method_14220().method_8597().toString().contains("end"))
			{
				backdimension = "End";
			}
			Home destination = HomeCommands.GetHome(name, player.method_5477().getString(), player.method_5477().getString());
			// ERROR_RETURNED is a sentinel name. In that case the else branch sends
			// destination.owner as the error text and nothing is moved or saved.
			if(destination.name.equals("ERROR_RETURNED") == false)
			{
				// Starting from the field_25179 world means a label matching none of the three
				// checks below still falls back to that world.
				class_3218 level = player.method_5682().method_3847(class_3218.field_25179);
				if(destination.dimension.equals("Overworld"))
				{
					level = player.method_5682().method_3847(class_3218.field_25179);
				}
				if(destination.dimension.equals("Nether"))
				{
					level = player.method_5682().method_3847(class_3218.field_25180);
				}
				if(destination.dimension.equals("End"))
				{
					level = player.method_5682().method_3847(class_3218.field_25181);
				}
				// remember the current position as the back home before teleporting
				HomeCommands.MoveHome("TemporaryBackHome190", backName, backName, backX, backY, backZ, backdimension);
				// The x, y and z values come straight from the Home; the last two arguments are
				// fixed at 0.
				player.method_14251(level, destination.x, destination.y, destination.z, 0, 0);
				// The message echoes the name as typed by the caller, not destination.name.
				command.getSource().method_9226(class_2561.method_30163("You teleported to " + name), false);
			}else
			{
				command.getSource().method_9226(class_2561.method_30163(destination.owner), false);
			}
			
		}
		return 1;
	}
}
