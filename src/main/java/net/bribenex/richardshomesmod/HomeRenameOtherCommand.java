/*
 * Handles /home rename with a trailing player argument, so a caller can rename a home under
 * another player's name. run applies the same reserved-name checks as the own-home variant. It
 * then calls HomeCommands.RenameHome with the player argument and the caller's name, and reports
 * the text that call returns.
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

public class HomeRenameOtherCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment) {
        dispatcher.register(
                class_2170.method_9247("home").then(class_2170.method_9247("rename").then(class_2170.method_9244("name", StringArgumentType.string()).then(class_2170.method_9244("new_name", StringArgumentType.string()).then(class_2170.method_9244("player", StringArgumentType.string()).executes(command -> run(command, StringArgumentType.getString(command, "name"),StringArgumentType.getString(command, "new_name"),StringArgumentType.getString(command, "player"))))))));
    }
    private static int run(CommandContext<class_2168> command, String name, String new_name, String argPlayer) {
        if(command.getSource().method_9228() instanceof class_3222) {
            class_3222 player = (class_3222) command.getSource().method_9228();
            // The reserved names are tested before the player argument is used, so renaming
            // another player's Default or back home fails here without calling RenameHome.
            if (name.equals("Default") || name.equals("TemporaryBackHome190") || new_name.equals("Default") || new_name.equals("TemporaryBackHome190")) {
                if (name.equals("Default")) {command.getSource().method_9226(class_2561.method_30163("Failed because 'Default' is a special home and cannot be renamed"), false);}
                if (name.equals("TemporaryBackHome190")) {command.getSource().method_9226(class_2561.method_30163("Failed because a backhome is special and cannot be renamed"), false);}
                if (new_name.equals("Default")) {command.getSource().method_9226(class_2561.method_30163("Failed because No home can be renamed to 'Default'"), false);}
                if (new_name.equals("TemporaryBackHome190")) {command.getSource().method_9226(class_2561.method_30163("Failed because you cannot rename to the backhome"), false);}
            } else {
                // Argument order is home name, named player, caller's name, new name. The caller's
                // name sits in third position just as in HomeRenameCommand.
                String error = HomeCommands.RenameHome(name,argPlayer,player.method_5477().getString(),new_name);
                command.getSource().method_9226(class_2561.method_30163(error), false);
            }
        }
        // Sources whose entity is not a class_3222 fall through with no message and still return
        // 1.
        return 1;
    }
}
