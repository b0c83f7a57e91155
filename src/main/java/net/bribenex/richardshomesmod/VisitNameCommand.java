/*
 * Handles /home visit player name, teleporting the caller to a named home of the given player. It
 * snapshots the caller's location, then looks the home up with HomeCommands.GetHome, passing the
 * caller's name as the third argument. On success it records the back home and teleports.
 * Otherwise it shows the error text from the result.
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

public class VisitNameCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment) {
        dispatcher.register(
                class_2170.method_9247("home").then(class_2170.method_9247("visit").then(class_2170.method_9244("player", StringArgumentType.string()).then(class_2170.method_9244("name", StringArgumentType.string()).executes(command -> run(command, StringArgumentType.getString(command, "player"), StringArgumentType.getString(command, "name")))))));
    }
    private static int run(CommandContext<class_2168> command, String argPlayer, String argName) {
        if(command.getSource().method_9228() instanceof class_3222) {
            class_3222 player = (class_3222) command.getSource().method_9228();
            String backName = player.method_5477().getString();
            double backX = player.method_23317();
            double backY = player.method_23318();
            double backZ = player.method_23321();
            String backdimension = "";
            if(player.method_14220().method_8597().toString().contains("overworld")) {backdimension = "Overworld";}
            if(player.method_14220().method_8597().toString().contains("nether")) {backdimension = "Nether";}
            // Later matches overwrite earlier ones, so the order of these three tests decides the
            // stored back dimension.
            if(player.method_14220().method_8597().toString().contains("end")) {backdimension = "End";}

            Home destination = HomeCommands.GetHome(argName,argPlayer,player.method_5477().getString());
            // GetHome signals failure through the ERROR_RETURNED name and puts the message in
            // owner, which the else branch relays.
            if(!destination.name.equals("ERROR_RETURNED")) 
			{

                class_3218 level = player.method_5682().method_3847(class_3218.field_25179);

                if(destination.dimension.equals("Overworld")) {level = player.method_5682().method_3847(class_3218.field_25179);}
                if(destination.dimension.equals("Nether")) {level = player.method_5682().method_3847(class_3218.field_25180);}
                // Any other stored dimension keeps the default world picked above.
                if(destination.dimension.equals("End")) {level = player.method_5682().method_3847(class_3218.field_25181);}

                HomeCommands.MoveHome("TemporaryBackHome190",backName,backName,backX,backY,backZ,backdimension);

                player.method_14251(level,destination.x,destination.y,destination.z,0,0);
                // The confirmation is sent after the teleport and echoes the arguments as typed,
                // not values read from the home.
                command.getSource().method_9226(class_2561.method_30163("You teleported to " + argName + " owned by " + argPlayer), false);
            } else {
                command.getSource().method_9226(class_2561.method_30163(destination.owner), false);
            }
        }
        return 1;
    }
}
