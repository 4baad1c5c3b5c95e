import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//mouse listener of an item button: a press uses the item while any are left and no effect runs
class ItemMouseListener extends MouseAdapter
{
	int type = 0;
	
	ItemMouseListener(int type)
	{
		this.type = type;
	}
	
	public void mousePressed(MouseEvent me)
	{
		ItemButton button = HudPanel.buttons[type];
		// time is 0 only while no effect runs, so a press during an effect uses nothing.
		if(button.amount > 0 && HudPanel.effectTimer.time == 0)
		{
			button.updateAmount();
			button.activated = true;
			button.changer = Color.YELLOW;
			button.repaint();
			HudPanel.effectTimer.start(button);
		}
	}
}
