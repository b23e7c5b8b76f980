// Stand-in for the web framework's interface, which can't be had here.
package com.lanvebex.catweb.base.util;

import java.util.Vector;

/**
 * Access to the CORBA connection handlers, keyed by host.
 */
public interface CorbaConnectionHandlerAccess
{
	CorbaConnectionHandler get(String key);

	void remove(String key);

	void put(String key, CorbaConnectionHandler value);

	/** Returns the hosts whose handlers are kept. */
	Vector getHostList();
}
