// Stand-in for the game server's API.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
  Set<String> getKeys(boolean deep);
}
