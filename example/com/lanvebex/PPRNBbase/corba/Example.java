package com.lanvebex.PPRNBbase.corba;

import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catweb.base.util.CorbaConnectionHandler;
import com.lanvebex.catweb.base.util.CorbaConnectionHandlerAccess;

/**
 * Does the framework's part: keeps a handler with one client for each host named on the
 * command line, removes the first host, then ends the session, which disconnects its clients.
 */
public class Example
{
	public static void main(String[] args)
	{
		CATSession session = new CATSession();
		// The access works on the current session, so it is set before any put; without one, put
		// keeps nothing.
		CATSession.setCurrentSession(session);
		CorbaConnectionHandlerAccess access = new WASCorbaConnectAccess();
		CorbaConnectionHandler[] handlers = new CorbaConnectionHandler[args.length];
		for (int i = 0; i < args.length; i++) {
			handlers[i] = new CorbaConnectionHandler();
			handlers[i].connectClient();
			access.put(args[i], handlers[i]);
		}
		System.out.println("hosts: " + access.getHostList());
		// Without hosts, args[0] would throw, and the host list prints null.
		if (args.length > 0) {
			access.remove(args[0]);
		}
		System.out.println("hosts: " + access.getHostList());
		WASCorbaConnectAccess.removeClientInSession(session);
		for (int i = 0; i < args.length; i++) {
			// Each count drops from 1 to 0.
			System.out.println(args[i] + ": " + handlers[i].getConnectedClients() + " connected client(s)");
		}
		System.out.println("hosts after the session ended: " + access.getHostList());
	}
}
