import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.SwingUtilities;

import org.junit.Test;

// A server of the test's own on the game's port: Client's thread must end, and clean up, when the
// server goes away.
public class ServerCloseTest
{
	@Test
	public void theClientEndsWhenTheServerClosesOrDrops() throws Exception
	{
		ServerSocket server = new ServerSocket(44440);
		
		// Closed for writing only: the frames still go through, and the reads find the end of stream.
		new Thread(() -> {
			try(Socket socket = server.accept())
			{
				// One byte, the seed the client reads first.
				socket.getOutputStream().write(7);
				socket.shutdownOutput();
				socket.getInputStream().transferTo(OutputStream.nullOutputStream());
			}
			catch(Exception e)
			{
			}
		}).start();
		GameTest.enter("localhost");
		GameTest.waitFor(() -> !Game.client.t.isAlive());
		
		// Dropped after one frame, with a reset: reads and writes fail.
		new Thread(() -> {
			try(Socket socket = server.accept())
			{
				socket.getOutputStream().write(7);
				// One client frame is 11 bytes.
				socket.getInputStream().readNBytes(11);
				socket.setSoLinger(true, 0);
			}
			catch(Exception e)
			{
			}
		}).start();
		// setup reuses Game.ip, still localhost, and runs on the event thread as after ENTER.
		SwingUtilities.invokeAndWait(Game::setup);
		GameTest.waitFor(() -> !Game.client.t.isAlive());
	}
}
