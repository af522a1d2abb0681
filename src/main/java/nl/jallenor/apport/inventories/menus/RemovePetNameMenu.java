/*
 * Asks a player to confirm stripping their pet's custom name and hands the name back as a name
 * tag. The constructor clears the player's currentPetInventory entry for this pet, stores the
 * player and pet in a Bounding, fills slots 11, 13 and 15 and opens the menu. Yes moves the name
 * onto a new name tag and clears it from the pet; No only closes the menu.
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
import org.bukkit.entity.Tameable;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RemovePetNameMenu extends Menu {

    public RemovePetNameMenu(Player whoCalled, Tameable pet) {
        super(Apport.getInstance(), ChatColor.translateAlternateColorCodes('&', "  &c&lRemove your pet's name?"), 27);

        if(Apport.getInstance().currentPetInventory.containsKey(whoCalled.getUniqueId()) && Apport.getInstance().currentPetInventory.containsValue(pet.getUniqueId())) {
            // Removes the entry only when it maps this player to exactly this pet.
            Apport.getInstance().currentPetInventory.remove(whoCalled.getUniqueId(), pet.getUniqueId());
        }

        Bounding bounding = new Bounding(whoCalled, pet, null, null, null);

        fillout(bounding);
        openFor(whoCalled);
    }

    private void fillout(Bounding bounding) {
        Player whoCalled = (Player) bounding.getFirst();
        Tameable pet = (Tameable) bounding.getSecond();

        List<String> info = new ArrayList<>();
        info.add(ChatColor.translateAlternateColorCodes('&', "&3Name: &b" + pet.getCustomName()));

        setItem(11, new Item(Material.EMERALD_BLOCK).setName(ChatColor.GREEN + "Yes").onClick((player, clickType) -> {
            ItemStack stack = new ItemStack(Material.NAME_TAG, 1);
            ItemMeta meta = stack.getItemMeta();
            // The tag's display name must be read from the pet before setCustomName(null) below,
            // or the tag would receive no name.
            meta.setDisplayName(pet.getCustomName());
            stack.setItemMeta(meta);
            pet.setCustomName(null);

            whoCalled.closeInventory(InventoryCloseEvent.Reason.CANT_USE);
            whoCalled.sendMessage(ChatColor.GREEN + "Successfully removed your pet's name");

            // addItem returns the stacks that did not fit, so with a full inventory the tag is
            // dropped at the player's location instead of being lost.
            whoCalled.getInventory().addItem(stack).values().forEach(left -> whoCalled.getWorld().dropItem(whoCalled.getLocation(), left));
        }));

        setItem(13, new Item(Material.PAPER).setName(ChatColor.DARK_RED + "Info").setLore(info).onClick((player, clickType) -> {}));

        setItem(15, new Item(Material.REDSTONE_BLOCK).setName(ChatColor.RED + "No").onClick((player, clickType) -> {
            whoCalled.closeInventory(InventoryCloseEvent.Reason.CANT_USE);
            whoCalled.sendMessage(ChatColor.RED + "Cancelled the removal of your pet's name");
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
