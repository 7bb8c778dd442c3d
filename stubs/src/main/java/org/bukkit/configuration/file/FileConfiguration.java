// Stand-in for the game server's API.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

// A value comes from the file, else from the bundled defaults.
public class FileConfiguration {
  private final Object values;
  private final Object defaults;
  private boolean copyDefaults;

  public FileConfiguration(Object values, Object defaults) {
    this.values = values;
    this.defaults = defaults;
  }

  public FileConfiguration options() {
    return this;
  }

  public FileConfiguration copyDefaults(boolean value) {
    copyDefaults = value;
    return this;
  }

  public String getString(String path) {
    return get(path) == null ? null : get(path).toString();
  }

  public List<String> getStringList(String path) {
    List<String> list = new ArrayList<>();
    if (get(path) instanceof List) {
      for (Object value : (List<?>) get(path)) {
        list.add(String.valueOf(value));
      }
    }
    return list;
  }

  // The section's keys are those at the path, and with copyDefaults(true) the defaults' too.
  public ConfigurationSection getConfigurationSection(String path) {
    if (!(get(path) instanceof Map)) {
      return null;
    }
    Set<String> keys = new LinkedHashSet<>();
    for (Object section : new Object[] {get(path), copyDefaults ? find(defaults, path) : null}) {
      if (section instanceof Map) {
        for (Object key : ((Map<?, ?>) section).keySet()) {
          keys.add(String.valueOf(key));
        }
      }
    }
    return deep -> keys;
  }

  private Object get(String path) {
    Object value = find(values, path);
    return value != null ? value : find(defaults, path);
  }

  // Follows a dotted path through nested maps.
  private static Object find(Object root, String path) {
    for (String key : path.split("\\.")) {
      root = root instanceof Map ? ((Map<?, ?>) root).get(key) : null;
    }
    return root;
  }
}
