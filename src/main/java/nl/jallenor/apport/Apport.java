/*
 * Gives tamed wolves and cats a small item inventory, lets them fetch dropped items into it, and
 * answers owner chat commands and right-clicks. A repeating task run every tick is the core: it
 * builds an inventory for each wolf or cat the first time it is seen, and afterwards pulls nearby
 * items into it and steers the pet towards items further away. The maps keyed by pet or player
 * UUID are shared by that task and the event handlers and live only in memory, so every pet gets a
 * fresh empty inventory after a restart. Stored items are dropped back into the world on death, on
 * growing up, on disable and on the dumppets command.
 */
package nl.jallenor.apport;

import com.destroystokyo.paper.entity.Pathfinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.logging.Logger;

import nl.jallenor.apport.inventories.menus.AbandonPetMenu;
import nl.jallenor.apport.inventories.menus.AdoptPetMenu;
import nl.jallenor.apport.inventories.menus.RemovePetNameMenu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.Cat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sittable;
import org.bukkit.entity.Tameable;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The main plugin class is also the listener and the command executor. It is registered for both
 * in onEnable, so onEnable must run before any handler here does anything.
 */
public final class Apport extends JavaPlugin implements Listener, CommandExecutor {
    private static Apport instance;

    public Logger logger = Logger.getLogger(getDescription().getName());
    /**
     * Items already taken by some pet, kept for 20 ticks after pickup. This stops a wolf and a cat
     * standing on the same item in the same tick from both adding it to their inventories.
     */
    public ArrayList<Item> claimedItems = new ArrayList<>();
    /**
     * Pet UUID to its storage inventory. Having an entry is what marks a pet as registered for the
     * tick task, the death handler and the sneak-click handler.
     */
    public HashMap<UUID, Inventory> entityInventory = new HashMap<>();
    /**
     * Pathfinder to the item it is heading for. Other pets check the values before targeting an
     * item, so two pets do not chase the same one.
     */
    public HashMap<Pathfinder, Item> itemPathfinding = new HashMap<>();
    /**
     * Whether the pet was an adult when its inventory was built. It is compared with the current
     * age on sneak-click to find out that the slot layout is out of date.
     */
    public HashMap<UUID, Boolean> registerState = new HashMap<>();
    public HashMap<UUID, Integer> worth = new HashMap<>();
    /**
     * Player UUID to the UUID of the pet whose inventory that player has open. The abandon and
     * clear-name buttons only work while an entry exists.
     */
    public HashMap<UUID, UUID> currentPetInventory = new HashMap<>();

    /**
     * The three marker stacks are told apart from real items by ItemStack.equals, which compares
     * type, amount and meta. Their meta must therefore be set once in onEnable and never changed
     * afterwards.
     */
    public ItemStack lockedSlot = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
    public ItemMeta lockedSlotMeta = lockedSlot.getItemMeta();
    public ItemStack abandon = new ItemStack(Material.BARRIER, 1);
    public ItemMeta abandonMeta = abandon.getItemMeta();
    public ItemStack clearName = new ItemStack(Material.NAME_TAG, 1);
    public ItemMeta clearNameMeta = clearName.getItemMeta();

    @Override
    public void onEnable() {
        // Set first so getInstance works during the rest of startup and in any menu classes
        // created later.
        instance = this;

        lockedSlotMeta.setDisplayName(ChatColor.GRAY + "Locked Slot");
        lockedSlotMeta.setCustomModelData(99999);
        lockedSlot.setItemMeta(lockedSlotMeta);

        abandonMeta.setDisplayName(ChatColor.RED + "Abandon Pet");
        abandonMeta.setCustomModelData(99999);
        abandon.setItemMeta(abandonMeta);

        clearNameMeta.setDisplayName(ChatColor.RED + "Remove Name");
        clearNameMeta.setCustomModelData(99999);
        clearName.setItemMeta(clearNameMeta);

        getServer().getPluginManager().registerEvents(this, this);
        getCommand("dumppets").setExecutor(this);
        // Starts after a 20-tick delay and runs every tick on the main thread. It walks every
        // entity of every loaded world, so its cost grows with the number of entities.
        getServer().getScheduler().scheduleSyncRepeatingTask(this, () -> {
            for(World world : getServer().getWorlds()) {
                for(Entity entity : world.getEntities()) {
                    if(entity instanceof Wolf) {
                        Wolf pet = (Wolf) entity;
                        if(this.entityInventory.containsKey(pet.getUniqueId())) {
                            // Registered pets whose owner is offline, or which have no owner at
                            // all, neither pick up nor fetch items.
                            if((pet.getOwner() != null && pet.getOwner() instanceof Player && ((Player) pet.getOwner()).isOnline())) {
                                // A wolf that is in love mode, angry or sitting only takes items
                                // tagged for forced pickup within 0.5 blocks. Otherwise it takes
                                // any item within 0.5 blocks and looks for more in a 10x3x10 box.
                                if(pet.isLoveMode() || pet.isAngry() || pet.isSitting()){
                                    checkForForcedItems(pet.getNearbyEntities(0.5, 0, 0.5), this.entityInventory.get(pet.getUniqueId()));
                                } else {
                                    checkForItems(pet.getNearbyEntities(0.5, 0, 0.5), this.entityInventory.get(pet.getUniqueId()),
                                            pet.getNearbyEntities(10, 3, 10), pet.getPathfinder());
                                }
                            }
                        } else {
                            // A dispenser inventory has nine slots, 0 to 8. Slots 6 to 8 always
                            // hold the buttons and the lock. An adult wolf keeps slots 0 to 5
                            // free, which makes six storage slots, while a puppy gets 0 to 2
                            // locked and keeps three.
                            if(pet.isAdult()) {
                                Inventory inventory = Bukkit.createInventory(null, InventoryType.DISPENSER, getName(pet));
                                inventory.setItem(6, clearName);
                                inventory.setItem(7, lockedSlot);
                                inventory.setItem(8, abandon);
                                this.entityInventory.put(pet.getUniqueId(), inventory);
                            } else {
                                Inventory inventory = Bukkit.createInventory(null, InventoryType.DISPENSER, getName(pet));
                                inventory.setItem(0, lockedSlot);
                                inventory.setItem(1, lockedSlot);
                                inventory.setItem(2, lockedSlot);
                                inventory.setItem(6, clearName);
                                inventory.setItem(7, lockedSlot);
                                inventory.setItem(8, abandon);
                                this.entityInventory.put(pet.getUniqueId(), inventory);
                            }
                            // The age is recorded here so a later sneak-click can tell when a
                            // puppy has grown up.
                            this.registerState.put(pet.getUniqueId(), pet.isAdult());
                        }
                    }
                    if(entity instanceof Cat) {
                        Cat pet = (Cat) entity;
                        if(this.entityInventory.containsKey(pet.getUniqueId())) {
                            if((pet.getOwner() != null && pet.getOwner() instanceof Player && ((Player) pet.getOwner()).isOnline())) {
                                // Cats use a wider 1-block pickup box but a smaller 5x3x5 search
                                // box than wolves. Unlike wolves, they have no check for being
                                // angry.
                                if(pet.isLoveMode() || pet.isSitting()){
                                    checkForForcedItems(pet.getNearbyEntities(0.5, 0, 0.5), this.entityInventory.get(pet.getUniqueId()));
                                } else {
                                    checkForItems(pet.getNearbyEntities(1, 0, 1), this.entityInventory.get(pet.getUniqueId()),
                                            pet.getNearbyEntities(5, 3, 5), pet.getPathfinder());
                                }
                            }
                        } else {
                            // An adult cat gets three storage slots (3 to 5). A kitten gets a
                            // single slot, 4, because 3 and 5 are locked as well.
                            if(pet.isAdult()) {
                                Inventory inventory = Bukkit.createInventory(null, InventoryType.DISPENSER, getName(pet));
                                inventory.setItem(0, lockedSlot);
                                inventory.setItem(1, lockedSlot);
                                inventory.setItem(2, lockedSlot);
                                inventory.setItem(6, clearName);
                                inventory.setItem(7, lockedSlot);
                                inventory.setItem(8, abandon);
                                this.entityInventory.put(pet.getUniqueId(), inventory);
                            } else {
                                Inventory inventory = Bukkit.createInventory(null, InventoryType.DISPENSER, getName(pet));
                                inventory.setItem(0, lockedSlot);
                                inventory.setItem(1, lockedSlot);
                                inventory.setItem(2, lockedSlot);
                                inventory.setItem(3, lockedSlot);
                                inventory.setItem(5, lockedSlot);
                                inventory.setItem(6, clearName);
                                inventory.setItem(7, lockedSlot);
                                inventory.setItem(8, abandon);
                                this.entityInventory.put(pet.getUniqueId(), inventory);
                            }
                            this.registerState.put(pet.getUniqueId(), pet.isAdult());
                        }
                    }
                }
            }
        }, 20L, 1L);
        logger.info("Plugin enabled");
    }

    @Override
    public void onDisable() {
        // Cleared before the inventories are emptied, so getInstance returns null during and after
        // shutdown.
        instance = null;
        // The inventories exist only in memory, so their contents are dropped here rather than
        // lost when the plugin stops.
        emptyInventories();
        logger.info("Plugin disabled");
    }

    @EventHandler
    public void onAsyncPlayerChat(AsyncPlayerChatEvent e) {
        // Chat events can fire off the main thread. The pet lookup and changes are therefore moved
        // onto the server thread with runTask.
        getServer().getScheduler().runTask(this, () -> e.getPlayer().getWorld().getEntities().stream().filter(entity -> entity instanceof Tameable).forEach(entity -> {
            Tameable pet = (Tameable) entity;
            // Only sittable pets in the speaker's world, closer than 20 blocks and owned by the
            // speaker, react.
            if(pet instanceof Sittable && pet.getLocation().distance(e.getPlayer().getLocation()) < 20 && pet.getOwner() != null && pet.getOwner().equals(e.getPlayer())) {
                String message = e.getMessage().toLowerCase();

                String name = null;
                if(pet.getCustomName() != null) name = pet.getCustomName().toLowerCase();

                // A command has to start with the pet's custom name, ignoring case, so pets
                // without a name never react. For example, a pet named Rex reacts to "rex, come
                // here" but not to "come here rex".
                if(name != null && message.startsWith(name) && (message.contains("come over here") || message.contains("come here"))) {
                    ((Sittable) pet).setSitting(false);
                    // After 10 ticks, the pet walks to wherever the player is standing at that
                    // moment, not where the player was when speaking.
                    getServer().getScheduler().runTaskLater(this, () -> ((Mob) pet).getPathfinder()
                            .moveTo(e.getPlayer().getLocation()), 10);
                }
                if(name != null && message.startsWith(name) && message.contains("sit")) ((Sittable) pet).setSitting(true);
                // This test comes after the sit test and both are plain substring checks. For
                // example, "rex sit or stand" first sits the pet and then stands it again.
                if(name != null && message.startsWith(name) && message.contains("stand")) ((Sittable) pet).setSitting(false);
            }
        }));
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // Clicks on a locked pane are cancelled in any inventory, not only pet ones, as long as
        // the stack equals the marker.
        if(e.getCurrentItem() != null && e.getCurrentItem().equals(this.lockedSlot)) {
            e.setCancelled(true);
        }

        if(e.getCurrentItem() != null && e.getCurrentItem().equals(this.abandon) &&
                this.currentPetInventory.containsKey(e.getWhoClicked().getUniqueId())) {
            // The pet is looked up again by UUID on every click, so the menu gets whatever entity
            // currently has that UUID.
            new AbandonPetMenu((Player) e.getWhoClicked(),
                    (Tameable) getServer().getEntity(this.currentPetInventory.get(e.getWhoClicked().getUniqueId())));
            e.setCancelled(true);
        }

        if(e.getCurrentItem() != null && e.getCurrentItem().equals(this.clearName) &&
                this.currentPetInventory.containsKey(e.getWhoClicked().getUniqueId())) {
            e.setCancelled(true);
            // Only pets with a custom name open the removal menu. Otherwise the click is cancelled
            // with a chat message.
            if(Bukkit.getEntity(this.currentPetInventory.get(e.getWhoClicked().getUniqueId())).getCustomName() != null) {
                new RemovePetNameMenu((Player) e.getWhoClicked(),
                        (Tameable) getServer().getEntity(this.currentPetInventory.get(e.getWhoClicked().getUniqueId())));
            } else {
                e.getWhoClicked().sendMessage(ChatColor.RED + "Your pet doesn't have a name");
            }
        }
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent e) {
        if((e.getEntity() instanceof Wolf || e.getEntity() instanceof Cat) && this.entityInventory.containsKey(e.getEntity().getUniqueId())) {
            Inventory inventory = this.entityInventory.get(e.getEntity().getUniqueId());
            if(isInventoryNotEmpty(inventory)) {
                // The marker stacks are skipped, so only real items fall at the death location.
                for(ItemStack itemStack : inventory.getContents()) {
                    if(itemStack != null && !itemStack.equals(this.lockedSlot) && !itemStack.equals(this.abandon) && !itemStack.equals(this.clearName)) {
                        e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), itemStack);
                        inventory.remove(itemStack);
                    }
                }
            }
            // The map is copied first because closeInventory fires InventoryCloseEvent, and
            // onInventoryClose removes entries from currentPetInventory while this loop runs.
            new HashMap<>(this.currentPetInventory).forEach((player, pet) -> {
                if(pet.equals(e.getEntity().getUniqueId())) Bukkit.getPlayer(player).closeInventory(InventoryCloseEvent.Reason.CANT_USE);
            });
            // With the entry gone, any new entity with this UUID would be treated as unregistered
            // and get a fresh inventory.
            this.entityInventory.remove(e.getEntity().getUniqueId());
            this.registerState.remove(e.getEntity().getUniqueId());
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {
        // Runs for every inventory close, including pet menus opened from the buttons. The buttons
        // need the pet inventory to be the one open.
        this.currentPetInventory.remove(e.getPlayer().getUniqueId());
    }

    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
        // Stops a name tag from renaming a pet that already has a name. Unnamed pets can still be
        // named the normal way.
        if(e.getRightClicked() instanceof Tameable && e.getRightClicked() instanceof Sittable) {
            if((e.getPlayer().getInventory().getItemInMainHand().getType().equals(Material.NAME_TAG) ||
                    e.getPlayer().getInventory().getItemInOffHand().getType().equals(Material.NAME_TAG)) &&
                    e.getRightClicked().getCustomName() != null) {
                e.setCancelled(true);
                e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThis pet already has a name"));
            }
        }
        // Opening a pet inventory needs five things: the player is sneaking, the pet is a wolf or
        // cat, it is registered, its owner is online, and the player is that owner.
        if(e.getPlayer().isSneaking() && (e.getRightClicked() instanceof Wolf || e.getRightClicked() instanceof Cat) &&
                this.entityInventory.containsKey(e.getRightClicked().getUniqueId()) &&
                ((Tameable) e.getRightClicked()).getOwner() instanceof Player && ((Player) ((Tameable) e.getRightClicked()).getOwner()).isOnline() &&
                ((Tameable) e.getRightClicked()).getOwner().equals(e.getPlayer())) {
            e.setCancelled(true);
            Inventory inventory = this.entityInventory.get(e.getRightClicked().getUniqueId());
            // When the recorded age no longer matches, for example a puppy registered with false
            // that is now an adult, the stored items are dropped and the entries are removed. The
            // tick task then rebuilds the inventory with the adult layout.
            if(this.registerState.get(e.getRightClicked().getUniqueId()).equals(((Ageable) e.getRightClicked()).isAdult())) {
                e.getPlayer().openInventory(inventory);
                this.currentPetInventory.put(e.getPlayer().getUniqueId(), e.getRightClicked().getUniqueId());
            } else {
                if(isInventoryNotEmpty(inventory)) {
                    for(ItemStack itemStack : inventory.getContents()) {
                        if(itemStack != null && !itemStack.equals(this.lockedSlot) && !itemStack.equals(this.abandon) && !itemStack.equals(this.clearName)) {
                            e.getRightClicked().getWorld().dropItem(e.getRightClicked().getLocation(), itemStack);
                        }
                    }
                }
                e.getPlayer().sendMessage(ChatColor.YELLOW + "Your pet's inventory was upgraded because your pet is now an adult");
                this.entityInventory.remove(e.getRightClicked().getUniqueId());
                this.registerState.remove(e.getRightClicked().getUniqueId());
            }
        } else {
            // Reached by any click that does not open the inventory. A pet owned by someone else
            // blocks the interaction and shows the owner's name. The owner's own clicks fall
            // through to normal behaviour, such as toggling sitting.
            if((e.getRightClicked() instanceof Wolf || e.getRightClicked() instanceof Cat) && ((Tameable) e.getRightClicked()).getOwner() != null &&
                    !((Tameable) e.getRightClicked()).getOwner().equals(e.getPlayer())) {
                e.getPlayer().sendActionBar(ChatColor.translateAlternateColorCodes('&', "&cThis is &4" +
                        ((Tameable) e.getRightClicked()).getOwner().getName() + "'s &cpet"));
                e.setCancelled(true);
            } else {
                // Wild wolves and cats open the adoption menu instead of the vanilla interaction,
                // such as taming with food.
                if((e.getRightClicked() instanceof Wolf || e.getRightClicked() instanceof Cat) && ((Tameable) e.getRightClicked()).getOwner() == null) {
                    e.setCancelled(true);
                    new AdoptPetMenu(e.getPlayer(), (Tameable) e.getRightClicked());
                }
            }
        }
    }

    /**
     * Gives the title for a new inventory: the custom name, or "Pet" when there is none. The title
     * is fixed when the inventory is created and does not follow later renames.
     */
    private String getName(Tameable tameable) {
        if(tameable.getCustomName() != null) return tameable.getCustomName();
        return "Pet";
    }

    /**
     * Pets whose entity cannot be found, which have no owner, or which hold only marker stacks,
     * are skipped.
     */
    private void emptyInventories() {
        for(Map.Entry<UUID, Inventory> entry : this.entityInventory.entrySet()) {
            Tameable tameable = (Tameable) Bukkit.getEntity(entry.getKey());
            Inventory inventory = entry.getValue();
            if(tameable != null && isInventoryNotEmpty(inventory) && tameable.getOwner() != null) {
                if(tameable.getOwner() instanceof Player && ((Player) tameable.getOwner()).isOnline()) {
                    Player player = (Player) tameable.getOwner();
                    for(ItemStack itemStack : inventory.getContents()) {
                        if(itemStack != null && !itemStack.equals(this.lockedSlot) && !itemStack.equals(this.abandon) && !itemStack.equals(this.clearName)) {
                            // With the owner online, the items are dropped at the owner's feet
                            // instead of at the pet.
                            player.getWorld().dropItem(player.getLocation(), itemStack);
                            inventory.remove(itemStack);
                        }
                    }
                } else {
                    // Owner offline: drop at the pet, tagged so the pet picks it up again even while sitting
                    for(ItemStack itemStack : inventory.getContents()) {
                        if(itemStack != null && !itemStack.equals(this.lockedSlot) && !itemStack.equals(this.abandon) && !itemStack.equals(this.clearName)) {
                            ItemMeta itemMeta = itemStack.getItemMeta();
                            List<String> lores = new ArrayList<>();
                            lores.add("APPORT: FORCED PICKUP");
                            // Any existing lore is replaced by the single tag line, because a new
                            // list is set.
                            itemMeta.setLore(lores);
                            itemStack.setItemMeta(itemMeta);
                            tameable.getWorld().dropItem(tameable.getLocation(), itemStack);
                            inventory.remove(itemStack);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true as soon as one slot holds something other than the three marker stacks. Empty
     * slots show up as null and are ignored.
     */
    public boolean isInventoryNotEmpty(Inventory inventory) {
        for(ItemStack itemStack : inventory.getContents()) {
            if(itemStack != null && (!itemStack.equals(this.lockedSlot) && !itemStack.equals(this.abandon) && !itemStack.equals(this.clearName))) return true;
        }
        return false;
    }

    /**
     * Only items whose lore holds the forced-pickup tag are taken. The tag is stripped before the
     * stack is stored, so items returned by emptyInventories go back into a sitting pet's
     * inventory without the tag line.
     */
    private void checkForForcedItems(List<Entity> pickup, Inventory inventory) {
        for (Entity nearbyEntity : pickup) {
            if (nearbyEntity instanceof Item) {
                Item droppedItem = (Item) nearbyEntity;
                // firstEmpty is -1 when every slot holds something. Locked slots are never empty,
                // so for example a kitten stops picking up as soon as slot 4 is filled.
                if (!this.claimedItems.contains(droppedItem) && inventory.firstEmpty() != -1) {
                    ItemStack itemStack = droppedItem.getItemStack();
                    ItemMeta itemMeta = itemStack.getItemMeta();
                    if (itemMeta.hasLore() && itemMeta.getLore().contains("APPORT: FORCED PICKUP")) {
                        List<String> lores = itemMeta.getLore();
                        lores.remove("APPORT: FORCED PICKUP");
                        itemMeta.setLore(lores);
                        itemStack.setItemMeta(itemMeta);
                        this.claimedItems.add(droppedItem);
                        droppedItem.remove();
                        inventory.addItem(droppedItem.getItemStack());
                        // The claim is kept for 20 ticks so that other pets handled in the same
                        // pass skip the item.
                        getServer().getScheduler().runTaskLater(this, () ->
                                this.claimedItems.remove(droppedItem), 20L);
                    }
                }
            }
        }
    }

    /**
     * Two stages. First, items in the small pickup box go straight into the inventory. Then the
     * larger search box is scanned to pick a target for this pet's pathfinder.
     */
    private void checkForItems(List<Entity> pickup, Inventory inventory, List<Entity> search, Pathfinder pathfinder) {
        for (Entity nearbyEntity : pickup) {
            if (nearbyEntity instanceof Item) {
                Item droppedItem = (Item) nearbyEntity;
                if (!this.claimedItems.contains(droppedItem) && inventory.firstEmpty() != -1) {
                    this.claimedItems.add(droppedItem);
                    // The entity is removed before its stack is added to the inventory, and it is
                    // marked as claimed so no other pet in this tick takes it.
                    droppedItem.remove();
                    inventory.addItem(droppedItem.getItemStack());
                    getServer().getScheduler().runTaskLater(this, () ->
                            this.claimedItems.remove(droppedItem), 20L);
                }
            }
        }
        // Eggs are never chased. Every eligible item that no other pet is chasing calls moveTo and
        // overwrites this pathfinder's entry, so the last one in the list ends up as the target.
        search.stream().filter(entity -> entity instanceof Item)
                .filter(entity -> !((Item) entity).getItemStack().getType().equals(Material.EGG))
                .forEach(entity -> {
            // Targeting only happens while the inventory has a free slot.
            if(inventory.firstEmpty() != -1 && !this.itemPathfinding.containsValue(entity)) {
                pathfinder.moveTo(entity.getLocation());
                this.itemPathfinding.put(pathfinder, (Item) entity);
            }
        });
        // If nothing was targeted, the entry is cleared and any movement is stopped, so the pet
        // does not keep walking towards an old goal.
        if(this.itemPathfinding.get(pathfinder) == null) {
            this.itemPathfinding.remove(pathfinder);
            pathfinder.stopPathfinding();
        }
    }

    /**
     * Picks one element with equal chance. An empty array throws IllegalArgumentException, because
     * nextInt(0) is not allowed.
     */
    public Object getRandom(Object[] objects) {
        ArrayList<Object> objectList = new ArrayList<>(Arrays.asList(objects));
        int randomNum = new Random().nextInt(objectList.size());
        return objectList.get(randomNum);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning true stops Bukkit from showing the usage message. Any other label returns
        // false.
        if(command.getLabel().equals("dumppets")) {
            emptyInventories();
            return true;
        }
        return false;
    }

    /**
     * Returns the running plugin, or null before onEnable has run and after onDisable.
     */
    public static Apport getInstance() {
        return instance;
    }
}
