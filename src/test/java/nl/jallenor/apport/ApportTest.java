/*
 * Runs the Apport plug-in against an in-memory server. Each test gets a fresh world with an owner
 * at (0, 0) and a stranger at (0, 1), and enable() loads the plug-in before the test body. Pets
 * are spawned through pet(), time moves only through tick(), and events go straight to the
 * listeners through fire(). Assertions read what the plug-in leaves behind: the inventory a player
 * has open, the messages sent, the items dropped at an entity and the plug-in's own maps.
 */
package nl.jallenor.apport;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import nl.jallenor.apport.utils.Bounding;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Entities.CatPet;
import standin.Entities.HostPlayer;
import standin.Entities.Pet;
import standin.Entities.WolfPet;

class ApportTest {
    /**
     * JUnit makes a new instance for every test, so these fields start over each time. The static
     * server that the Server constructor installs in Bukkit starts over too.
     */
    final Server server = new Server();
    final World world = server.createWorld();
    final HostPlayer owner = world.spawn(new HostPlayer("Owner", at(0, 0)));
    final HostPlayer stranger = world.spawn(new HostPlayer("Stranger", at(0, 1)));
    Apport apport;

    @BeforeEach
    void enable() throws ReflectiveOperationException {
        // load builds the main class named in plugin.yml and calls onEnable, so this cast fails if
        // that class is not Apport.
        this.apport = (Apport) this.server.load(getClass().getClassLoader());
    }

    Location at(double x, double z) {
        return new Location(this.world, x, 64, z);
    }

    <T extends Pet> T pet(T pet, boolean adult, Player petOwner) {
        pet.adult = adult;
        pet.setOwner(petOwner);
        // A null owner leaves the pet untamed, which the adoption tests rely on. The 20 ticks
        // after spawning let the plug-in's scheduled work run before the test goes on.
        pet.setTamed(petOwner != null);
        this.world.spawn(pet);
        tick(20);
        return pet;
    }

    WolfPet wolf() {
        return pet(new WolfPet(at(2, 0)), true, this.owner);
    }

    void tick(int ticks) {
        for(int tick = 0; tick < ticks; tick++) this.server.getScheduler().tick();
    }

    <T extends Event> T fire(T event) {
        return this.server.getPluginManager().callEvent(event);
    }

    Inventory open(Pet pet) {
        // Sneaking is set first because the tests open a pet's inventory with a sneaking
        // interaction. The method returns whatever the owner has open afterwards, which it never
        // clears itself.
        this.owner.sneaking = true;
        fire(new PlayerInteractEntityEvent(this.owner, pet));
        return this.owner.open;
    }

    InventoryClickEvent click(HostPlayer player, int slot) {
        return fire(new InventoryClickEvent(player, player.open, slot, ClickType.LEFT));
    }

    List<ItemStack> itemsAt(Entity entity) {
        // Collects the stacks of dropped items that getNearbyEntities finds at radius 0, that is,
        // those lying on the entity's spot.
        return entity.getNearbyEntities(0, 0, 0).stream().filter(e -> e instanceof Item).map(e -> ((Item) e).getItemStack()).toList();
    }

    boolean told(HostPlayer player, String text) {
        return player.said.stream().anyMatch(message -> message.contains(text));
    }

    String layout(Inventory inventory) {
        StringBuilder layout = new StringBuilder();
        for(ItemStack stack : inventory.getContents()) {
            // Gives one character per slot: '.' for empty; L, N and A for the plug-in's locked,
            // clear-name and abandon stacks, compared by equals; otherwise the material's first
            // letter. An adult wolf's menu, ......NLA, is six free slots followed by buttons in
            // slots 6 to 8.
            layout.append(stack == null ? '.' : stack.equals(this.apport.lockedSlot) ? 'L' : stack.equals(this.apport.clearName) ? 'N'
                    : stack.equals(this.apport.abandon) ? 'A' : stack.getType().name().charAt(0));
        }
        return layout.toString();
    }

    int price(Pet pet) {
        fire(new PlayerInteractEntityEvent(this.stranger, pet));
        // Opens the adoption view as the stranger and reads the first lore line of slot 13. The
        // regex drops each section sign together with the character after it. The price is the
        // second space-separated word, so a stripped line "Price 12 bone" would give 12.
        String costs = this.stranger.open.getItem(13).getItemMeta().getLore().get(0).replaceAll("\u00a7.", "");
        return Integer.parseInt(costs.split(" ")[1]);
    }

    @Test
    void disablingDropsHeldItems() {
        open(wolf()).setItem(0, new ItemStack(Material.BONE, 4));
        this.server.disable(this.apport);
        assertEquals(List.of(new ItemStack(Material.BONE, 4)), itemsAt(this.owner));
    }

    @Test
    void everyPetGetsItsLayout() {
        Inventory adultWolf = open(wolf());
        assertEquals("Pet", adultWolf.title);
        // The adult wolf has all six storage slots free. The young wolf and the adult cat lose
        // three to locks, and the young cat loses five, leaving slot 4 as its only free one.
        assertEquals("......NLA", layout(adultWolf));
        assertEquals("LLL...NLA", layout(open(pet(new WolfPet(at(4, 0)), false, this.owner))));
        assertEquals("LLL...NLA", layout(open(pet(new CatPet(at(6, 0)), true, this.owner))));
        assertEquals("LLLL.LNLA", layout(open(pet(new CatPet(at(8, 0)), false, this.owner))));
        WolfPet rex = new WolfPet(at(9, 0));
        rex.setCustomName("Rex");
        assertEquals("Rex", open(pet(rex, true, this.owner)).title);
    }

    @Test
    void petFetchesItemsInReach() {
        WolfPet wolf = wolf();
        // The bone lies sqrt(7² + 5²) ≈ 8.6 blocks from the wolf at (2, 0), and two ticks are
        // enough for it to land in slot 0.
        this.world.dropItem(at(9, 5), new ItemStack(Material.BONE, 5));
        tick(2);
        assertEquals(new ItemStack(Material.BONE, 5), open(wolf).getItem(0));
    }

    @Test
    void fetchingRules() {
        WolfPet wolf = wolf();
        CatPet cat = pet(new CatPet(at(-30, 0)), true, this.owner);
        // Both drops are exactly 8 blocks from their pet. The wolf, which reaches 8.6 in the
        // previous test, still ignores the egg, while the paper is out of the cat's reach.
        this.world.dropItem(at(2, 8), new ItemStack(Material.EGG));
        this.world.dropItem(at(-30, -8), new ItemStack(Material.PAPER));
        tick(3);
        assertEquals("......NLA", layout(open(wolf)), "eggs are not fetched");
        assertEquals("LLL...NLA", layout(open(cat)), "8 blocks is out of a cat's reach");

        // While sitting, the wolf leaves the plain bone on the ground but still picks up the
        // tagged one.
        wolf.setSitting(true);
        ItemStack tagged = new ItemStack(Material.BONE);
        ItemMeta meta = tagged.getItemMeta();
        meta.setLore(List.of("APPORT: FORCED PICKUP"));
        tagged.setItemMeta(meta);
        Item untaggedBone = this.world.dropItem(wolf.getLocation(), new ItemStack(Material.BONE));
        this.world.dropItem(wolf.getLocation(), tagged);
        tick(1);
        assertTrue(this.world.entities.contains(untaggedBone));
        assertEquals(new ItemStack(Material.BONE), open(wolf).getItem(0), "the tag comes off");

        // With the tagged bone in slot 0, paper in slots 1 to 5 fills all six free slots, so the
        // standing wolf has nowhere to put the plain bone.
        for(int slot = 1; slot < 6; slot++) open(wolf).setItem(slot, new ItemStack(Material.PAPER));
        wolf.setSitting(false);
        tick(1);
        assertTrue(this.world.entities.contains(untaggedBone), "a full inventory takes nothing");
    }

    @Test
    void ownerOpensInventoryAndLockedSlotsStayLocked() {
        WolfPet wolf = wolf();
        open(wolf);
        assertTrue(click(this.owner, 7).isCancelled());
        assertFalse(click(this.owner, 0).isCancelled());
        // Closing must make the plug-in drop its entry, keyed by the owner's UUID, for the pet
        // inventory that was open.
        this.owner.closeInventory(InventoryCloseEvent.Reason.CANT_USE);
        assertFalse(this.apport.currentPetInventory.containsKey(this.owner.getUniqueId()));
    }

    @Test
    void grownUpPetGetsItsInventoryUpgradedOnOpen() {
        WolfPet wolf = pet(new WolfPet(at(2, 0)), false, this.owner);
        open(wolf).setItem(4, new ItemStack(Material.BONE, 2));
        // This is cleared so the assertNull below proves the next open showed no inventory. A pet
        // that grew up instead sends the message, drops its old contents at its feet and shows the
        // adult layout from the next tick.
        this.owner.open = null;
        wolf.adult = true;
        assertNull(open(wolf));
        assertTrue(told(this.owner, "Your pet's inventory was upgraded"));
        assertEquals(List.of(new ItemStack(Material.BONE, 2)), itemsAt(wolf));
        tick(1);
        assertEquals("......NLA", layout(open(wolf)));
    }

    @Test
    void abandoningDropsHeldItemsAndReleasesThePet() {
        WolfPet wolf = wolf();
        wolf.setSitting(true);
        open(wolf).setItem(0, new ItemStack(Material.BONE, 3));
        // Slot 8 is the abandon button. The confirmation view it opens cancels on slot 15 and
        // confirms on slot 11, the same pair the name removal uses.
        assertTrue(click(this.owner, 8).isCancelled());
        assertTrue(click(this.owner, 15).isCancelled());
        assertTrue(told(this.owner, "Cancelled the abandoning"));
        open(wolf);
        click(this.owner, 8);
        click(this.owner, 11);
        assertTrue(told(this.owner, "Successfully abandoned this pet"));
        assertEquals(List.of(new ItemStack(Material.BONE, 3)), itemsAt(this.owner));
        assertNull(wolf.getOwner());
        assertFalse(wolf.tamed || wolf.isSitting());
        assertNull(this.owner.open);
        // Exactly one listener may remain, so every menu opened in this test must have
        // unregistered itself on close.
        assertEquals(List.of(this.apport), this.server.getPluginManager().listeners, "closed menus stop listening");
    }

    @Test
    void removingTheNameGivesANameTag() {
        WolfPet wolf = wolf();
        open(wolf);
        assertTrue(click(this.owner, 6).isCancelled());
        assertTrue(told(this.owner, "Your pet doesn't have a name"));

        wolf.setCustomName("Rex");
        click(this.owner, 6);
        click(this.owner, 15);
        assertTrue(told(this.owner, "Cancelled the removal of your pet's name"));
        open(wolf);
        click(this.owner, 6);
        click(this.owner, 11);
        assertNull(wolf.getCustomName());
        ItemStack tag = this.owner.getInventory().getItem(0);
        assertEquals(Material.NAME_TAG, tag.getType());
        assertEquals("Rex", tag.getItemMeta().getDisplayName());

        // Thirty-six full paper stacks leave no room for the tag, so it is dropped at the owner
        // instead.
        for(int slot = 0; slot < 36; slot++) this.owner.getInventory().setItem(slot, new ItemStack(Material.PAPER, 64));
        wolf.setCustomName("Max");
        open(wolf);
        click(this.owner, 6);
        click(this.owner, 11);
        assertEquals("Max", itemsAt(this.owner).get(0).getItemMeta().getDisplayName(), "a full inventory drops the tag");
    }

    @Test
    void namedPetCannotBeRenamedFromEitherHand() {
        WolfPet wolf = wolf();
        wolf.setCustomName("Rex");
        this.owner.getInventory().setItem(0, new ItemStack(Material.NAME_TAG));
        // A name tag in slot 0 and then in the off hand each cancel the interaction with a named
        // pet and warn the owner, hence the count of 2.
        assertTrue(fire(new PlayerInteractEntityEvent(this.owner, wolf)).isCancelled());
        this.owner.getInventory().setItem(0, null);
        this.owner.getInventory().offHand = new ItemStack(Material.NAME_TAG);
        assertTrue(fire(new PlayerInteractEntityEvent(this.owner, wolf)).isCancelled());
        assertEquals(2, this.owner.said.stream().filter(message -> message.contains("This pet already has a name")).count());
    }

    @Test
    void someoneElsesPetTellsWhoseItIs() {
        assertTrue(fire(new PlayerInteractEntityEvent(this.stranger, wolf())).isCancelled());
        assertTrue(told(this.stranger, "Owner's"));
        assertNull(this.stranger.open);
    }

    @Test
    void adoptingTakesThePriceAcrossStacks() {
        WolfPet wolf = pet(new WolfPet(at(2, 0)), true, null);
        int price = price(wolf);
        this.stranger.getInventory().setItem(3, new ItemStack(Material.BONE, 1));
        // The price is split over two stacks, 1 in slot 3 and price - 1 in slot 5; a price of 12
        // would be 1 + 11. No bone may be left after confirming with slot 11, so payment must draw
        // from both stacks.
        this.stranger.getInventory().setItem(5, new ItemStack(Material.BONE, price - 1));
        click(this.stranger, 11);
        assertTrue(told(this.stranger, "Successfully adopted this pet"));
        assertEquals(this.stranger, wolf.getOwner());
        assertTrue(wolf.tamed);
        assertFalse(this.stranger.getInventory().containsAtLeast(new ItemStack(Material.BONE), 1));
    }

    @Test
    void adoptingRules() {
        WolfPet wolf = pet(new WolfPet(at(2, 0)), true, null);
        int price = price(wolf);
        // Eight more openings must quote the same number, so the price belongs to the pet rather
        // than to each view.
        for(int reopen = 0; reopen < 8; reopen++) assertEquals(price, price(wolf), "the price stays on reopen");
        click(this.stranger, 15);
        assertTrue(told(this.stranger, "Cancelled the adoption"));

        // One bone short: confirming is refused, the bones stay untouched and the wolf stays
        // unowned.
        this.stranger.getInventory().setItem(0, new ItemStack(Material.BONE, price - 1));
        price(wolf);
        click(this.stranger, 11);
        assertTrue(told(this.stranger, "You don't have enough bone to adopt this pet"));
        assertEquals(new ItemStack(Material.BONE, price - 1), this.stranger.getInventory().getItem(0));
        assertNull(wolf.getOwner());

        price(pet(new CatPet(at(4, 0)), true, null));
        assertTrue(this.stranger.open.getItem(13).getItemMeta().getLore().get(0).endsWith(" salmon"));
    }

    @Test
    void petObeysItsOwnersChat() {
        WolfPet wolf = wolf();
        wolf.setCustomName("Rex");
        // The command names the pet by its custom name, and the lower-case "rex stand" below shows
        // the match ignores case.
        fire(new AsyncPlayerChatEvent(this.owner, "Rex sit"));
        assertFalse(wolf.isSitting(), "the chat thread leaves the world to the next tick");
        tick(1);
        assertTrue(wolf.isSitting());
        fire(new AsyncPlayerChatEvent(this.owner, "rex stand"));
        tick(1);
        assertFalse(wolf.isSitting());
        wolf.setSitting(true);
        fire(new AsyncPlayerChatEvent(this.owner, "Rex come over here"));
        tick(1);
        assertFalse(wolf.isSitting());
        tick(10);
        assertEquals(this.owner.getLocation(), wolf.getLocation());
    }

    @Test
    void chatFromOthersOrFromAfarIsIgnored() {
        WolfPet wolf = wolf();
        wolf.setCustomName("Rex");
        fire(new AsyncPlayerChatEvent(this.stranger, "Rex sit"));
        tick(1);
        assertFalse(wolf.isSitting());
        // At (0, 21) the owner is sqrt(2² + 21²) ≈ 21.1 blocks from the wolf, far enough that the
        // command is ignored.
        this.owner.location = at(0, 21);
        fire(new AsyncPlayerChatEvent(this.owner, "Rex sit"));
        tick(1);
        assertFalse(wolf.isSitting());
    }

    @Test
    void deadPetDropsWhatItHeld() {
        WolfPet wolf = wolf();
        Inventory inventory = open(wolf);
        inventory.setItem(2, new ItemStack(Material.BONE, 2));
        // The death event comes before the wolf leaves the world. The held bones must then drop at
        // its spot, vanish from the inventory still referenced here, close the owner's view and
        // free the pet's entityInventory entry.
        fire(new EntityDeathEvent(wolf));
        wolf.remove();
        assertEquals(List.of(new ItemStack(Material.BONE, 2)), itemsAt(wolf));
        assertEquals("......NLA", layout(inventory), "the dropped items leave the inventory");
        assertNull(this.owner.open);
        assertFalse(this.apport.entityInventory.containsKey(wolf.getUniqueId()));
    }

    @Test
    void dumpPetsDropsHeldItemsAtTheOwner() {
        WolfPet wolf = wolf();
        open(wolf).setItem(0, new ItemStack(Material.BONE, 5));
        WolfPet unloaded = pet(new WolfPet(at(4, 0)), true, this.owner);
        open(unloaded).setItem(0, new ItemStack(Material.PAPER));
        // This wolf is removed before the command, so only the loaded wolf's bones reach the owner
        // and its paper is never dropped.
        unloaded.remove();
        this.server.dispatchCommand(this.owner, "dumppets");
        assertEquals(List.of(new ItemStack(Material.BONE, 5)), itemsAt(this.owner));
        assertEquals("......NLA", layout(open(wolf)));
    }

    @Test
    void dumpPetsWithTheOwnerOfflineTagsItemsAtThePet() {
        WolfPet wolf = wolf();
        open(wolf).setItem(0, new ItemStack(Material.BONE, 5));
        this.owner.online = false;
        // With the owner offline, the stranger's command leaves the bones at the wolf. They carry
        // the lore that fetchingRules shows a sitting pet still fetches.
        this.server.dispatchCommand(this.stranger, "dumppets");
        ItemStack dropped = itemsAt(wolf).get(0);
        assertEquals(List.of("APPORT: FORCED PICKUP"), dropped.getItemMeta().getLore());
        assertTrue(itemsAt(this.owner).isEmpty());
    }

    @Test
    void boundingAndRandom() {
        // Five entries, with a repeated "a" and two nulls. contains(null) is still false, the
        // repeat resolves to its first position, and ordinals past the fifth give null.
        Bounding bounding = new Bounding("a", "b", null, "a", null);
        assertTrue(bounding.contains("b"));
        assertFalse(bounding.contains(null));
        assertEquals("first", bounding.whichOne("a"));
        assertNull(bounding.whichOne("z"));
        assertEquals("b", bounding.getObjectByName("second"));
        assertNull(bounding.getObjectByName("sixth"));
        assertThrows(NullPointerException.class, () -> bounding.getObjectByName(null));
        assertTrue(List.of("x", "y").contains(this.apport.getRandom(new Object[] {"x", "y"})));
    }
}
