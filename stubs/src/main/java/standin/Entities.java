// Stand-in for the Paper server's entities: players, dropped items, wolves and cats, with state the host sets.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.destroystokyo.paper.entity.Pathfinder;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.AnimalTamer;
import org.bukkit.entity.Cat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sittable;
import org.bukkit.entity.Tameable;
import org.bukkit.entity.Wolf;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public final class Entities {
    public abstract static class Base implements Entity {
        private final UUID uuid = UUID.randomUUID();
        public Location location;
        private String customName;

        Base(Location location) {
            this.location = location;
        }

        public UUID getUniqueId() {
            return this.uuid;
        }

        public Location getLocation() {
            return this.location;
        }

        public World getWorld() {
            return this.location.world;
        }

        public String getCustomName() {
            return this.customName;
        }

        public void setCustomName(String name) {
            this.customName = name;
        }

        public void remove() {
            getWorld().entities.remove(this);
        }

        public List<Entity> getNearbyEntities(double x, double y, double z) {
            // Only entity locations are compared against the half-sizes, while Paper tests
            // bounding boxes, so an entity whose box overlaps the area counts even when its
            // location lies outside.
            return getWorld().entities.stream().filter(entity -> entity != this
                    && Math.abs(entity.getLocation().x - this.location.x) <= x
                    && Math.abs(entity.getLocation().y - this.location.y) <= y
                    && Math.abs(entity.getLocation().z - this.location.z) <= z).toList();
        }
    }

    public static class HostPlayer extends Base implements Player {
        private final String name;
        public boolean online = true, sneaking;
        public final List<String> said = new ArrayList<>();
        private final PlayerInventory inventory = new PlayerInventory();
        public Inventory open;

        public HostPlayer(String name, Location location) {
            super(location);
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        public boolean isOnline() {
            return this.online;
        }

        public boolean isSneaking() {
            return this.sneaking;
        }

        public PlayerInventory getInventory() {
            return this.inventory;
        }

        /**
         * Unlike Paper, no InventoryOpenEvent is fired and no view is returned.
         */
        public void openInventory(Inventory inventory) {
            this.open = inventory;
        }

        public void closeInventory(InventoryCloseEvent.Reason reason) {
            Inventory closed = this.open;
            this.open = null;
            // The reason argument is dropped, while Paper passes it on in the InventoryCloseEvent.
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
        }

        public void sendMessage(String message) {
            System.out.println("[to " + this.name + "] " + message);
            this.said.add(message);
        }

        /**
         * Paper shows this above the hotbar instead of in chat, but here it lands in said like any
         * message.
         */
        public void sendActionBar(String message) {
            sendMessage(message);
        }
    }

    public static class DroppedItem extends Base implements Item {
        private final ItemStack itemStack;

        public DroppedItem(Location location, ItemStack itemStack) {
            super(location);
            this.itemStack = itemStack;
        }

        public ItemStack getItemStack() {
            return this.itemStack;
        }
    }

    public abstract static class Pet extends Base implements Mob, Tameable, Sittable {
        private final Pathfinder pathfinder = new Pathfinder(this);
        public Player owner;
        public boolean tamed, sitting, adult = true, loveMode;

        Pet(Location location) {
            super(location);
        }

        public Pathfinder getPathfinder() {
            return this.pathfinder;
        }

        public AnimalTamer getOwner() {
            return this.owner == null || this.owner.isOnline() ? this.owner : this.owner::getName;
        }

        public void setOwner(Player owner) {
            this.owner = owner;
        }

        public void setTamed(boolean tamed) {
            this.tamed = tamed;
        }

        public boolean isLoveMode() {
            return this.loveMode;
        }

        public boolean isSitting() {
            return this.sitting;
        }

        public void setSitting(boolean sitting) {
            this.sitting = sitting;
        }

        public boolean isAdult() {
            return this.adult;
        }
    }

    public static class WolfPet extends Pet implements Wolf {
        public boolean angry;

        public WolfPet(Location location) {
            super(location);
        }

        public boolean isAngry() {
            return this.angry;
        }
    }

    public static class CatPet extends Pet implements Cat {
        public CatPet(Location location) {
            super(location);
        }
    }
}
