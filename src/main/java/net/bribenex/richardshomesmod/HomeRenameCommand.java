/*
 * Handles the /home rename command for the caller's own homes. Brigadier passes the two string
 * arguments to run. It rejects the reserved names Default and TemporaryBackHome190 on either side,
 * and otherwise hands the rename to HomeCommands.RenameHome and echoes whatever text that returns
 * to the caller.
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

public class HomeRenameCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 commandRegistryAccess, class_2170.class_5364 registrationEnvironment) {
        // The literal path home rename is shared with HomeRenameOtherCommand, and Brigadier merges
        // same-named nodes, so this is the form that ends after new_name.
        // StringArgumentType.string() accepts one word or a quoted phrase.
        dispatcher.register(
                class_2170.method_9247("home").then(class_2170.method_9247("rename").then(class_2170.method_9244("name", StringArgumentType.string()).then(class_2170.method_9244("new_name", StringArgumentType.string()).executes(command -> run(command, StringArgumentType.getString(command, "name"),StringArgumentType.getString(command, "new_name")))))));
    }
    private static int run(CommandContext<class_2168> command, String name, String new_name) {
        if(command.getSource().method_9228() instanceof class_3222) {
            class_3222 player = (class_3222) command.getSource().method_9228();
            // Each reserved name sends its own message, so rename Default TemporaryBackHome190
            // produces two failure lines and no rename.
            if (name.equals("Default") || name.equals("TemporaryBackHome190") || new_name.equals("Default") || new_name.equals("TemporaryBackHome190")) {
                if (name.equals("Default")) {command.getSource().method_9226(class_2561.method_30163("Failed because 'Default' is a special home and cannot be renamed"), false);}
                if (name.equals("TemporaryBackHome190")) {command.getSource().method_9226(class_2561.method_30163("Failed because a backhome is special and cannot be renamed"), false);}
                if (new_name.equals("Default")) {command.getSource().method_9226(class_2561.method_30163("Failed because No home can be renamed to 'Default'"), false);}
                if (new_name.equals("TemporaryBackHome190")) {command.getSource().method_9226(class_2561.method_30163("Failed because you cannot rename to the backhome"), false);}
            } else {
                // The caller's name goes in both the second and third arguments, where
                // HomeRenameOtherCommand puts the named player second. The returned string is
                // shown whether it reports success or failure.
                String error = HomeCommands.RenameHome(name,player.method_5477().getString(),player.method_5477().getString(),new_name);
                command.getSource().method_9226(class_2561.method_30163(error), false);
            }
        }
        // Returns 1 on every path, including when the source entity is not a class_3222 and
        // nothing is done.
        return 1;
    }
}
