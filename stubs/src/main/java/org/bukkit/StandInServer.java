// Stand-in for the game server: loads a plug-in jar, then runs the input lines (see README).
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// It is the console too.
public class StandInServer implements CommandSender {
  final Map<String, Player> players = new LinkedHashMap<>();
  private final StringBuilder sent = new StringBuilder();
  private JavaPlugin plugin;

  public StandInServer() {
    Bukkit.server = this;
  }

  public static void main(String[] args) throws Exception {
    StandInServer server = new StandInServer();
    PrintStream out = new PrintStream(System.out, true, "UTF-8");
    server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}), new File("plugins"));
    for (Scanner in = new Scanner(System.in, "UTF-8"); in.hasNextLine(); ) {
      out.print(server.type(in.nextLine()));
    }
    server.plugin.onDisable();
  }

  @SuppressWarnings("unchecked")
  public void load(ClassLoader loader, File pluginsFolder) throws Exception {
    Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
    plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
    plugin.init(new File(pluginsFolder, (String) description.get("name")), loader,
        (Map<String, Map<String, String>>) description.get("commands"));
    plugin.onEnable();
  }

  // Returns what the lines sent: "[NAME] text" to a player, the text alone to the console.
  public String type(String... lines) {
    sent.setLength(0);
    for (String line : lines) {
      String[] words = line.trim().split("\\s+");
      int at = words[0].startsWith("/") ? 0 : 1;
      if (words[0].equals("join")) {
        players.put(words[1], new Online(words[1], Arrays.asList(words).subList(2, words.length)));
      } else if (words.length > at) {
        CommandSender sender = at == 0 ? this : players.get(words[0]);
        PluginCommand command = plugin.getCommand(words[at].substring(1));
        if (sender != null && command != null) {
          command.execute(sender, words[at].substring(1), Arrays.copyOfRange(words, at + 1, words.length));
        }
      }
    }
    return sent.toString();
  }

  public void sendMessage(String message) {
    sent.append(message).append('\n');
  }

  public boolean hasPermission(String name) {
    return true;
  }

  public String getName() {
    return "CONSOLE";
  }

  private class Online implements Player {
    private final String name;
    private final List<String> permissions;

    Online(String name, List<String> permissions) {
      this.name = name;
      this.permissions = permissions;
    }

    public void sendMessage(String message) {
      StandInServer.this.sendMessage("[" + name + "] " + message);
    }

    public boolean hasPermission(String name) {
      // Only the permissions listed after the name in a join line count here, whereas Bukkit would
      // also grant a permission through its default or to an operator.
      return permissions.contains(name);
    }

    public String getName() {
      return name;
    }
  }
}
