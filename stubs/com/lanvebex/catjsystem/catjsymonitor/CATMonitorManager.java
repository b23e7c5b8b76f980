// Stand-in for the web framework's monitor manager, which can't be had here.
package com.lanvebex.catjsystem.catjsymonitor;

/**
 * Gives each component a monitor that traces to standard error.
 */
public class CATMonitorManager
{
	public static CATIMonitor get(final String component)
	{
		return new CATIMonitor()
		{
			public void traceText(String text)
			{
				System.err.println("[" + component + "] " + text);
			}
		};
	}
}
