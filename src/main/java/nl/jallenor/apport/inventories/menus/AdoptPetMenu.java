/*
 * Offers a three-row menu to buy a wolf or cat for a number of bones or salmon. fillout picks the
 * price item from the pet's type. It reuses the price stored in worth under the pet's id and rolls
 * and stores a new one only when none exists, so reopening the menu shows the same cost. Yes takes
 * the payment and tames the pet to the player, or closes with a message when the player lacks
 * enough items; No only closes the menu.
 */
package nl.jallenor.apport.inventories.menus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import nl.jallenor.apport.Apport;
import nl.jallenor.apport.inventories.utils.Item;
import nl.jallenor.apport.inventories.utils.Menu;
import nl.jallenor.apport.utils.Bounding;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Cat;
import org.bukkit.entity.Player;
import org.bukkit.entity.Tameable;
import org.bukkit.entity.Wolf;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class AdoptPetMenu extends Menu {

    public AdoptPetMenu(Player whoCalled, Tameable pet) {
        super(Apport.getInstance(), ChatColor.translateAlternateColorCodes('&', "        &6&lAdopt this pet?"), 27);

        Bounding bounding = new Bounding(whoCalled, pet, pet.getLocation(), null, null);

        fillout(bounding);
        openFor(whoCalled);
    }

    private void fillout(Bounding bounding) {
        Apport apport = Apport.getInstance();
        Player whoCalled = (Player) bounding.getFirst();
        Tameable pet = (Tameable) bounding.getSecond();

        // The name is captured when the menu is built and set again after taming, so the pet keeps
        // the name it had when the menu opened.
        String finalName = pet.getCustomName();

        String name;
        if(pet.getCustomName() == null) {
            name = "None";
        } else {
            name = pet.getCustomName();
        }

        Material material = null;
        int quantity = 0;

        // Only wolves and cats open this menu, and each has a price item.
        if(pet instanceof Wolf) {
            material = Material.BONE;
        } else if(pet instanceof Cat) {
            material = Material.SALMON;
        }

        if(apport.worth.containsKey(pet.getUniqueId())) {
           quantity = apport.worth.get(pet.getUniqueId());
        } else {
            // nextInt(2, 4) excludes the upper bound, so a new price is either 2 or 3 items.
            quantity = ThreadLocalRandom.current().nextInt(2, 4);
            apport.worth.put(pet.getUniqueId(), quantity);
        }

        List<String> info = new ArrayList<>();
        info.add(ChatColor.translateAlternateColorCodes('&', "&3Costs: &b" + quantity + " " + material.toString().toLowerCase()));
        info.add(ChatColor.translateAlternateColorCodes('&', "&3Name: &b" + name));

        // These copies are needed because the lambda below may only capture effectively final
        // locals, and material and quantity are reassigned above.
        Material finalMaterial = material;
        int finalQuantity = quantity;

        setItem(11, new Item(Material.EMERALD_BLOCK).setName(ChatColor.GREEN + "Yes").onClick((player, clickType) -> {
            // containsAtLeast counts matching items across all stacks. With a stored price of 3
            // bones and a player holding 2, the check fails and nothing is taken.
            if(whoCalled.getInventory().containsAtLeast(new ItemStack(finalMaterial), finalQuantity)) {
                whoCalled.getInventory().removeItem(new ItemStack(finalMaterial, finalQuantity));

                pet.setTamed(true);
                pet.setOwner(whoCalled);
                pet.setCustomName(finalName);
                whoCalled.closeInventory(InventoryCloseEvent.Reason.CANT_USE);
                whoCalled.sendMessage(ChatColor.GREEN + "Successfully adopted this pet");
            } else {
                whoCalled.closeInventory(InventoryCloseEvent.Reason.CANT_USE);
                whoCalled.sendMessage(ChatColor.RED + "You don't have enough " + finalMaterial.toString().toLowerCase() + " to adopt this pet");
            }
        }));

        setItem(13, new Item(Material.PAPER).setName(ChatColor.GOLD + "Info").setLore(info).onClick((player, clickType) -> {}));

        setItem(15, new Item(Material.REDSTONE_BLOCK).setName(ChatColor.RED + "No").onClick((player, clickType) -> {
            whoCalled.closeInventory(InventoryCloseEvent.Reason.CANT_USE);
            whoCalled.sendMessage(ChatColor.RED + "Cancelled the adoption");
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
