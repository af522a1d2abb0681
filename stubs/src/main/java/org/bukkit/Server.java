// Stand-in for the Paper server: loads plug-ins through plugin.yml and holds worlds, events, tasks and commands.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final List<World> worlds = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server() {
        // Each new Server overwrites the static one, whereas Bukkit.setServer refuses a second
        // server.
        Bukkit.server = this;
    }

    public JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException {
        String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
        JavaPlugin plugin = (JavaPlugin) Class.forName(main, true, loader).getDeclaredConstructor().newInstance();
        this.plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void disable(JavaPlugin plugin) {
        // Only onDisable runs here; Paper's plugin disabling also unregisters the plugin's
        // listeners and cancels its tasks.
        plugin.onDisable();
        this.plugins.remove(plugin);
    }

    public World createWorld() {
        World world = new World();
        this.worlds.add(world);
        return world;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        for(JavaPlugin plugin : this.plugins) {
            Command command = plugin.getCommand(words[0]);
            if(command != null) return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        sender.sendMessage("Unknown command: " + words[0]);
        return false;
    }

    public Entity getEntity(UUID uuid) {
        for(World world : this.worlds) {
            for(Entity entity : world.entities) {
                if(entity.getUniqueId().equals(uuid)) return entity;
            }
        }
        return null;
    }

    public List<World> getWorlds() {
        return this.worlds;
    }

    public PluginManager getPluginManager() {
        return this.pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return this.scheduler;
    }
}
