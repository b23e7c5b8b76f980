// Stand-in for the web framework's CORBA connection handler, which can't be had here.
package com.lanvebex.catweb.base.util;

/**
 * Handles the clients connected to one server; only their count is kept.
 */
public class CorbaConnectionHandler
{
	private int connectedClients = 0;

	public void connectClient()
	{
		connectedClients++;
	}

	public int getConnectedClients()
	{
		return connectedClients;
	}

	public void disconnectAllClients()
	{
		connectedClients = 0;
	}
}
