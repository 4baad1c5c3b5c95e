/*
 * Builds the in-game overlay at the full window size: a controls strip across the bottom tenth, a
 * coordinate box at the top left, four item buttons on the right, an effect timer, a tag indicator
 * and a round timer. The static buttons, co, effectTimer, gameTimer and tagTeller are read by
 * Client's thread and CollisionChecker, so a HudPanel has to be constructed before those use them.
 * paintComponent only fills the black border and white inner rectangles; the labels and child
 * components paint themselves.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JLabel;

//panel to go at bottom that shows user controls
class HudPanel extends JComponent
{
	Rectangle2D.Float controlsBkgdo = new Rectangle2D.Float();
	Rectangle2D.Float controlsBkgd = new Rectangle2D.Float();
	JLabel controls = new JLabel("Controls: " + "           W,A,S,D = Move Character " + "           1 or 2 = Emote " + "           Left and Right Arrow Keys = Change Character Skin " + "           SHIFT = Disconnect");
	
	static ItemButton[] buttons = new ItemButton[4];//all four possible items
	
	Rectangle2D.Float coBkgdo = new Rectangle2D.Float();
	Rectangle2D.Float coBkgd = new Rectangle2D.Float();
	static JLabel co = new JLabel("x: " + "| y: ");
	
	static EffectTimer effectTimer;
	static GameTimer gameTimer;
	
	static TagTeller tagTeller;
	
	HudPanel()
	{
		setBounds(0, 0, Game.l, Game.h);
		
		controlsBkgdo.setFrame(0, 9*Game.h/10, Game.l, Game.h/10);
		// Inset 4 pixels on the left and top, so the black outer rectangle shows as a border.
		controlsBkgd.setFrame(4, 9*Game.h/10 + 4, Game.l - 24, Game.h/10 - 48);
	
		controls.setBounds(0, 9*Game.h/10 - 20, Game.l, Game.h/10);
		controls.setFont(Game.font);
		controls.setHorizontalAlignment(JLabel.CENTER);
		controls.setVerticalAlignment(JLabel.CENTER);
		controls.setForeground(Color.BLACK);
		add(controls);
		
		coBkgdo.setFrame(16, 16, 160, 40);
		coBkgd.setFrame(20, 20, 152, 32);
		
		co.setBounds(16, 16, 160, 40);
		co.setHorizontalAlignment(JLabel.CENTER);
		co.setVerticalAlignment(JLabel.CENTER);
		co.setForeground(Color.BLACK);
		co.setFont(Game.font);
		add(co);
		
		for(int i = 0; i < 4; i++)
		{
			// Buttons stack upward from Game.h-160, 72px apart: a 64px box plus an 8px gap. For i=3
			// the top is at Game.h-376.
			buttons[i] = new ItemButton(Game.l - 100, Game.h - (160 + 72*i), i);
			add(buttons[i]);
		}
		
		// Placed above the highest item button, whose top is at Game.h-376.
		effectTimer = new EffectTimer(Game.l - 84, Game.h - 416);
		add(effectTimer);
		
		tagTeller = new TagTeller(16, 64);
		add(tagTeller);
		
		gameTimer = new GameTimer(16, 104);
		add(gameTimer);
	}
	
	public void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		
		g2.setColor(Color.BLACK);
		g2.fill(controlsBkgdo);
		g2.fill(coBkgdo);
		g2.setColor(Color.WHITE);
		g2.fill(controlsBkgd);
		g2.fill(coBkgd);
	}
}
