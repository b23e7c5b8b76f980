/*
 * Keeps CORBA connection handlers for each web session in a static two-level table. The session
 * property "PPR.UserHandlerConnection" holds a key into h_userHandler, and the value under that
 * key maps a handler key to a CorbaConnectionHandler. put must run first for a session, because
 * only put creates the inner table and stores the access key. get, remove and getHostList only
 * read through an existing key and otherwise return null or do nothing. removeClientInSession
 * drops a session's inner table and disconnects the clients of each handler in it.
 */
package com.lanvebex.PPRNBbase.corba;

import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.catjsymonitor.CATIMonitor;
import com.lanvebex.catjsystem.catjsymonitor.CATMonitorManager;
import com.lanvebex.catweb.base.util.CorbaConnectionHandler;
import com.lanvebex.catweb.base.util.CorbaConnectionHandlerAccess;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.UUID;
import java.util.Vector;

public class WASCorbaConnectAccess implements CorbaConnectionHandlerAccess
{
	private static final String COMPONENT_NAME ="WASCorbaConnectAccess";
	private static CATIMonitor _trace = CATMonitorManager.get(COMPONENT_NAME);


	// All the CORBA connexion managed by the session (one per server)
	private static Hashtable h_userHandler = new Hashtable();

	/**
	 * Disconnects every client of every handler stored for the session, and drops the session's
	 * table.
	 */
	public static void removeClientInSession(CATSession session)
	{
		if ( session != null) {

			String userAccessKey = (String) session.getProperty("PPR.UserHandlerConnection");
			_trace.traceText("userAccessKey="+userAccessKey);
			if ( userAccessKey != null ) {
				// The entry is removed rather than read, so later get and getHostList calls for
				// this session find no table.
				Hashtable h_handlers = (Hashtable) h_userHandler.remove(userAccessKey);
				if ( h_handlers != null ) {
					Enumeration elements = h_handlers.elements();
					while ( elements.hasMoreElements() ) {
						CorbaConnectionHandler h = (CorbaConnectionHandler)elements.nextElement();
						h.disconnectAllClients();
					}
				}
			}
		} else {
			// With a null session, only a stack trace is printed and nothing is disconnected.
			Thread.dumpStack();
		}
	}

    public CorbaConnectionHandler get(String key)
    {
    	_trace.traceText("*****WASCorbaConnectAccess**** get("+key+")");
		CATSession session = CATSession.getCurrentSession();
		if ( session != null ) {
			String userAccessKey = (String) session.getProperty("PPR.UserHandlerConnection");
			if ( userAccessKey != null && h_userHandler != null) {
				Hashtable h_handlers = (Hashtable) h_userHandler.get(userAccessKey);
				if ( h_handlers != null ) {
					// Returns null when no handler is stored under this key.
					return (CorbaConnectionHandler) h_handlers.get(key);
				}
			}
		}
		return null;
	}

    public void remove(String key)
    {
    	_trace.traceText("*****WASCorbaConnectAccess**** remove("+key+")");
		CATSession session = CATSession.getCurrentSession();
		if ( session != null ) {
			String userAccessKey = (String) session.getProperty("PPR.UserHandlerConnection");
			if ( userAccessKey != null && h_userHandler != null) {
				Hashtable h_handlers = (Hashtable) h_userHandler.get(userAccessKey);
				if ( h_handlers != null ) {
					h_handlers.remove(key);
				}
			}
		}

	}

	/**
	 * Synchronized on the instance, so two puts through one instance cannot both create a table
	 * for the same session; get and remove are not synchronized.
	 */
	public synchronized void put(String key, CorbaConnectionHandler value)
	{
    	_trace.traceText("*****WASCorbaConnectAccess**** put("+key+", "+value+")");
		CATSession session = CATSession.getCurrentSession();
		if ( session != null ) {
			String userAccessKey = (String) session.getProperty("PPR.UserHandlerConnection");
			Hashtable h_handlers = null;
			if ( userAccessKey == null ) {
				h_handlers = new Hashtable();
				// The access key is a random UUID, so no two sessions share one handler table.
				String saccessKey = UUID.randomUUID().toString();
				h_userHandler.put(saccessKey, h_handlers);
				_trace.traceText("*****WASCorbaConnectAccess**** \tPPR.UserHandlerConnection="+saccessKey);
				session.setProperty("PPR.UserHandlerConnection", saccessKey);
			} else {
				h_handlers = (Hashtable) h_userHandler.get(userAccessKey);
			}
			// If the session has a key but its table was removed, this is null and the handler is
			// not stored.
			if ( h_handlers != null ) {
				h_handlers.put(key, value);
			}
		}
	}

	/**
	* Return the list of hosts managed by the session.
	*
	* @return Vector of hosts.
	*/
	public Vector getHostList()
	{
		// Get the session
		CATSession session = CATSession.getCurrentSession();
		Vector hostList = null ;
		if ( session != null )
		{
			// Get the managed list of connections
			String userAccessKey = (String) session.getProperty("PPR.UserHandlerConnection");
			if ( userAccessKey != null && h_userHandler != null)
			{
				Hashtable h_handlers = (Hashtable) h_userHandler.get(userAccessKey);
				if ( null != h_handlers)
				{
					Enumeration keyElements = h_handlers.keys();
					// Sized to the entry count; the order follows the Hashtable enumeration, not
					// insertion order.
					hostList = new Vector(h_handlers.size());
					while ( keyElements.hasMoreElements() ) {
						hostList.addElement(keyElements.nextElement());
					}
				}
			}
		}
		// Null, not an empty Vector, when there is no session, no access key or no table.
		return hostList;
	}

}
