// Stand-in for the Paper server's host: loads the plug-in jar named on the command line and plays one round with it.
package standin;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class Host {
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        JavaPlugin plugin = server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Host.class.getClassLoader()));
        World world = server.createWorld();
        Entities.HostPlayer player = world.spawn(new Entities.HostPlayer("Alex", new Location(world, 0, 64, 0)));
        Entities.WolfPet wolf = world.spawn(new Entities.WolfPet(new Location(world, 3, 64, 0)));
        wolf.setTamed(true);
        wolf.setOwner(player);
        Item bones = world.dropItem(new Location(world, 8, 64, 4), new ItemStack(Material.BONE, 5));
        int ticks = 0;
        // Ticks run back to back with no waiting, unlike Paper's twenty ticks a second, so 200
        // ticks equal ten seconds of game time.
        while(ticks < 200 && world.entities.contains(bones)) {
            server.getScheduler().tick();
            ticks++;
        }
        System.out.println("After " + ticks + " ticks the wolf stands at " + wolf.getLocation() + "; bones on the ground: " + world.entities.contains(bones));

        player.sneaking = true;
        server.getPluginManager().callEvent(new PlayerInteractEntityEvent(player, wolf));
        System.out.println("Alex sneak-right-clicks the wolf and sees \"" + player.open.title + "\":");
        for(int slot = 0; slot < player.open.getContents().length; slot++) System.out.println("  slot " + slot + ": " + player.open.getItem(slot));

        System.out.println("Alex runs /dumppets: " + server.dispatchCommand(player, "dumppets"));
        System.out.println("Alex was told: " + player.said);
        for(Entity entity : player.getNearbyEntities(0, 0, 0)) {
            if(entity instanceof Item) System.out.println("At Alex's feet: " + ((Item) entity).getItemStack());
        }
        server.disable(plugin);
    }
}
