/*
 * Writes each event's toString, and each stack trace, as one println to the stream given at
 * construction.
 */
package MITI.util.log;

import MITI.server.services.common.LogEvent;

import java.io.PrintStream;

public class PrintStreamLogEventHandler implements LogEventHandler
{
  private PrintStream out;

  public PrintStreamLogEventHandler(PrintStream out)
  {
    this.out = out;
  }

  public void log(LogEvent event)
  {
    out.println(event.toString());
  }

  public void logStackTrace(String stackTrace)
  {
    out.println(stackTrace);
  }
}
