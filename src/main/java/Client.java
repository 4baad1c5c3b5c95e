/*
 * Connects to a game server on port 44440, then runs a background thread that on each pass sends
 * the local player's state and reads back every other player's state plus one tag command byte.
 * The constructor reads a single seed byte before it starts the thread. The static
 * otherPlayerCommand and otherPlayerNumMessage fields act as a mailbox: CollisionChecker fills
 * them when a tag happens, and sendClientData sends and clears them under the Client class lock.
 * When the loop ends, clean sends a final record and closes the socket and streams.
 */
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

//thread that exchanges the client's data with the server's other player data
class Client implements Runnable
{
	Thread t;
	boolean alive = true;
	Socket socket;
	
	/**
	 * Upper bound on the Game.otherPlayers slots that CollisionChecker scans.
	 */
	static int numSockets = 8;
	
	/**
	 * Tag command waiting to be sent: 1 after a tag and 0 otherwise. It is reset to 0 once it has
	 * been written.
	 */
	static int otherPlayerCommand = 0;
	static int otherPlayerNumMessage = 0;
	
	String ip = "";
	int port = 44440;
	boolean active = false;
	
	InputStream is;
	OutputStream os;
	
	int otherPlayerNum = 0;
	int otherPlayerx = 0;
	int otherPlayery = 0;
	int otherPlayerSkin = 0;
	int otherPlayerAnim = 0;
	int otherPlayerAnim2 = 0;
	int otherPlayerItValue = 0;
	int otherPlayerTinyValue = 0;
	
	/**
	 * High and low bytes of a coordinate while it is being decoded.
	 */
	int dataMult = 0;
	int dataLeft = 0;
	
	int seed = 0;
	
	Client(String ip)
	{
		this.ip = ip;
		
		System.out.println("Attempting to connect to " + this.ip + " on port " + port + "...");
		try
		{
			socket = new Socket(this.ip, port);
			System.out.println("Connection successful.\n");
			
			is = socket.getInputStream();
			// The first byte from the server is the seed. It is read before the thread starts, so
			// it is set when the constructor returns; a closed stream gives -1.
			seed = is.read();
			
			// Runs only after a successful connect. On failure socket stays null and no thread is
			// started.
			start();
			
			Game.alert.setMessage("Connection Successful.");
			Game.alert.activate();
		}
		catch(Exception e)
		{
			System.out.println("Error connecting to server: " + e);
			Game.alert.setMessage("Could not connect to server.");
			Game.alert.activate();
		}
	}
	
	/**
	 * The null check makes repeated calls start only one thread.
	 */
	void start()
	{
		if(t == null)
		{
			t = new Thread(this);
			t.start();
		}
	}
	
	public void run()
	{
		try
		{
			os = socket.getOutputStream();
			is = socket.getInputStream();
		}
		catch(Exception e)
		{
			System.out.println("Error setting up streams: " + e);
			alive = false;
		}
		
		try
		{
			// One send followed by one read on each pass keeps client and server in lockstep. Any
			// exception that escapes ends the loop and falls through to clean.
			while(alive)
			{
				sendClientData();
				readInOtherPlayerData();
			}
		}
		catch(Exception e)
		{
		
		}
		
		clean();
	}
	
	/**
	 * Sends 11 bytes: relx high, relx low, rely high, rely low, skin, anim, anim2, it, tiny,
	 * target slot, command. Coordinates are split into base-256 bytes, so relx 700 goes out as 2
	 * and 188. OutputStream.write keeps only the low 8 bits, so only values from 0 to 65535 come
	 * back intact.
	 */
	void sendClientData()
	{
		try
		{
			os.write(Game.relx/256);
			os.write(Game.relx%256);
			os.write(Game.rely/256);
			os.write(Game.rely%256);
			os.write(Game.skin);
			os.write(Game.p1.anim);
			os.write(Game.p1.anim2);
			os.write(Game.p1.it);
			os.write(Game.p1.tiny);
			// CollisionChecker sets the tag from its thread, so both hold the Client class lock.
			synchronized(Client.class)
			{
				// Reading and clearing happen in one locked block, so a tag posted by
				// CollisionChecker in between is neither dropped nor sent twice.
				os.write(otherPlayerNumMessage);
				os.write(otherPlayerCommand);
				
				if(otherPlayerCommand != 0 || otherPlayerNumMessage != 0)
				{
					otherPlayerCommand = 0;
					otherPlayerNumMessage = 0;
				}
			}
		}
		catch(Exception e)
		{
			alive = false;
		}
	}
	
	void readInOtherPlayerData()
	{
		int numPlayers = 0;
		
		try
		{
			// read returns -1 at end of stream, once the server has closed the connection.
			numPlayers = is.read();
		}
		catch(Exception e)
		{
			alive = false;
		}
		
		// A negative count, or a socket that is closed or not connected, stops the loop.
		if(numPlayers < 0 || !socket.isConnected() || socket.isClosed())
		{
			System.out.println("No longer can read in other player data, socket is closed.");
			alive = false;
		}
		else
		{
			// otherPlayerNum indexes Game.otherPlayers directly. A failed read in one record is
			// logged and the loop moves on to the next player.
			for(int p = 0; p < numPlayers; p++)
			{
				try
				{
					// Each record is 10 bytes: slot, x high, x low, y high, y low, skin, anim,
					// anim2, it, tiny. For example, bytes 2 and 188 rebuild x as 2*256+188 = 700.
					otherPlayerNum = is.read();
					dataMult = is.read();
					dataLeft = is.read();
					otherPlayerx = dataMult*256 + dataLeft;
					dataMult = is.read();
					dataLeft = is.read();
					otherPlayery = dataMult*256 + dataLeft;
					otherPlayerSkin = is.read();
					otherPlayerAnim = is.read();
					otherPlayerAnim2 = is.read();
					otherPlayerItValue = is.read();
					otherPlayerTinyValue = is.read();
					
					// The farewell record from clean decodes to x=1 and y=1. A record is passed on
					// only when neither coordinate is 1.
					if(otherPlayerx != 1 && otherPlayery != 1)
					{
						Game.otherPlayers[otherPlayerNum].sendData(otherPlayerNum, otherPlayerx, otherPlayery, otherPlayerSkin, otherPlayerAnim, otherPlayerAnim2, otherPlayerItValue, otherPlayerTinyValue);
					}
				}
				catch(Exception e)
				{
					System.out.println("Error reading in other player data: " + e);
				}
			}
			
			// After the player records comes one command byte. 1 makes this player the tagger and
			// 2 makes them not the tagger. Any other value, including 0 left by a failed read or
			// -1 at end of stream, changes nothing.
			int command = 0;
			
			try
			{
				command = is.read();
			}
			catch(Exception e)
			{
			
			}
			
			if(command == 1)
			{
				Game.alert.setMessage("You're it, go get them!");
				Game.alert.activate();
				Game.p1.it = 1;
				// Both commands start the round timer if it is not already running and reset all
				// four item counts to 2.
				if(!HudPanel.gameTimer.active)
				{
					HudPanel.gameTimer.active = true;
				}
				for(int i = 0; i < 4; i++)
				{
					HudPanel.buttons[i].resetAmount();
				}
				HudPanel.tagTeller.setMessage("Tagger: Yes");
			}
			else if(command == 2)
			{
				Game.alert.setMessage("You're not it, run for it!");
				Game.alert.activate();
				Game.p1.it = 0;
				if(!HudPanel.gameTimer.active)
				{
					HudPanel.gameTimer.active = true;
				}
				for(int i = 0; i < 4; i++)
				{
					HudPanel.buttons[i].resetAmount();
				}
				HudPanel.tagTeller.setMessage("Tagger: No");
			}
		}
	}
	
	/**
	 * Writes 10 bytes whose coordinates decode to 1,1 followed by zeros, waits for one byte in
	 * reply, and then closes the socket. Each stream is closed in its own try block, so one
	 * failure does not skip the later closes.
	 */
	void clean()
	{
		alive = false;
		
		try
		{
			os.write(0);
			os.write(1);
			os.write(0);
			os.write(1);
			os.write(0);
			os.write(0);
			os.write(0);
			os.write(0);
			os.write(0);
			os.write(0);
			is.read();
			socket.close();
			System.out.println("Socket closed.");
		}
		catch(Exception e)
		{
			System.out.println("Error closing socket: " + e);
		}
		
		try
		{
			is.close();
			System.out.println("input stream closed.");
		}
		catch(Exception e)
		{
			System.out.println("Error closing input stream: " + e);
		}
		
		try
		{
			os.close();
			System.out.println("output stream closed.");
		}
		catch(Exception e)
		{
			System.out.println("Error closing output stream: " + e);
		}
		
		System.out.println("Cleaned.");
		Game.alert.setMessage("You've disconnected from the server.");
		Game.alert.activate();
	}
}
