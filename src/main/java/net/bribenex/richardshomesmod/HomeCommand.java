/*
 * Registers home and the aliases HOME, h and H, all running one handler that sends a class_3222
 * source to its home named Default. Before the teleport, the player's current position and a
 * dimension label are stored under the reserved name TemporaryBackHome190 through
 * HomeCommands.MoveHome, which BackCommand later reads. When GetHome fails, the result's owner
 * field carries the message shown, and nothing is stored.
 */
package net.bribenex.richardshomesmod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class HomeCommand {
	
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment) {		
        // Brigadier matches literals case-sensitively, so each spelling is registered as a
        // separate root.
        dispatcher.register(class_2170.method_9247("home")
                .executes(command -> {
                    return run(command);
                }));
        dispatcher.register(class_2170.method_9247("HOME")
                .executes(command -> {
                    return run(command);
                }));
        dispatcher.register(class_2170.method_9247("h")
                .executes(command -> {
                    return run(command);
                }));
        dispatcher.register(class_2170.method_9247("H")
                .executes(command -> {
                    return run(command);
                }));
    }

    private static int run(CommandContext<class_2168> command) {

        if (command.getSource().method_9228() instanceof class_3222) {

            class_3222 player = (class_3222)command.getSource().method_9228();

            // Captured before the teleport so that the back entry records where the player stood
            // when running the command.
            String backName = player.method_5477().getString();
			double backX = player.method_23317();
			double backY = player.method_23318();
			double backZ = player.method_23321();
			
			String backdimension = ""; 
			// The checks run in sequence and the last match wins: a string containing both nether
			// and end gives End, and a string containing none gives an empty label.
			if(player.method_14220().method_8597().toString().contains("overworld")) {
				backdimension = "Overworld";
			}
			if(player.method_14220().method_8597().toString().contains("nether")) {
				backdimension = "Nether";
			}
			if(player.method_14220().method_8597().toString().contains("end")) {
				backdimension = "End";
			}
            
            // The player is both owner and requester, so only the player's own Default home is
            // looked up.
            Home destination = HomeCommands.GetHome("Default", player.method_5477().getString(), player.method_5477().getString());

            if(!destination.name.equals("ERROR_RETURNED"))
            {
	            // Starts at the field_25179 level so that an unmatched dimension label still gives
	            // a level to teleport into.
	            class_3218 level = player.method_5682().method_3847(class_3218.field_25179);
				if(destination.dimension.equals("Overworld")) {
		        	level = player.method_5682().method_3847(class_3218.field_25179);
		        }
				if(destination.dimension.equals("Nether")) {
		        	level = player.method_5682().method_3847(class_3218.field_25180);
		        }
				if(destination.dimension.equals("End")) {
		        	level = player.method_5682().method_3847(class_3218.field_25181);
		        }
				
				// Stored before the teleport, the reverse of BackCommand's order; only a
				// successful lookup gets here, so a missing Default home leaves the previous back
				// point in place.
				HomeCommands.MoveHome("TemporaryBackHome190", backName, backName, backX, backY, backZ, backdimension);
				player.method_14251(level, destination.x, destination.y, destination.z, 0, 0);
				command.getSource().method_9226(class_2561.method_30163("You teleported back home!"), false);
            }
            else
            {
            	command.getSource().method_9226(class_2561.method_30163(destination.owner), false);
            }            
        }
        return 1;
    }
}
