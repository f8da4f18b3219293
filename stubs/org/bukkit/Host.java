// Stand-in of a Bukkit server's own part, for trying the plug-in off a server (see README): it starts the
// plug-in from plugin.yml, hands it events, and holds the players, signs, inventories and economy.
package org.bukkit;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Host implements Server, PluginManager, ServicesManager {
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<Class<?>, Object> services = new HashMap<>();

	public <T> void register(Class<T> service, T provider) {
		services.put(service, provider);
	}

	/** Starts the plug-in as a server does: creates the class that plugin.yml names as main and enables it. */
	public void load() throws Exception {
		Bukkit.server = this;
		Properties yml = new Properties(); // reads plugin.yml's plain "key: value" lines
		try (InputStream in = Host.class.getResourceAsStream("/plugin.yml")) {
			yml.load(in);
		}
		((JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance()).onEnable();
	}

	/** Hands the event to each registered @EventHandler method whose parameter takes it. */
	public void callEvent(Event event) throws ReflectiveOperationException {
		// A handler's exception reaches the caller wrapped in InvocationTargetException, where
		// Bukkit logs it; there are no priorities either.
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public ServicesManager getServicesManager() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// The plugin argument is ignored here.
		listeners.add(listener);
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		T provider = service.cast(services.get(service));
		return provider == null ? null : new RegisteredServiceProvider<>(provider);
	}

	/** A player: the permissions granted to it, the messages it got and the window it has open. */
	public static class User implements Player {
		private final String name;
		private final Set<String> permissions;
		private final PlayerInventory inventory = new Slots(36, "Inventory");
		public final List<String> messages = new ArrayList<>();
		public Inventory window;

		public User(String name, String... permissions) {
			this.name = name;
			this.permissions = new HashSet<>(Arrays.asList(permissions));
		}

		public String getName() {
			return name;
		}

		/**
		 * Only the names granted here count: there is no op status and no plugin.yml default as on
		 * Bukkit.
		 */
		public boolean hasPermission(String permission) {
			return permissions.contains(permission);
		}

		public void sendMessage(String message) {
			messages.add(message);
		}

		public InventoryView openInventory(Inventory inventory) {
			window = inventory;
			return new InventoryView();
		}

		public void closeInventory() {
			window = null;
		}

		public PlayerInventory getInventory() {
			return inventory;
		}

		public void updateInventory() {
			// no game client to send the inventory to
		}
	}

	/** A sign post or wall sign, with its lines. */
	public static class SignBlock implements Block, Sign {
		private final Material type;
		private final String[] lines;

		public SignBlock(Material type, String... lines) {
			this.type = type;
			this.lines = lines;
		}

		public Material getType() {
			return type;
		}

		public BlockState getState() {
			// The block itself, so line changes show at once; Bukkit returns a snapshot that needs
			// update().
			return this;
		}

		public String[] getLines() {
			return lines;
		}

		public String getLine(int index) {
			return lines[index];
		}
	}

	/** An inventory: a plain array of slots. */
	public static class Slots implements PlayerInventory {
		private final ItemStack[] items;
		private final String title;

		public Slots(int size, String title) {
			items = new ItemStack[size];
			this.title = title;
		}

		public int getSize() {
			return items.length;
		}

		public String getTitle() {
			return title;
		}

		public ItemStack getItem(int index) {
			return items[index];
		}

		public void setItem(int index, ItemStack item) {
			items[index] = item;
		}

		public int firstEmpty() {
			return Arrays.asList(items).indexOf(null);
		}

		/** Fills the stacks of the same type and damage up to the stack size first, then empty slots. */
		public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
			HashMap<Integer, ItemStack> left = new HashMap<>();
			for (int n = 0; n < stacks.length; n++) {
				ItemStack stack = stacks[n];
				int amount = stack.getAmount();
				for (int i = 0; i < 2 * items.length && amount > 0; i++) {
					int slot = i % items.length;
					if (i < items.length ? same(items[slot], stack) : items[slot] == null) {
						if (items[slot] == null) {
							items[slot] = new ItemStack(stack.getType(), 0, stack.getDurability());
						}
						int moved = Math.min(amount, stack.getType().getMaxStackSize() - items[slot].getAmount());
						items[slot].setAmount(items[slot].getAmount() + moved);
						amount -= moved;
					}
				}
				rest(left, n, stack, amount);
			}
			return left;
		}

		/** Takes the amount from the stacks of the same type and damage. */
		public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
			HashMap<Integer, ItemStack> left = new HashMap<>();
			for (int n = 0; n < stacks.length; n++) {
				int amount = stacks[n].getAmount();
				for (int slot = 0; slot < items.length && amount > 0; slot++) {
					if (same(items[slot], stacks[n])) {
						int moved = Math.min(amount, items[slot].getAmount());
						items[slot].setAmount(items[slot].getAmount() - moved);
						amount -= moved;
						if (items[slot].getAmount() == 0) {
							items[slot] = null;
						}
					}
				}
				rest(left, n, stacks[n], amount);
			}
			return left;
		}

		private static boolean same(ItemStack held, ItemStack stack) {
			// Display names are not compared, unlike Bukkit's isSimilar.
			return held != null && held.getType() == stack.getType() && held.getDurability() == stack.getDurability();
		}

		private static void rest(Map<Integer, ItemStack> left, int index, ItemStack stack, int amount) {
			if (amount > 0) {
				left.put(index, new ItemStack(stack.getType(), amount, stack.getDurability()));
			}
		}
	}

	/** An economy plug-in's Economy, with the balances kept in memory. */
	public static class Bank implements Economy {
		private final Map<String, Double> balances = new HashMap<>();

		public double getBalance(String playerName) {
			return balances.getOrDefault(playerName, 0.0);
		}

		public boolean has(String playerName, double amount) {
			return getBalance(playerName) >= amount;
		}

		public EconomyResponse withdrawPlayer(String playerName, double amount) {
			return depositPlayer(playerName, -amount);
		}

		public EconomyResponse depositPlayer(String playerName, double amount) {
			balances.put(playerName, getBalance(playerName) + amount);
			return new EconomyResponse(getBalance(playerName));
		}
	}
}
