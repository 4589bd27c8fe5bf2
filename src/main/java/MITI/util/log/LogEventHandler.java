/*
 * Receives the events and stack-trace text a logger passes on.
 */
package MITI.util.log;

import MITI.server.services.common.LogEvent;

public interface LogEventHandler
{
  public void log(LogEvent event);

  public void logStackTrace(String stackTrace);
}
