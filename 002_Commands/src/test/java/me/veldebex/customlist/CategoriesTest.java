/*
 * Checks the staff line of /list, which shows the staff amount and joins the names with commas and
 * a final "and", using a fresh plugins folder for each test. The second test writes a config line
 * made of placeholders and expects the reload to apply it.
 */
package me.veldebex.customlist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CategoriesTest {
  @TempDir File plugins;
  StandInServer server = new StandInServer();

  @BeforeEach
  void start() throws Exception {
    server.load(getClass().getClassLoader(), plugins);
  }

  @Test
  void listsCategoryNamesAndAmount() {
    assertEquals("[Dan] §6There are §e4 §6players online.\n[Dan] §6Staff (§e3§6): §eAnn, Bob, and Cid.\n",
        server.type("join Ann customlist.staff", "join Bob customlist.staff", "join Cid customlist.staff", "join Dan", "Dan /list"));
    // With Bob and Cid no longer staff, the amount is 1 and the single name is written without
    // "and".
    assertTrue(server.type("join Bob", "join Cid", "Dan /list").endsWith("(§e1§6): §eAnn.\n"));
    assertTrue(server.type("join Ann", "Dan /list").endsWith("(§e0§6): §e§cnone\n"));
  }

  @Test
  void reloadShowsEditAndOthersGetUsage() throws Exception {
    server.type("join Ann customlist.reload", "join Bob");
    Files.write(new File(plugins, "CustomList/config.yml").toPath(), "list:\n  lines: ['[online] [staff]']\n".getBytes());
    // [online] becomes 2 for Ann and Bob, and [staff] becomes the red none, since neither of them
    // has customlist.staff.
    assertEquals("[Ann] §aSuccesfully reloaded the config!\n[Ann] 2 §cnone\n", server.type("Ann /list reload", "Ann /list"));
    assertEquals("[Bob] /list [reload]\n[Bob] /list [reload]\n", server.type("Bob /list reload", "Bob /list x", "/list"));
  }
}
