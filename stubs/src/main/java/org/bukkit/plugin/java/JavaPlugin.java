// Stand-in for the game server's API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
  private final Map<String, PluginCommand> commands = new HashMap<>();
  private File file;
  private ClassLoader loader;
  private FileConfiguration config;

  // The server calls this before onEnable().
  public final void init(File dataFolder, ClassLoader loader, Map<String, Map<String, String>> commands) {
    this.file = new File(dataFolder, "config.yml");
    this.loader = loader;
    commands.forEach((name, command) -> this.commands.put(name, new PluginCommand(name, command.get("usage"))));
  }

  public void onEnable() {
  }

  public void onDisable() {
  }

  public PluginCommand getCommand(String name) {
    return commands.get(name);
  }

  public FileConfiguration getConfig() {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  public void reloadConfig() {
    try (InputStream bundled = loader.getResourceAsStream("config.yml")) {
      String values = file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
      // A config.yml that cannot be read or parsed makes this method throw, whereas Bukkit logs
      // the error and goes on with an empty configuration over the jar's defaults.
      config = new FileConfiguration(new Yaml().load(values), new Yaml().load(bundled));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void saveDefaultConfig() {
    try (InputStream bundled = loader.getResourceAsStream("config.yml")) {
      if (!file.exists()) {
        file.getParentFile().mkdirs();
        Files.copy(bundled, file.toPath());
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
