package com.lanvebex.PPRNBbase.corba;

import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catweb.base.util.CorbaConnectionHandler;
import com.lanvebex.catweb.base.util.CorbaConnectionHandlerAccess;

/**
 * Does the framework's part: keeps a handler with one client for each host named on the
 * command line, then disconnects the session's clients and removes the first host.
 */
public class Example
{
	public static void main(String[] args)
	{
		CATSession session = new CATSession();
		CATSession.setCurrentSession(session);
		CorbaConnectionHandlerAccess access = new WASCorbaConnectAccess();
		for (int i = 0; i < args.length; i++) {
			CorbaConnectionHandler handler = new CorbaConnectionHandler();
			handler.connectClient();
			access.put(args[i], handler);
		}
		System.out.println("hosts: " + access.getHostList());
		WASCorbaConnectAccess.removeClientInSession(session);
		for (int i = 0; i < args.length; i++) {
			System.out.println(args[i] + ": " + access.get(args[i]).getConnectedClients() + " connected client(s)");
		}
		if (args.length > 0) {
			access.remove(args[0]);
		}
		System.out.println("hosts: " + access.getHostList());
	}
}
