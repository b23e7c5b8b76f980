// Stand-in for the web framework's user session, which can't be had here.
package com.lanvebex.catjsystem;

import java.util.Hashtable;

/**
 * A user session: its properties, and the session current in each thread.
 */
public class CATSession
{
	private static ThreadLocal current = new ThreadLocal();

	private Hashtable properties = new Hashtable();

	/** Returns the session current in this thread, or null. */
	public static CATSession getCurrentSession()
	{
		return (CATSession) current.get();
	}

	/** Makes the session the current one of this thread; null clears it. */
	public static void setCurrentSession(CATSession session)
	{
		current.set(session);
	}

	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	public void setProperty(String name, Object value)
	{
		properties.put(name, value);
	}
}
