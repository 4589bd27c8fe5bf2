/*
 * Gives each thread its own context, kept in a ThreadLocal and created on first getLogContext
 * call, holding a session handle and a logger. LogEvent takes its session id and
 * MIRLogger.getLogger its logger from here, so values set on one thread never reach another.
 */
package MITI.util.log;

import MITI.server.services.common.SessionHandle;

/**
 * The current log context: one per thread, made on first use.
 */
public class LogContext
{
  private static final ThreadLocal<LogContext> current = new ThreadLocal<LogContext>();

  private SessionHandle sessionId = null;
  private MIRLogger logger = null;

  public static LogContext getLogContext()
  {
    LogContext context = current.get();
    if (context == null)
    {
      context = new LogContext();
      current.set(context);
    }
    return context;
  }

  public SessionHandle getSessionId()
  {
    return sessionId;
  }

  public void setSessionId(SessionHandle sessionId)
  {
    this.sessionId = sessionId;
  }

  public MIRLogger getLogger()
  {
    return logger;
  }

  public void setLogger(MIRLogger logger)
  {
    this.logger = logger;
  }
}
