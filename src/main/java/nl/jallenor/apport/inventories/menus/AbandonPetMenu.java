/*
 * Shows a three-row confirmation menu that lets a player release a tamed pet. The constructor
 * clears the player's currentPetInventory entry when it points at this pet, packs the player and
 * pet into a Bounding, fills the middle row through fillout and opens the menu for the player.
 * Choosing Yes drops the pet's stored items at the player's feet, deletes the pet's records in
 * entityInventory, registerState and worth, and untames it. Choosing No only closes the menu.
 */
package nl.jallenor.apport.inventories.menus;

import java.util.ArrayList;
import java.util.List;

import nl.jallenor.apport.Apport;
import nl.jallenor.apport.inventories.utils.Item;
import nl.jallenor.apport.inventories.utils.Menu;
import nl.jallenor.apport.utils.Bounding;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sittable;
import org.bukkit.entity.Tameable;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class AbandonPetMenu extends Menu {

    public AbandonPetMenu(Player whoCalled, Tameable pet) {
        super(Apport.getInstance(), ChatColor.translateAlternateColorCodes('&', "      &c&lAbandon your pet?"), 27);

        // Map.remove(key, value) removes the entry only when the player's key maps to exactly this
        // pet's id. An entry that maps the player to another pet stays, even if containsValue
        // matched that value under some other key.
        if(Apport.getInstance().currentPetInventory.containsKey(whoCalled.getUniqueId()) && Apport.getInstance().currentPetInventory.containsValue(pet.getUniqueId())) {
            Apport.getInstance().currentPetInventory.remove(whoCalled.getUniqueId(), pet.getUniqueId());
        }

        Bounding bounding = new Bounding(whoCalled, pet, null, null, null);

        fillout(bounding);
        openFor(whoCalled);
    }

    /**
     * Reads the player from the first slot and the pet from the second slot of the Bounding, so it
     * relies on the order the constructor used.
     */
    private void fillout(Bounding bounding) {
        Apport apport = Apport.getInstance();
        Player whoCalled = (Player) bounding.getFirst();
        Tameable pet = (Tameable) bounding.getSecond();

        String name;
        if(pet.getCustomName() == null) {
            name = "None";
        } else {
            name = pet.getCustomName();
        }

        List<String> info = new ArrayList<>();
        info.add(ChatColor.translateAlternateColorCodes('&', "&3Name: &b" + name));

        // Slots 11, 13 and 15 sit in the middle row of the 27-slot inventory, two columns apart.
        setItem(11, new Item(Material.EMERALD_BLOCK).setName(ChatColor.GREEN + "Yes").onClick((player, clickType) -> {
            Inventory inventory = apport.entityInventory.get(pet.getUniqueId());
            if (apport.isInventoryNotEmpty(inventory)) {
                for (ItemStack stack : inventory.getContents()) {
                    if (stack != null) {
                        // Stacks equal to the lockedSlot, abandon or clearName items are not
                        // dropped, and they disappear with the inventory removed below.
                        if (!stack.equals(apport.lockedSlot) && !stack.equals(apport.abandon) && !stack.equals(apport.clearName)) {
                            whoCalled.getWorld().dropItem(whoCalled.getLocation(), stack);
                        }
                    }
                }
            }

            // Removing the worth entry means that adopting this pet again later rolls a fresh
            // price in the adopt menu.
            apport.entityInventory.remove(pet.getUniqueId());
            apport.registerState.remove(pet.getUniqueId());
            if(apport.worth.containsKey(pet.getUniqueId())) {
                apport.worth.remove(pet.getUniqueId());
            }
            pet.setOwner(null);
            pet.setTamed(false);
            ((Sittable) pet).setSitting(false);
            whoCalled.closeInventory(InventoryCloseEvent.Reason.CANT_USE);
            whoCalled.sendMessage(ChatColor.GREEN + "Successfully abandoned this pet");
        }));

        setItem(13, new Item(Material.PAPER).setName(ChatColor.DARK_RED + "Info").setLore(info).onClick((player, clickType) -> {}));

        setItem(15, new Item(Material.REDSTONE_BLOCK).setName(ChatColor.RED + "No").onClick((player, clickType) -> {
            whoCalled.closeInventory(InventoryCloseEvent.Reason.CANT_USE);
            whoCalled.sendMessage(ChatColor.RED + "Cancelled the abandoning");
        }));
    }

    @Override
    public void onClose(Player player) {
    }

    @Override
    public Inventory getInventory() {
        return null;
    }
}
