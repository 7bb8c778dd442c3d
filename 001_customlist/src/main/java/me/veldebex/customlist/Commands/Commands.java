package me.veldebex.customlist.Commands;

import java.util.ArrayList;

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
    this.plugin = main; // Keeps a reference to the main class
  }

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {
    // Fetched on every call, so lines changed by /list reload apply on the next use.
    FileConfiguration config = Main.getInstance().getConfig();
    //Makes sure the command is being executed by a player
    if (!(sender instanceof Player)) return true;
    Player p = (Player) sender;

    if (cmd.getName().equalsIgnoreCase("list")) {
      if (args.length == 0) {
        for (String line : config.getStringList("list.lines")) {
          ArrayList<String> staff = getStaff();
          String staffstring = getList(staff);
          //Replaces [staff] and [online] with the right stuff
          String finalstring = line.replace("[online]", String.valueOf(Bukkit.getOnlinePlayers().size())).replace("[staff]", staffstring);

          p.sendMessage(ChatColor.translateAlternateColorCodes('&', finalstring));
        }
        return true;
      }
      //Reloads the config with /list reload
      if (args.length == 1 && args[0].equalsIgnoreCase("reload") && p.hasPermission("customlist.reload")) {
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aSuccesfully reloaded the config!"));
        Main.getInstance().reloadConfig();
        return true;
      }
    }
    // False makes Bukkit print the command's usage; this covers unknown arguments and reload
    // without customlist.reload.
    return false;
  }

  //Gets all staff who are online and appends them in a list
  private ArrayList<String> getStaff() {
    ArrayList<String> staff = new ArrayList<>();
    for (Player p : Bukkit.getOnlinePlayers()) {
      if (p.hasPermission("customlist.staff")) {
        staff.add(p.getName());
      }
    }
    return staff;
  }

  //Joins the staff names with format: name, name, name, ...
  //or returns the configured message when no staff is online

  private String getList(ArrayList<String> staff) {
    FileConfiguration config = Main.getInstance().getConfig();
    StringBuilder b = new StringBuilder();
    if (!staff.isEmpty()) {
      for (String name: staff) {
        b.append(name + ", ");
      }
      // Drops the trailing separator, e.g. "Ann, Bob, " (10 chars) becomes "Ann, Bob" (8 chars).
      return b.toString().substring(0, b.toString().length() - 2);
    }
    // Shown in place of [staff] when no online player has customlist.staff.
    return ChatColor.translateAlternateColorCodes('&', config.getString("No-staff-online"));
  }
}
