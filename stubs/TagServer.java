// Stand-in for the game's server, which can't be had: a plain server that speaks the server's side of
// the client's protocol on port 44440, so that the client can be run and tested.
// Start it with: java stubs/TagServer.java
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;

class TagServer
{
	static int slots = 8;//Client.numSockets
	static boolean[] taken = new boolean[slots];
	static int[][] players = new int[slots][];//x, y, skin, anim, anim2, it, tiny from a player's last frame
	static int[] commands = new int[slots];//pending command: 1 you are it, 2 you are not it
	static boolean[] tagged = new boolean[slots];//tagged since the last reply: 1 goes with the one after
	static int seed = new Random().nextInt(256);//the same for every client
	
	public static void main(String[] args) throws Exception
	{
		ServerSocket server = new ServerSocket(44440);
		System.out.println("Tag server stand-in listening on port 44440");
		while(true)
		{
			Socket socket = server.accept();
			new Thread(() -> serve(socket)).start();
		}
	}
	
	static void serve(Socket socket)
	{
		int me = join();
		try(socket)
		{
			if(me < 0)
			{
				return;
			}
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			out.write(seed);
			byte[] frame = new byte[11];
			while(true)
			{
				in.readFully(frame, 0, 4);
				int x = (frame[0] & 255)*256 + (frame[1] & 255);
				int y = (frame[2] & 255)*256 + (frame[3] & 255);
				if(x == 1 && y == 1)
				{
					// The 10-byte leave message.
					in.readFully(frame, 4, 6);
					out.write(0);
					break;
				}
				in.readFully(frame, 4, 7);
				out.write(reply(me, x, y, frame));
				Thread.sleep(20);
			}
		}
		catch(Exception e)
		{
			System.out.println("Player " + me + ": " + e);
		}
		leave(me);
	}
	
	static synchronized int join()
	{
		for(int i = 0; i < slots; i++)
		{
			if(!taken[i])
			{
				taken[i] = true;
				commands[i] = someoneIt() ? 2 : 0;
				return i;
			}
		}
		return -1;
	}
	
	static synchronized void leave(int me)
	{
		if(me >= 0)
		{
			taken[me] = false;
			players[me] = null;
			commands[me] = 0;
			tagged[me] = false;
		}
	}
	
	static boolean someoneIt()
	{
		for(int i = 0; i < slots; i++)
		{
			if(commands[i] == 1 || tagged[i] || players[i] != null && players[i][5] == 1)
			{
				return true;
			}
		}
		return false;
	}
	
	// Stores a player's frame and answers with the others' records and this player's command.
	static synchronized byte[] reply(int me, int x, int y, byte[] frame)
	{
		players[me] = new int[] {x, y, frame[4] & 255, frame[5] & 255, frame[6] & 255, frame[7] & 255, frame[8] & 255};
		int target = frame[9] & 255;
		if(frame[10] == 1 && target < slots && players[target] != null)
		{
			tagged[target] = true;
		}
		
		int count = 0;
		for(int i = 0; i < slots; i++)
		{
			count += players[i] != null ? 1 : 0;
		}
		if(count >= 2 && !someoneIt())
		{
			for(int i = 0; i < slots; i++)
			{
				if(taken[i])
				{
					commands[i] = i == me ? 1 : 2;
				}
			}
		}
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(count - 1);
		for(int i = 0; i < slots; i++)
		{
			if(players[i] != null && i != me)
			{
				out.write(i);
				out.write(players[i][0]/256);
				out.write(players[i][0]%256);
				out.write(players[i][1]/256);
				out.write(players[i][1]%256);
				for(int v = 2; v < 7; v++)
				{
					out.write(players[i][v]);
				}
			}
		}
		out.write(commands[me]);
		// Until the next frame, this player counts as what it was told.
		if(commands[me] != 0)
		{
			players[me][5] = commands[me] == 1 ? 1 : 0;
		}
		commands[me] = 0;
		// A tagged player gets the tagger's position, in contact, one frame before command 1, so
		// that its CollisionChecker counts that contact as already there and does not tag back.
		if(tagged[me])
		{
			tagged[me] = false;
			commands[me] = 1;
		}
		return out.toByteArray();
	}
}
