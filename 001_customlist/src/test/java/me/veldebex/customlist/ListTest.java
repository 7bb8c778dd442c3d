/*
 * Checks the plug-in's /list output through StandInServer, which loads the plug-in with a fresh
 * temporary plugins folder before each test. Players who join in one type call stay online for
 * later calls, and joining a name again replaces that player's permissions.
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

class ListTest {
  @TempDir File plugins;
  StandInServer server = new StandInServer();

  @BeforeEach
  void start() throws Exception {
    server.load(getClass().getClassLoader(), plugins);
  }

  @Test
  void listsOnlineAndStaff() {
    assertEquals("[Bob] §6There are §e3 §6players online.\n[Bob] §6Staff online: §eAnn, Cid\n",
        server.type("join Ann customlist.staff", "join Bob", "join Cid customlist.staff", "Bob /list"));
    // Ann and Cid rejoin without customlist.staff, so three players stay online but nobody counts
    // as staff.
    assertTrue(server.type("join Ann", "join Cid", "Bob /list").endsWith(": §e§cnone\n"));
  }

  @Test
  void reloadShowsEditAndOthersGetUsage() throws Exception {
    File config = new File(plugins, "CustomList/config.yml");
    assertTrue(config.exists());
    server.type("join Ann customlist.reload", "join Bob");
    Files.write(config.toPath(), "list:\n  lines: ['&aEdited']\n".getBytes());
    assertEquals("[Ann] §aSuccesfully reloaded the config!\n[Ann] §aEdited\n", server.type("Ann /list reload", "Ann /list"));
    // Bob lacks customlist.reload and x is no subcommand, so each of his lines gets the usage; the
    // console's /list adds no line at all.
    assertEquals("[Bob] /list [reload]\n[Bob] /list [reload]\n", server.type("Bob /list reload", "Bob /list x", "/list"));
  }
}
