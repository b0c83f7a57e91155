/*
 * Registers a back command that, for a source whose entity is a class_3222, moves it to the
 * position stored under the reserved home name TemporaryBackHome190. It then overwrites that entry
 * with where the player stood just before the jump, so repeating the command swaps between two
 * points. HomeCommand writes the same reserved entry before its own teleport, and both reach it
 * through HomeCommands.GetHome and MoveHome. The RichardsHomesMod.canUseBack flag is checked first
 * and can refuse the command.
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

public class BackCommand {
	
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment) {		
        dispatcher.register(class_2170.method_9247("back")
                .executes(command -> {
                    return run(command);
                }));
    }

    private static int run(CommandContext<class_2168> command) {

        // Sources whose entity is not a class_3222 get no message at all and still reach the final
        // return.
        if (command.getSource().method_9228() instanceof class_3222) {

            class_3222 player = (class_3222)command.getSource().method_9228();

            // The refusal happens before any position is read or stored, so a disabled back
            // command leaves the saved back point as it was.
            if(!RichardsHomesMod.canUseBack) {
            	command.getSource().method_9226(class_2561.method_30163("Failed because this server does not allow you to use the back command"), false);
            	return 1;
            }

            // Read before the teleport, so what gets stored afterwards is the spot the player
            // left, not the destination.
            String backName = player.method_5477().getString();
			double backX = player.method_23317();
			double backY = player.method_23318();
			double backZ = player.method_23321();
			
			String backdimension = ""; 
			// The three checks are not exclusive and run in order, so a later match overrides an
			// earlier one; a string matching none leaves backdimension empty.
			if(player.method_14220().method_8597().toString().contains("overworld")) {
				backdimension = "Overworld";
			}
			if(player.method_14220().method_8597().toString().contains("nether")) {
				backdimension = "Nether";
			}
			if(player.method_14220().method_8597().toString().contains("end")) {
				backdimension = "End";
			}

            // The player's name is given both as owner and as requester, so the lookup targets the
            // player's own reserved entry; a failed lookup comes back with name ERROR_RETURNED and
            // its message text in owner.
            Home destination = HomeCommands.GetHome("TemporaryBackHome190", player.method_5477().getString(), player.method_5477().getString());

        	if(!destination.name.equals("ERROR_RETURNED"))
        	{
        		// Starts from the field_25179 level so that a dimension label matching none of the
        		// three names still gives a usable level.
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
    			
    			// Teleport comes before MoveHome, so the old back point has already been used when
    			// it is replaced by the position captured above.
    			player.method_14251(level, destination.x, destination.y, destination.z, 0, 0);
    			HomeCommands.MoveHome("TemporaryBackHome190", backName, backName, backX, backY, backZ, backdimension);
    			command.getSource().method_9226(class_2561.method_30163("You teleported back to where you came from"), false);
        	}
        	else
        	{
        		command.getSource().method_9226(class_2561.method_30163(destination.owner), false);
        	}            
        }
        
        // Returns 1 on every path, including refusals and non-player sources.
        return 1;
    }
}
