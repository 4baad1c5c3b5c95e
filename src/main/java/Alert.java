import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

//bordered message box near the top centre, shown for about three seconds
class Alert extends TagTeller implements ActionListener
{
	Timer timer = new Timer(3000, this);
	
	Alert()
	{
		// 480 = 1280/2 - 160, which centres the 320-wide box on the window.
		super(Game.l/2 - 160, 16, 320, 32);
		timer.setRepeats(false);
		setVisible(false);
	}
	
	void activate()
	{
		setVisible(true);
		// restart rather than start, so a second alert within three seconds still gets its full
		// three seconds.
		timer.restart();
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		setVisible(false);
	}
}
