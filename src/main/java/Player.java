import java.awt.Color;
import java.awt.Graphics2D;

//a player: p1 at the screen centre, or one of the others at the world position the server sent
class Player
{
	// Set by Client's thread and read by CollisionChecker's and the game loop.
	volatile int x = 0, y = 0;
	volatile int skin = 0;
	volatile int anim = 0;//1 while a walking step lifts the box
	volatile int anim2 = 0;//emote: 1 ":)", 2 ":("
	volatile int it = 0;//1 for the tagger
	volatile int tiny = 0;//1 half size, 2 double size
	volatile boolean alive = false;
	volatile long last = 0;//when data last came
	
	void sendData(int num, int x, int y, int skin, int anim, int anim2, int it, int tiny)
	{
		this.x = x;
		this.y = y;
		this.skin = skin;
		this.anim = anim;
		this.anim2 = anim2;
		this.it = it;
		this.tiny = tiny;
		last = System.currentTimeMillis();
		alive = true;
	}
	
	// Draws the box at screen (x, y) in the HUD's style: a 4px outline, red for the tagger, around
	// the skin's colour.
	void draw(Graphics2D g2, int x, int y, int skin)
	{
		// s is 16 for tiny 1, 64 for tiny 2, else 32.
		int s = tiny == 1 ? Game.size/2 : tiny == 2 ? 2*Game.size : Game.size;
		// Keeps the box centred on the 32px spot: s 16 shifts by +8, s 64 by -16.
		x += (Game.size - s)/2;
		// anim 1 lifts the box 4px.
		y += (Game.size - s)/2 - 4*anim;
		g2.setColor(it == 1 ? Color.RED : Color.BLACK);
		g2.fillRect(x, y, s, s);
		// The modulo keeps any received skin number inside the six colours.
		g2.setColor(Game.skins[skin % Game.skins.length]);
		g2.fillRect(x + 4, y + 4, s - 8, s - 8);
		if(anim2 == 1 || anim2 == 2)
		{
			g2.setColor(Color.BLACK);
			g2.setFont(Game.font);
			g2.drawString(anim2 == 1 ? ":)" : ":(", x + s/2 - 6, y - 6);
		}
	}
}
