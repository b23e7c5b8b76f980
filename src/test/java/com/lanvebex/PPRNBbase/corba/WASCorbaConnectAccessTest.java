/*
 * Checks that handlers kept through WASCorbaConnectAccess belong to the session current in the
 * thread. Put stores them in a table under the session property "PPR.UserHandlerConnection", and
 * get, remove and getHostList read that table. removeClientInSession disconnects a session's
 * handlers and drops them. Each test makes its own session current first, because the thread keeps
 * whatever session it last set.
 */
package com.lanvebex.PPRNBbase.corba;

import static org.junit.Assert.*;

import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catweb.base.util.CorbaConnectionHandler;
import com.lanvebex.catweb.base.util.CorbaConnectionHandlerAccess;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class WASCorbaConnectAccessTest
{
	private CorbaConnectionHandlerAccess access = new WASCorbaConnectAccess();

	/**
	 * Making the session current is what lets put and get, called later in the same thread, find
	 * its table.
	 */
	private static CATSession newCurrentSession()
	{
		CATSession session = new CATSession();
		CATSession.setCurrentSession(session);
		return session;
	}

	@Test
	public void putCreatesTheSessionTableAndSetsItsProperty()
	{
		CATSession session = newCurrentSession();
		CorbaConnectionHandler h = new CorbaConnectionHandler();
		access.put("hostA", h);
		assertNotNull(session.getProperty("PPR.UserHandlerConnection"));
		assertSame(h, access.get("hostA"));
	}

	@Test
	public void getGivesTheHandlerOfItsKey()
	{
		newCurrentSession();
		CorbaConnectionHandler a = new CorbaConnectionHandler();
		CorbaConnectionHandler b = new CorbaConnectionHandler();
		access.put("hostA", a);
		access.put("hostB", b);
		assertSame(a, access.get("hostA"));
		assertSame(b, access.get("hostB"));
	}

	@Test
	public void removeDropsOnlyThatKey()
	{
		newCurrentSession();
		CorbaConnectionHandler b = new CorbaConnectionHandler();
		access.put("hostA", new CorbaConnectionHandler());
		access.put("hostB", b);
		access.remove("hostA");
		assertNull(access.get("hostA"));
		assertSame(b, access.get("hostB"));
	}

	@Test
	public void getHostListGivesTheKeptHostsOrNullBeforeThePut()
	{
		newCurrentSession();
		// Before any put the host list is null, not an empty vector.
		assertNull(access.getHostList());
		access.put("hostA", new CorbaConnectionHandler());
		access.put("hostB", new CorbaConnectionHandler());
		// Compared as sets because these tests never fix the order of the hosts.
		assertEquals(new HashSet(Arrays.asList("hostA", "hostB")), new HashSet(access.getHostList()));
	}

	@Test
	public void removeClientInSessionDisconnectsEveryHandlerAndDropsThem()
	{
		CATSession session = newCurrentSession();
		CorbaConnectionHandler a = new CorbaConnectionHandler();
		CorbaConnectionHandler b = new CorbaConnectionHandler();
		// a gets two clients and b one, so a count of zero afterwards shows each handler was fully
		// disconnected, not just decremented.
		a.connectClient();
		a.connectClient();
		b.connectClient();
		access.put("hostA", a);
		access.put("hostB", b);
		WASCorbaConnectAccess.removeClientInSession(session);
		assertEquals(0, a.getConnectedClients());
		assertEquals(0, b.getConnectedClients());
		assertNull(access.get("hostA"));
	}

	@Test
	public void noCurrentSessionKeepsAndGivesNothing()
	{
		CATSession.setCurrentSession(null);
		access.put("hostA", new CorbaConnectionHandler());
		assertNull(access.get("hostA"));
		assertNull(access.getHostList());
		WASCorbaConnectAccess.removeClientInSession(null);
		newCurrentSession();
		assertNull(access.get("hostA"));
	}

	@Test
	public void keyNeverPutGivesNull()
	{
		newCurrentSession();
		access.put("hostA", new CorbaConnectionHandler());
		assertNull(access.get("hostZ"));
		// Removing a key that was never put leaves the one kept host in place.
		access.remove("hostZ");
		assertEquals(1, access.getHostList().size());
	}

	@Test
	public void twoSessionsWithEqualHashCodesDoNotSeeEachOthersHandlers()
	{
		CATSession first = new CATSession() { public int hashCode() { return 1; } };
		CATSession.setCurrentSession(first);
		CorbaConnectionHandler a = new CorbaConnectionHandler();
		a.connectClient();
		access.put("hostA", a);
		CATSession second = new CATSession() { public int hashCode() { return 1; } };
		CATSession.setCurrentSession(second);
		assertNull(access.get("hostA"));
		access.put("hostB", new CorbaConnectionHandler());
		assertEquals(Arrays.asList("hostB"), access.getHostList());
		WASCorbaConnectAccess.removeClientInSession(second);
		assertEquals(1, a.getConnectedClients());
		CATSession.setCurrentSession(first);
		assertSame(a, access.get("hostA"));
	}
}
