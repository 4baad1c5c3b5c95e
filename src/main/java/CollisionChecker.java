class CollisionChecker implements Runnable
{
	Thread thread;
	boolean alive = true;
	int numCollisions = 0;
	boolean collided = false;
	
	int si = f.size;
	
	CollisionChecker()
	{
		start();
	}
	
	void start()
	{
		if(thread == null)
		{
			thread = new Thread(this);
			thread.start();
		}
	}
	
	public void run()
	{
		while(alive)
		{
			checkForCollision();
		}
	}
	
	void checkForCollision()
	{
		numCollisions = 0;
		for(int i = 0; i < Client.numSockets; i++)
		{
			if(f.otherPlayers[i] != null && f.otherPlayers[i].alive)
			{
				// Works out the other player's screen box from the screen centre, their position
				// and our relx/rely. It counts a hit when either edge of that box lies within p1's
				// box on both axes.
				if((((f.l/2 - si/2 - f.otherPlayers[i].x + f.relx) <= f.p1.x + si && (f.l/2 - si/2 - f.otherPlayers[i].x + f.relx) >= f.p1.x) || ((f.l/2 - si/2 - f.otherPlayers[i].x + f.relx) + si <= f.p1.x + si && (f.l/2 - si/2 - f.otherPlayers[i].x + f.relx) + si >= f.p1.x)) && (((f.h/2 - si/2 - f.otherPlayers[i].y + f.rely) <= f.p1.y + si && (f.h/2 - si/2 - f.otherPlayers[i].y + f.rely) >= f.p1.y) || ((f.h/2 - si/2 - f.otherPlayers[i].y + f.rely) + si <= f.p1.y + si && (f.h/2 - si/2 - f.otherPlayers[i].y + f.rely) + si >= f.p1.y)))
				{		
					// collided stays true while any contact lasts, so a tag is sent only on the
					// first check of a new contact. It also needs us to be the tagger and the game
					// timer to be running.
					if(!collided && f.p1.it == 1 && HudPanel.gameTimer.active)
					{
						synchronized(Client.class)
						{
							Client.otherPlayerCommand = 1;
							Client.otherPlayerNumMessage = i;
						}
						f.p1.it = 0;
						HudPanel.tagTeller.setMessage("Tagger: No");
					}
					numCollisions++;
				}
			}
		}
		// This result is read by the next pass, so the value from the previous scan gates tagging.
		if(numCollisions > 0)
		{
			collided = true;
		}
		else
		{
			collided = false;
		}
	}
}
