import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

//effect timer: the seconds left of the item in use, empty when none
class EffectTimer extends TagTeller implements ActionListener
{
	int time = 0;
	ItemButton button;
	Timer timer = new Timer(1000, this);
	
	EffectTimer(int x, int y)
	{
		super(x, y, 32, 32);
		setMessage("");
	}
	
	// Item types: 0 speed, 1 tiny, 2 big, 3 home.
	void start(ItemButton button)
	{
		this.button = button;
		time = button.effectTime;
		setMessage(time + "");
		if(button.type == 0)
		{
			Game.step = 8;
		}
		else if(button.type == 3)
		{
			Game.relx = 32000;
			Game.rely = 32000;
		}
		else
		{
			// Types 1 and 2 go straight into Player.tiny: 1 half size, 2 double size.
			Game.p1.tiny = button.type;
		}
		timer.restart();
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		time--;
		setMessage(time > 0 ? time + "" : "");
		// time back at 0 is also what ItemMouseListener takes as "no effect running".
		if(time == 0)
		{
			timer.stop();
			Game.step = 4;
			Game.p1.tiny = 0;
			button.activated = false;
			button.changer = Color.WHITE;
			button.repaint();
		}
	}
}
