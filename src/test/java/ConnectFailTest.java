/*
 * Enters a host name that cannot be resolved and checks that the alert reports the failed
 * connection.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConnectFailTest
{
	@Test
	public void anAddressThatCantBeResolvedFails() throws Exception
	{
		GameTest.enter("no.such.host.invalid");
		assertEquals("Could not connect to server.", Game.alert.teller.getText());
	}
}
