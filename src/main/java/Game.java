import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

//the program's start and its game screen: draws the world and moves the player by the keys held
class Game extends JComponent implements ActionListener
{
	static int l = 1280, h = 720;//window size
	static int size = 32;//side of a player's box
	static Font font = new Font("SansSerif", Font.BOLD, 12);
	static BufferedImage items, logo;
	static JFrame frame = new JFrame("Tag");
	
	static String ip = "";
	static Client client;
	static Alert alert;
	
	// Own world position, read by Client and CollisionChecker from their threads. The wire carries
	// 0..65535, so the start is near the middle.
	static volatile int relx = 32000, rely = 32000;
	static int step = 4;//movement a tick, doubled by the speed item
	static int skin = 0;
	static Color[] skins = {Color.BLUE, Color.GREEN, Color.ORANGE, Color.MAGENTA, Color.CYAN, Color.PINK};
	static Player p1;
	static Player[] otherPlayers = new Player[Client.numSockets];
	static int[] scenery = new int[400];//world x, y pairs of 200 squares, laid out from the server's seed
	
	HashSet<Integer> held = new HashSet<Integer>();//keys held down
	int walked = 0;//ticks moving, for the walk animation
	int emote = 0;//ticks left of the emote
	
	static
	{
		try
		{
			// If a read throws, that image and any after it stay null, and the program still
			// starts.
			items = ImageIO.read(Game.class.getResource("/items.png"));
			logo = ImageIO.read(Game.class.getResource("/logo.png"));
		}
		catch(Exception e)
		{
			System.out.println("Error loading images: " + e);
		}
	}
	
	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(() -> {
			frame.getContentPane().setPreferredSize(new Dimension(l, h));
			frame.add(new IpPanel());
			frame.pack();
			frame.setResizable(false);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setVisible(true);
		});
	}
	
	// Swaps the IP screen for the game screen and connects to Game.ip. The alert, the HUD and the
	// players exist before Client is built, since its constructor and thread use them.
	static void setup()
	{
		Game game = new Game();
		alert = new Alert();
		game.add(alert);
		game.add(new HudPanel());
		
		p1 = new Player();
		p1.x = l/2 - size/2;
		p1.y = h/2 - size/2;
		for(int i = 0; i < Client.numSockets; i++)
		{
			otherPlayers[i] = new Player();
		}
		
		frame.getContentPane().removeAll();
		frame.add(game);
		frame.validate();
		
		client = new Client(ip);
		// Client must exist first, as its seed fixes the scenery; the same seed always gives the
		// same squares.
		Random random = new Random(client.seed);
		for(int i = 0; i < scenery.length; i++)
		{
			// Each coordinate is 30500 to 33499, a square around the start at 32000.
			scenery[i] = 30500 + random.nextInt(3000);
		}
		
		new CollisionChecker();
		new Timer(20, game).start();
		game.requestFocusInWindow();
	}
	
	Game()
	{
		setFocusable(true);
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent ke)
			{
				int key = ke.getKeyCode();
				held.add(key);
				if(key == KeyEvent.VK_1 || key == KeyEvent.VK_2)
				{
					// VK_1 gives 1 and VK_2 gives 2, the emote numbers Player draws.
					p1.anim2 = key - KeyEvent.VK_0;
					// 100 ticks of 20ms show the emote for two seconds.
					emote = 100;
				}
				else if(key == KeyEvent.VK_LEFT)
				{
					// Adding length - 1 instead of subtracting 1 keeps the index non-negative: 0
					// goes to 5.
					skin = (skin + skins.length - 1) % skins.length;
				}
				else if(key == KeyEvent.VK_RIGHT)
				{
					skin = (skin + 1) % skins.length;
				}
				else if(key == KeyEvent.VK_SHIFT)
				{
					// Client's loop ends and its clean() sends the leave message.
					client.alive = false;
				}
			}
			
			public void keyReleased(KeyEvent ke)
			{
				held.remove(ke.getKeyCode());
			}
		});
	}
	
	// One tick of the game loop, every 20ms.
	public void actionPerformed(ActionEvent ae)
	{
		// A raises relx and D lowers it; the world is drawn at +relx, so A moves it right and p1
		// seems to walk left.
		int dx = (held.contains(KeyEvent.VK_A) ? step : 0) - (held.contains(KeyEvent.VK_D) ? step : 0);
		int dy = (held.contains(KeyEvent.VK_W) ? step : 0) - (held.contains(KeyEvent.VK_S) ? step : 0);
		relx += dx;
		rely += dy;
		walked = (dx != 0 || dy != 0) ? walked + 1 : 0;
		// The lift flips every 8 ticks: 0 for ticks 0 to 7, 1 for 8 to 15.
		p1.anim = walked/8 % 2;
		
		if(emote > 0 && --emote == 0)
		{
			p1.anim2 = 0;
		}
		
		// A player who left is no longer sent by the server.
		for(Player other : otherPlayers)
		{
			// Slots never sent keep last at 0, so they stay dead.
			if(System.currentTimeMillis() - other.last > 1000)
			{
				other.alive = false;
			}
		}
		
		HudPanel.co.setText("x: " + relx + "| y: " + rely);
		repaint();
	}
	
	public void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		g2.setColor(new Color(120, 180, 100));
		g2.fillRect(0, 0, l, h);
		
		// A thing at world (wx, wy) is drawn at (l/2 - size/2 - wx + relx, h/2 - size/2 - wy + rely).
		g2.setColor(Color.DARK_GRAY);
		for(int i = 0; i < scenery.length; i += 2)
		{
			g2.fillRect(l/2 - size/2 - scenery[i] + relx, h/2 - size/2 - scenery[i + 1] + rely, 8, 8);
		}
		for(Player other : otherPlayers)
		{
			if(other.alive)
			{
				other.draw(g2, l/2 - size/2 - other.x + relx, h/2 - size/2 - other.y + rely, other.skin);
			}
		}
		p1.draw(g2, p1.x, p1.y, skin);
	}
}
