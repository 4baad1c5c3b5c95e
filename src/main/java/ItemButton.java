/*
 * Draws a 64-pixel square button showing one item picture and a remaining count that starts at 2.
 * The type chooses the picture and is also handed to the ItemMouseListener that receives clicks.
 * resetAmount sets the count back to 2, and updateAmount lowers it by one with no lower bound.
 * Each change updates the label text.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JLabel;

//1 of 4 item buttons on bottom right of hud
class ItemButton extends JComponent
{
	Thread t;
	int effectTime = 10;
	boolean alive = true;//thread alive?
	int size = 64;//64 x 64 box to show item on, etc
	int x = 0, y = 0;//put in place
	int type = 0;//which item this button shows
	BufferedImage im = Game.items;
	int imageSize = size/2;
	
	Rectangle2D.Float bkgdo = new Rectangle2D.Float();
	Rectangle2D.Float bkgd = new Rectangle2D.Float();
	
	boolean activated = false;
	/**
	 * Colour of the inner fill, which is drawn inside the black border.
	 */
	Color changer = Color.WHITE;
	
	boolean pressed = false;
	ItemMouseListener mouse;
	
	int amount = 2;
	JLabel howMany = new JLabel(amount+"");
	
	ItemButton(int x, int y, int type)
	{
		this.x = x;
		this.y = y;
		this.type = type;
		
		setBounds(this.x, this.y, size, size);
		
		bkgdo.setFrame(0, 0, size, size);
		bkgd.setFrame(4, 4, size-8, size-8);
		
		mouse = new ItemMouseListener(this.type);
		addMouseListener(mouse);
		
		howMany.setBounds(4, 4, size/4, size/4);
		howMany.setFont(Game.font);
		howMany.setVerticalAlignment(JLabel.CENTER);
		howMany.setHorizontalAlignment(JLabel.CENTER);
		add(howMany);
	}
	
	public void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		g2.setColor(Color.BLACK);
		g2.fill(bkgdo);
		g2.setColor(changer);
		g2.fill(bkgd);
		// Copies the 8x8 cell starting at x = 8*type of Game.items, scaled into the area from 8 to
		// 56. For type 2 the source cell spans x 16 to 24.
		g2.drawImage(im, size/8, size/8, 7*size/8, 7*size/8, 0 + (8*type), 0, 8 + (8*type), 8, null);
	}
	
	void resetAmount()
	{
		amount = 2;
		howMany.setText(amount + "");
	}
	
	void updateAmount()
	{
		amount--;
		howMany.setText(amount + "");
	}
}
