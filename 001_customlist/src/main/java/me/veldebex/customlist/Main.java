package me.veldebex.customlist;

import me.veldebex.customlist.Commands.Commands;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
  //New method of calling your main class in other classes, every time you call getInstance() you'll get the Main class
  private static Main instance;

  @Override
  public void onEnable() {
    registerCommands();
    getConfig();
    // Merges bundled defaults into the loaded config; saveDefaultConfig writes config.yml only
    // when none exists.
    this.getConfig().options().copyDefaults(true);
    this.saveDefaultConfig();
    //Used for instance usage
    instance = this;
  }

  @Override
  public void onDisable() {
    // getInstance() returns null from here on.
    instance = null;
  }

  public static Main getInstance() {
    return instance;
  }

  private void registerCommands() {
    //Register the command executors here
    getCommand("list").setExecutor(new Commands(this));
  }
}
