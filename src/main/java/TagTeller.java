import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Draws a white box with a 4-pixel black border and a centred label. Its size is l by h at x,y,
 * and it defaults to 128 by 32. setMessage replaces the label text.
 */
class TagTeller extends JComponent
{
	boolean active = false;
	int x = 0;
	int y = 0;
	int l = 128;
	int h = 32;
	
	Rectangle2D.Float bkgdo = new Rectangle2D.Float();
	Rectangle2D.Float bkgd = new Rectangle2D.Float();
	
	JLabel teller = new JLabel("Tagger: No");
	int tagger = 0;
	
	TagTeller(int x, int y)
	{
		this(x, y, 128, 32);
	}
	
	/**
	 * A box of another size in the same style: the alert, the round timer and the effect timer.
	 */
	TagTeller(int x, int y, int l, int h)
	{
		this.x = x;
		this.y = y;
		this.l = l;
		this.h = h;
		
		// The label covers the whole box, and the centre alignment keeps the text in the middle
		// for any size.
		setBounds(this.x, this.y, l, h);
		
		bkgdo.setFrame(0, 0, l, h);
		bkgd.setFrame(4, 4, l - 8, h - 8);
		
		teller.setBounds(0, 0, l, h);
		teller.setFont(Game.font);
		teller.setVerticalAlignment(JLabel.CENTER);
		teller.setHorizontalAlignment(JLabel.CENTER);
		add(teller);
	}
	
	public void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		g2.setColor(Color.BLACK);
		g2.fill(bkgdo);
		g2.setColor(Color.WHITE);
		g2.fill(bkgd);
	}
	
	void setMessage(String message)
	{
		teller.setText(message);
	}
}
