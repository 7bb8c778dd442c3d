// Stand-in for the game server's API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
  static StandInServer server;

  public static Collection<? extends Player> getOnlinePlayers() {
    return server.players.values();
  }
}
