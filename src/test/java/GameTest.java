/*
 * Runs the program against a local TagServer on a daemon thread and drives it through the event
 * thread as a user would: typed addresses, held keys, pressed item buttons and a second client on
 * a raw socket. The tests share one connection and one set of static state, so the name-ascending
 * order matters, and each test starts from what the earlier ones left.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// One run of the program, as a user runs it, against the stand-in server: the tests go in order.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest
{
	/**
	 * The game screen; key events are sent to it directly rather than through the focus system.
	 */
	static Game game;
	
	// Starts the program and types the address on the IP screen, then ENTER.
	static void enter(String address) throws Exception
	{
		Game.main(new String[0]);
		// postActionEvent calls the field's action listeners at once, so whatever ENTER starts has
		// run before invokeAndWait returns.
		SwingUtilities.invokeAndWait(() -> {
			IpPanel screen = (IpPanel)Game.frame.getContentPane().getComponent(0);
			screen.jtf.setText(address);
			screen.jtf.postActionEvent();
		});
	}
	
	static void waitFor(BooleanSupplier condition) throws Exception
	{
		// Polls every 50ms for at most 100 tries, about five seconds, then asserts once more so
		// that a timeout fails the test.
		for(int i = 0; i < 100 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}
	
	static void key(int id, int... codes) throws Exception
	{
		for(int code : codes)
		{
			// Dispatched on the event thread, where the 20ms game tick also runs, so the held set
			// never changes in the middle of a tick.
			SwingUtilities.invokeAndWait(() -> game.dispatchEvent(new KeyEvent(game, id, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED)));
		}
	}
	
	static void hold(int... codes) throws Exception
	{
		key(KeyEvent.KEY_PRESSED, codes);
		// 200ms is about ten ticks, so with step 4 a held movement key moves about 40 units.
		Thread.sleep(200);
		key(KeyEvent.KEY_RELEASED, codes);
	}
	
	static void click(ItemButton button) throws Exception
	{
		// The press position is not read by ItemMouseListener; only the press itself matters.
		SwingUtilities.invokeAndWait(() -> button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 32, 32, 1, false)));
	}
	
	@BeforeClass
	public static void connect() throws Exception
	{
		Thread server = new Thread(() -> {
			try
			{
				TagServer.main(new String[0]);
			}
			catch(Exception e)
			{
				throw new RuntimeException(e);
			}
		});
		// Daemon, so the server's endless accept loop does not keep the JVM running after the
		// tests.
		server.setDaemon(true);
		server.start();
		// Gives the server time to bind port 44440 before the client connects.
		Thread.sleep(1000);
		enter("localhost");
		game = (Game)Game.frame.getContentPane().getComponent(0);
	}
	
	@Test
	public void a_connectShowsTheGameScreen()
	{
		assertEquals("Connection Successful.", Game.alert.teller.getText());
		assertTrue(Game.alert.isVisible());
	}
	
	@Test
	public void b_keysMoveEmoteAndChangeSkin() throws Exception
	{
		int x = Game.relx, y = Game.rely;
		hold(KeyEvent.VK_D, KeyEvent.VK_W);
		// D subtracts step from relx and W adds it to rely, because the world moves against the
		// keys.
		assertTrue(Game.relx < x && Game.rely > y);
		// The HUD text is set at the end of each tick, so it catches up with relx and rely one
		// tick after the keys are released.
		waitFor(() -> HudPanel.co.getText().equals("x: " + Game.relx + "| y: " + Game.rely));
		
		x = Game.relx;
		y = Game.rely;
		hold(KeyEvent.VK_A, KeyEvent.VK_S);
		assertTrue(Game.relx > x && Game.rely < y);
		
		hold(KeyEvent.VK_LEFT);
		// Starting from skin 0, LEFT wraps to the last index: (0 + 6 - 1) % 6 = 5.
		assertEquals(Game.skins.length - 1, Game.skin);
		hold(KeyEvent.VK_RIGHT);
		assertEquals(0, Game.skin);
		hold(KeyEvent.VK_1);
		// VK_1 minus VK_0 gives emote 1, which is cleared after 100 ticks.
		assertEquals(1, Game.p1.anim2);
	}
	
	@Test
	public void c_itemsCountTimeAndTakeEffect() throws Exception
	{
		ItemButton tiny = HudPanel.buttons[1], home = HudPanel.buttons[3];
		// With an effect time of 1, the effect ends at the effect timer's first tick, one second
		// later.
		tiny.effectTime = 1;
		home.effectTime = 1;
		click(tiny);
		assertEquals(1, tiny.amount);
		assertEquals(1, Game.p1.tiny);
		assertEquals(Color.YELLOW, tiny.changer);
		assertEquals("1", HudPanel.effectTimer.teller.getText());
		
		// One effect at a time.
		click(home);
		// A press is ignored while the effect timer is not at zero, so the home amount is
		// unchanged.
		assertEquals(2, home.amount);
		waitFor(() -> Game.p1.tiny == 0 && tiny.changer == Color.WHITE && HudPanel.effectTimer.time == 0);
		
		click(home);
		// The home item puts relx and rely back to 32000, the starting position.
		assertEquals(32000, Game.relx);
		assertEquals(32000, Game.rely);
		waitFor(() -> HudPanel.effectTimer.time == 0);
		click(home);
		waitFor(() -> HudPanel.effectTimer.time == 0);
		
		// None left.
		click(home);
		assertEquals(0, home.amount);
		assertEquals(0, HudPanel.effectTimer.time);
	}
	
	@Test
	public void d_secondPlayerIsSeenTaggedAndLeaves() throws Exception
	{
		Socket socket = new Socket("localhost", 44440);
		DataInputStream in = new DataInputStream(socket.getInputStream());
		OutputStream out = socket.getOutputStream();
		assertEquals(Game.client.seed, in.read());
		
		// A second player 200 to p1's left, who tags p1 back if the round makes it the tagger,
		// then stands on p1's spot once p1 is it, until p1 tags it.
		int command = 0, p1Num = 0;
		boolean chased = false;
		// Each pass sends an 11-byte frame made of x and y as two bytes each, skin 3, four zero
		// bytes, the target's slot and a tag flag. The reply is a count, ten bytes for each other
		// player, then a command byte.
		for(int frame = 0; frame < 1000 && !(chased && command == 1); frame++)
		{
			chased |= Game.p1.it == 1;
			int x = chased ? Game.relx : Game.relx + 200;
			boolean tagBack = command == 1 && !chased;
			// With relx 32200, x/256 is 125 and the (byte) cast keeps the low byte 200, which the
			// server reads back with & 255.
			out.write(new byte[] {(byte)(x/256), (byte)x, (byte)(Game.rely/256), (byte)Game.rely, 3, 0, 0, 0, 0, (byte)p1Num, (byte)(tagBack ? 1 : 0)});
			int players = in.read();
			byte[] records = new byte[10*players];
			in.readFully(records);
			// While the game's client is the only other player, the first record's first byte is
			// its slot, which becomes the tag target.
			p1Num = players > 0 ? records[0] : p1Num;
			command = in.read();
		}
		// The second to join.
		Player other = Game.otherPlayers[1];
		// The last frames carried relx as x.
		assertEquals(Game.relx, other.x);
		assertEquals(3, other.skin);
		assertEquals(2, HudPanel.buttons[3].amount);
		waitFor(() -> HudPanel.tagTeller.teller.getText().equals("Tagger: No"));
		assertEquals(0, Game.p1.it);
		
		// x and y both 1 make the 10-byte leave message, which the server answers with one byte
		// before closing.
		out.write(new byte[] {0, 1, 0, 1, 0, 0, 0, 0, 0, 0});
		in.read();
		socket.close();
		// No more frames arrive for that slot, so after a second the game tick marks the player as
		// not alive.
		waitFor(() -> !other.alive);
	}
	
	@Test
	public void e_roundTimerEndsTheRound() throws Exception
	{
		// Starting at 2 ends the round within about two one-second ticks, after which time resets
		// to 120.
		HudPanel.gameTimer.time = 2;
		HudPanel.gameTimer.active = true;
		waitFor(() -> !HudPanel.gameTimer.active);
		assertEquals("Time's up!", Game.alert.teller.getText());
		assertEquals("Time: 120", HudPanel.gameTimer.teller.getText());
	}
	
	@Test
	public void f_shiftDisconnects() throws Exception
	{
		hold(KeyEvent.VK_SHIFT);
		// The game's client took slot 0 as the first to join, and the slot is freed when it
		// leaves.
		waitFor(() -> !TagServer.taken[0]);
		waitFor(() -> Game.alert.teller.getText().equals("You've disconnected from the server."));
	}
}
