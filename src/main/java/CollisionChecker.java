/**
 * Runs a thread that keeps testing the local player's square against every live slot of
 * Game.otherPlayers below Client.numSockets. The other player's screen position is l/2 - si/2 - x
 * + relx, and the same for y. Two squares overlap when either edge of the other square lies inside
 * the local square on both axes. On first contact, if the local player is the tagger and the round
 * timer is running, it posts a tag for that slot to Client under the Client class lock and drops
 * its own tagger flag.
 */
class CollisionChecker implements Runnable
{
	Thread thread;
	boolean alive = true;
	int numCollisions = 0;
	boolean collided = false;
	
	int si = Game.size;
	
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
			if(Game.otherPlayers[i] != null && Game.otherPlayers[i].alive)
			{
				if((((Game.l/2 - si/2 - Game.otherPlayers[i].x + Game.relx) <= Game.p1.x + si && (Game.l/2 - si/2 - Game.otherPlayers[i].x + Game.relx) >= Game.p1.x) || ((Game.l/2 - si/2 - Game.otherPlayers[i].x + Game.relx) + si <= Game.p1.x + si && (Game.l/2 - si/2 - Game.otherPlayers[i].x + Game.relx) + si >= Game.p1.x)) && (((Game.h/2 - si/2 - Game.otherPlayers[i].y + Game.rely) <= Game.p1.y + si && (Game.h/2 - si/2 - Game.otherPlayers[i].y + Game.rely) >= Game.p1.y) || ((Game.h/2 - si/2 - Game.otherPlayers[i].y + Game.rely) + si <= Game.p1.y + si && (Game.h/2 - si/2 - Game.otherPlayers[i].y + Game.rely) + si >= Game.p1.y)))
				{		
					if(!collided && Game.p1.it == 1 && HudPanel.gameTimer.active)
					{
						synchronized(Client.class)
						{
							Client.otherPlayerCommand = 1;
							Client.otherPlayerNumMessage = i;
						}
						Game.p1.it = 0;
						HudPanel.tagTeller.setMessage("Tagger: No");
					}
					numCollisions++;
				}
			}
		}
		// collided stays true while any overlap lasts, so a continued contact posts only one tag.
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
