// Example, not part of the plug-in: it does a server's part on the stand-in in stubs/ (see README). Steve has 100$
// in the economy; the plug-in is started from plugin.yml; an admin writes a [Buy] sign for 10 diamonds at 25$;
// Steve right-clicks it and accepts. It prints the sign, Steve's messages, inventory and balance.
import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Host;
import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Example {
	public static void main(String[] args) throws Exception {
		Host host = new Host();
		Host.Bank bank = new Host.Bank();
		bank.depositPlayer("Steve", 100);
		host.register(Economy.class, bank);
		host.load();

		Host.User admin = new Host.User("Admin", "RazSignShop.Admins.Create.Buy");
		Host.User steve = new Host.User("Steve", "RazSignShop.Users.Buy");
		Host.SignBlock sign = new Host.SignBlock(Material.SIGN_POST, "[Buy]", "264", "10", "25");
		host.callEvent(new SignChangeEvent(admin, sign.getLines()));
		host.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, sign));
		host.callEvent(new InventoryClickEvent(steve, steve.window, 10));

		List<ItemStack> held = new ArrayList<>();
		Inventory inventory = steve.getInventory();
		for (int i = 0; i < inventory.getSize(); i++) {
			if (inventory.getItem(i) != null) {
				held.add(inventory.getItem(i));
			}
		}
		System.out.println("Sign: " + String.join(" | ", sign.getLines()));
		System.out.println("Steve's messages: " + steve.messages);
		System.out.println("Steve's inventory: " + held);
		System.out.println("Steve's balance: " + bank.getBalance("Steve") + "$");
	}
}
