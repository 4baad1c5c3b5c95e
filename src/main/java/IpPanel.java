/*
 * Shows the start screen: a prompt, a text field and the logo. Pressing Enter in the field
 * triggers actionPerformed, which stores the typed text as Game.ip and calls Game.setup. The text
 * is not checked here. The drawn rectangles match the prompt's bounds, so the prompt sits on a
 * white strip with a 4-pixel black border.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

//panel to allow user to enter a server ip
class IpPanel extends JComponent implements ActionListener
{
	JTextField jtf = new JTextField(15);
	JLabel info = new JLabel("Please input the IP of the server you wish to connect to, and then hit ENTER.");
	
	Rectangle2D.Float bkgdo = new Rectangle2D.Float();
	Rectangle2D.Float bkgd = new Rectangle2D.Float();
	BufferedImage im = Game.logo;
	
	IpPanel()
	{
		setBounds(0, 0, Game.l, Game.h);
		
		info.setFont(Game.font);
		jtf.setFont(Game.font);
		
		info.setBounds(Game.l/4, Game.h/2, Game.l/2, 32);
		jtf.setBounds(Game.l/2 - 64, Game.h/2 + 40, 128, 32);
		
		bkgdo.setFrame(Game.l/4, Game.h/2, Game.l/2, 32);
		bkgd.setFrame(Game.l/4 + 4, Game.h/2 + 4, Game.l/2 - 8, 24);
		
		info.setHorizontalAlignment(JLabel.CENTER);
		jtf.setHorizontalAlignment(JLabel.CENTER);
		
		jtf.addActionListener(this);
		
		add(info);
		add(jtf);
	}
	
	public void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		g2.setColor(Color.BLACK);
		g2.fill(bkgdo);
		g2.setColor(Color.WHITE);
		g2.fill(bkgd);
		// Copies the 640x320 top-left region of the logo into a box of the same size, centred
		// horizontally and spanning y 64 to 384.
		g2.drawImage(im, Game.l/2 - 320, 64, Game.l/2 + 320, 384, 0, 0, 640, 320, null);
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		Game.ip = jtf.getText();
		Game.setup();
	}
}
