import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

//round timer: counts the round's seconds down while active, which Client sets on command 1 or 2
class GameTimer extends TagTeller implements ActionListener
{
	int time = 120;
	
	GameTimer(int x, int y)
	{
		super(x, y);
		setMessage("Time: " + time);
		new Timer(1000, this).start();
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		if(active)
		{
			time--;
			// At 0 the round ends; the count resets to 120 and waits until active is set again.
			if(time == 0)
			{
				active = false;
				time = 120;
				Game.alert.setMessage("Time's up!");
				Game.alert.activate();
			}
			setMessage("Time: " + time);
		}
	}
}
