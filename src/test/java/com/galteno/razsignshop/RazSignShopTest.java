/*
 * Runs the plug-in on Host and checks what players see: tests write signs, right-click them and
 * click dialog slots as events, then read sign lines, chat messages, item counts and Bank
 * balances. JUnit builds a fresh instance for each test, so every test starts with a new Host,
 * Bank, Admin and Steve, and Steve holds 100. A sign must be clicked to open a dialog in the
 * user's window before clickSlot can click in it.
 */
package com.galteno.razsignshop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Host;
import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

/** Each test starts the plug-in from plugin.yml on the stand-in server and sends every action as an event. */
public class RazSignShopTest {
	private final Host host = new Host();
	private final Host.Bank bank = new Host.Bank();
	/**
	 * Admin may create both kinds of shop but holds no permission to use them; Steve may use both
	 * but create neither.
	 */
	private final Host.User admin = new Host.User("Admin", "RazSignShop.Admins.Create.Buy", "RazSignShop.Admins.Create.Sell");
	private final Host.User steve = new Host.User("Steve", "RazSignShop.Users.Buy", "RazSignShop.Users.Sell");

	@Before
	public void start() throws Exception {
		bank.depositPlayer("Steve", 100);
		// Must come before load, because onEnable asks the services for Economy straight away.
		host.register(Economy.class, bank);
		host.load();
	}

	private Host.SignBlock write(Host.User player, String... lines) throws Exception {
		Host.SignBlock sign = new Host.SignBlock(Material.WALL_SIGN, lines);
		// The event shares the sign's line array, so the lines a handler sets are read back from
		// the returned sign.
		host.callEvent(new SignChangeEvent(player, sign.getLines()));
		return sign;
	}

	private void click(Host.User player, Host.SignBlock sign) throws Exception {
		host.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, sign));
	}

	private void clickSlot(Host.User player, int slot) throws Exception {
		// The click lands in whatever window the user has open, which is the dialog only after a
		// sign was clicked.
		host.callEvent(new InventoryClickEvent(player, player.window, slot));
	}

	private void give(Host.User player, Material type, int amount) {
		player.getInventory().addItem(new ItemStack(type, amount, (short) 0));
	}

	private int count(Host.User player, Material type) {
		int count = 0;
		for (int i = 0; i < player.getInventory().getSize(); i++) {
			ItemStack item = player.getInventory().getItem(i);
			count += item != null && item.getType() == type ? item.getAmount() : 0;
		}
		return count;
	}

	@Test
	public void adminsMakeShopSignsHeldToAStack() throws Exception {
		// 100 diamonds show as 64, a diamond's stack size, and the price 5 shows as 5.0$.
		assertArrayEquals(new String[] {"\u00A74[Buy]", "264:0:diamond", "Quantity: 64", "Prise: 5.0$"},
				write(admin, "[Buy]", "264", "100", "5").getLines());
		// The tag matches in any case, 276:0 keeps its damage of 0, and a quantity of 0 for a
		// sword, whose stack holds 1, ends as 1.
		assertArrayEquals(new String[] {"\u00A72[Sell]", "276:0:DIAMOND_SWORD", "Quantity: 1", "Prise: 2.5$"},
				write(admin, "[sell]", "276:0", "0", "2.5").getLines());
		assertEquals(Collections.emptyList(), admin.messages);
	}

	@Test
	public void signsThatCannotBeShopsStayAsTyped() throws Exception {
		assertArrayEquals(new String[] {"[Buy]", "264", "10", "5"}, write(steve, "[Buy]", "264", "10", "5").getLines());
		assertEquals("\u00A7cYou don`t have permission to create this shop", steve.messages.get(0));
		assertArrayEquals(new String[] {"[Sell]", "9999", "10", "5"}, write(admin, "[Sell]", "9999", "10", "5").getLines());
		assertEquals("\u00A7cItem with a ID 9999 does not exist", admin.messages.get(0));
		// A quantity that is not a number leaves the sign as typed and sends the admin no further
		// message.
		assertArrayEquals(new String[] {"[Buy]", "264", "ten", "5"}, write(admin, "[Buy]", "264", "ten", "5").getLines());
		assertEquals(1, admin.messages.size());
	}

	@Test
	public void buyOpensTheDialogAndAcceptPaysForTheItems() throws Exception {
		click(steve, write(admin, "[Buy]", "264", "10", "25"));
		Inventory dialog = steve.window;
		assertEquals("\u00A70Are you sure?", dialog.getTitle());
		assertEquals(Material.DIAMOND, dialog.getItem(3).getType());
		assertEquals("\u00A7a25.0$", dialog.getItem(5).getItemMeta().getDisplayName());
		clickSlot(steve, 19); // slot 10 of Steve's own inventory, below the dialog
		assertEquals(100, bank.getBalance("Steve"), 0);
		// Slot 10 accepts: 10 diamonds arrive, 25 is withdrawn from 100 to leave 75, and the
		// dialog closes.
		clickSlot(steve, 10);
		assertEquals(Arrays.asList("\u00A7aYour purchase is completed"), steve.messages);
		assertEquals(10, count(steve, Material.DIAMOND));
		assertEquals(75, bank.getBalance("Steve"), 0);
		assertNull(steve.window);
	}

	@Test
	public void buyCancelChangesNothing() throws Exception {
		click(steve, write(admin, "[Buy]", "264", "10", "25"));
		clickSlot(steve, 16);
		assertNull(steve.window);
		assertEquals(0, count(steve, Material.DIAMOND));
		assertEquals(100, bank.getBalance("Steve"), 0);
	}

	@Test
	public void buyIsRefusedWithoutMoneyOrPermission() throws Exception {
		// A price of 250 against a balance of 100 is refused at the click, before any dialog
		// opens.
		click(steve, write(admin, "[Buy]", "264", "10", "250"));
		assertNull(steve.window);
		assertEquals("\u00A7cYou don`t have enough money to buy this items", steve.messages.get(0));
		Host.User guest = new Host.User("Guest");
		// Guest has neither permissions nor money, yet gets only the permission message, so that
		// check comes first.
		click(guest, write(admin, "[Buy]", "264", "10", "25"));
		assertNull(guest.window);
		assertEquals(Arrays.asList("\u00A7cYou arn`t allowed to buy items"), guest.messages);
	}

	@Test
	public void buyNeedsRoomForEveryItem() throws Exception {
		// Slot 0 holds 50 diamonds and the stone fills the other 35 slots, so the first buy tops
		// slot 0 up to 60 and leaves room for 4.
		give(steve, Material.DIAMOND, 50);
		give(steve, Material.STONE, 35 * 64);
		Host.SignBlock sign = write(admin, "[Buy]", "264", "10", "25");
		click(steve, sign);
		clickSlot(steve, 10);
		assertEquals(60, count(steve, Material.DIAMOND));
		// Ten more need room for 10 but only 4 fit, so nothing is added and the balance stays 75.
		click(steve, sign);
		clickSlot(steve, 10);
		assertEquals("\u00A7cYour inventory is full", steve.messages.get(1));
		assertEquals(60, count(steve, Material.DIAMOND));
		assertEquals(75, bank.getBalance("Steve"), 0);
		// This frees one slot, but ten swords take one slot each, so the whole buy is refused.
		steve.getInventory().removeItem(new ItemStack(Material.STONE, 64, (short) 0));
		click(steve, write(admin, "[Buy]", "276", "10", "5"));
		clickSlot(steve, 10);
		assertEquals("\u00A7cYour inventory is full", steve.messages.get(2));
		assertEquals(0, count(steve, Material.DIAMOND_SWORD));
		assertEquals(75, bank.getBalance("Steve"), 0);
	}

	@Test
	public void sellAcceptTakesTheItemsAndPays() throws Exception {
		give(steve, Material.DIAMOND, 12);
		// Selling 10 of 12 diamonds at 7.5 leaves 2 and raises 100 to 107.5; the sell dialog's
		// title is dark gray rather than black.
		click(steve, write(admin, "[Sell]", "264", "10", "7.5"));
		assertEquals("\u00A78Are you sure?", steve.window.getTitle());
		clickSlot(steve, 19); // slot 10 of Steve's own inventory, below the dialog
		assertEquals(100, bank.getBalance("Steve"), 0);
		clickSlot(steve, 10);
		assertEquals(Arrays.asList("\u00A7aYour sale is completed"), steve.messages);
		assertEquals(2, count(steve, Material.DIAMOND));
		assertEquals(107.5, bank.getBalance("Steve"), 0);
	}

	@Test
	public void sellWithTooFewItemsIsRefused() throws Exception {
		// Nine of ten is refused at the click; once ten are held the dialog opens, then two are
		// taken away, so accept finds 8 and refuses with the same message.
		give(steve, Material.DIAMOND, 9);
		Host.SignBlock sign = write(admin, "[Sell]", "264", "10", "7.5");
		click(steve, sign);
		assertNull(steve.window);
		give(steve, Material.DIAMOND, 1);
		click(steve, sign);
		steve.getInventory().removeItem(new ItemStack(Material.DIAMOND, 2, (short) 0));
		clickSlot(steve, 10);
		assertEquals(Collections.nCopies(2, "\u00A7cYou don`t have enough items to sell"), steve.messages);
		assertEquals(8, count(steve, Material.DIAMOND));
		assertEquals(100, bank.getBalance("Steve"), 0);
	}

	@Test
	public void shopSignsBreakOnlyWithTheRemovePermission() throws Exception {
		// Signs from write are wall signs; a shop sign's break is cancelled unless the breaker
		// holds the remove permission, and the plain post reading hello is not cancelled.
		Host.SignBlock buy = write(admin, "[Buy]", "264", "10", "25");
		Host.SignBlock sell = write(admin, "[Sell]", "264", "10", "25");
		Host.User remover = new Host.User("Remover", "RazSignShop.Admins.Remove.Buy", "RazSignShop.Admins.Remove.Sell");
		assertTrue(breakSign(buy, steve));
		assertTrue(breakSign(sell, steve));
		assertFalse(breakSign(buy, remover));
		assertFalse(breakSign(sell, remover));
		assertFalse(breakSign(new Host.SignBlock(Material.SIGN_POST, "hello", "", "", ""), steve));
	}

	private boolean breakSign(Host.SignBlock sign, Host.User player) throws Exception {
		BlockBreakEvent event = new BlockBreakEvent(sign, player);
		host.callEvent(event);
		return event.isCancelled();
	}
}
