/*
 * Answers the list command for players only. With no arguments it sends each configured line of
 * list.lines, filling each category's placeholders with the names and count of online players who
 * hold that category's permission. With the single argument reload, a player holding
 * customlist.reload gets a confirmation and the config is reloaded. sendList calls getPlayers once
 * per category per line to build the name text.
 */
package me.veldebex.customlist.Commands;

import java.util.ArrayList;
import java.util.List;

import me.veldebex.customlist.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

    Main plugin;

    public Commands(Main main) {
        plugin = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {
        FileConfiguration config = Main.getInstance().getConfig();

        // Returning true for non-players ends the command without Bukkit sending the usage
        // message.
        if(!(sender instanceof Player)) {
            return true;
        }
        Player p = (Player)sender;

        if(cmd.getName().equalsIgnoreCase("list")) {
            if(args.length == 0) {
                // The loop only checks that list.lines has at least one entry: sendList runs once,
                // and nothing is sent when the list is empty.
                for(String line : config.getStringList("list.lines")) {
                    sendList(p);
                    break;
                }
                return true;
            } else  if(args.length == 1) {
                // Without the permission, or with any other argument, control falls through to
                // return false.
                if(args[0].equalsIgnoreCase("reload") && (p.hasPermission("customlist.reload"))) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aSuccesfully reloaded the config!"));
                    Main.getInstance().reloadConfig();
                    return true;
                }
            }
        }
        // Returning false makes Bukkit show the command's usage text.
        return false;
    }

    private void sendList(Player p) {
        FileConfiguration config = Main.getInstance().getConfig();

        for(String s : config.getStringList("list.lines")) {
            for(String category : config.getConfigurationSection("categories").getKeys(false)) {
                String amountVar = config.getString("categories." + category + ".amount-variable");
                String nameVar = config.getString("categories." + category + ".name-variable");
                String permission = config.getString("categories." + category + ".permission");
                List<String> names = new ArrayList<>();
                for(Player pl : Bukkit.getOnlinePlayers()) {
                    if(pl.hasPermission(permission)) {
                        names.add(pl.getName());
                    }
                }
                int amount = names.size();
                String players = getPlayers(category);
                // Replacements build up on s across categories, so each category fills only its
                // own placeholders; [online] becomes the total online count.
                s = s.replace(nameVar, players).replace(amountVar, String.valueOf(amount)).replace("[online]", String.valueOf(Bukkit.getOnlinePlayers().size()));
            }
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
        }
    }

    /*
    This method uses the permission of the list from config so the list can vary on every category
     */

    private String getPlayers(String category) {
        FileConfiguration config = Main.getInstance().getConfig();
        StringBuilder sb = new StringBuilder();
        String permission = config.getString("categories." + category + ".permission");
        List<String> names = new ArrayList<>();
        for(Player p : Bukkit.getOnlinePlayers()) {
            if(p.hasPermission(permission)) {
                names.add(p.getName());
            }
        }
        if(!names.isEmpty()) {
            // i counts down so only the last name gets the ending. For A, B, C this gives "A, B,
            // and C."; for one name, "A.".
            int i = names.size();
            for (String s : names) {
                if (i > 1) {
                    sb.append(s + ", ");
                    i--;
                } else {
                    if (i != names.size()) {
                        sb.append("and " + s + ".");
                    } else {
                        sb.append(s + ".");
                    }
                }
            }
            return ChatColor.translateAlternateColorCodes('&', sb.toString());
        } else {
            // When nobody online holds the permission, the category's none-online text is used.
            return ChatColor.translateAlternateColorCodes('&', config.getString("categories." + category + ".none-online"));
        }
    }
}
