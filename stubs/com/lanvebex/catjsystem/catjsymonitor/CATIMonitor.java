// Stand-in for the web framework's trace monitor, which can't be had here.
package com.lanvebex.catjsystem.catjsymonitor;

/**
 * Traces the text of one component.
 */
public interface CATIMonitor
{
	void traceText(String text);
}
