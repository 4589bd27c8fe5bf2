/*
 * Named loggers filter LogEvents against a numeric level and pass the ones that get through to
 * their handlers. A synchronized map caches one logger per name, and each new logger copies the
 * shared handler list, which starts with a standard-output printer. The default level comes from
 * MIR_LOG_LEVEL, and a logger's own local level overrides it when zero or more. getLogger()
 * prefers the current LogContext's logger to the Global one.
 */
package MITI.util.log;

import MITI.server.services.common.LogEvent;
import MITI.util.Exec;
import MITI.util.text.MessageLiteral;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MIRLogger
{
  public static final String ENV_MIR_LOG_LEVEL = "MIR_LOG_LEVEL";
  public static final String GLOBAL_LOGGER = "Global";

  private static final List<LogEventHandler> eventHandlers = new ArrayList<LogEventHandler>();
  
  static
  {
    eventHandlers.add(new PrintStreamLogEventHandler(System.out));
  }

  // environment global (default level)
  private static int globalLevel;
 
  static
  {
	  globalLevel = getEnvGlobalLogLevel();
  }
  
  private static int getEnvGlobalLogLevel()
  {
	  int level = MessageLiteral.INFO;
  	try
  	{
      String logLevel = Exec.getEnv().get(ENV_MIR_LOG_LEVEL);
      if (logLevel != null && logLevel.length() > 0)
      {
    	  try
    	  {
          level = Integer.parseInt(logLevel);
    	  }
    	  catch (NumberFormatException ex)
    	  {
    	    //ignore
    	  }
      }
  	}
  	catch (IOException ex)
  	{
  		//ignore and assume default
  	}
  	// A parsed value outside NONE..DEBUG falls back to INFO, just like a missing, unreadable or
  	// non-numeric variable.
  	if (level < MessageLiteral.NONE || level > MessageLiteral.DEBUG)
  	{
    	level = MessageLiteral.INFO;
  	}
  	return level;
  }
  
  private static Map<String,MIRLogger> loggers = Collections.synchronizedMap(new HashMap<String,MIRLogger>());
	
  private ArrayList<LogEventHandler> handlers = new ArrayList<LogEventHandler>();
  private int localLevel = -1;  
  
  private boolean doSubstituteStatusWithInfo = false;
  
  private MIRLogger() {}
  
  public static  MIRLogger getLogger()
  {
    MIRLogger logger = LogContext.getLogContext().getLogger();
    if (logger == null)
    {
      logger = getLogger(GLOBAL_LOGGER);
    }
    return logger;
  }
  
  public final static List<LogEventHandler> getGlobalEventHandlers()
  {
    // Returns the live list, so handlers added here reach only loggers created afterwards;
    // existing loggers keep their own copies.
    return eventHandlers;
  }
  
  public static MIRLogger getLogger(String name)
  {
    // The first lookup skips the lock when the name is already cached. The second lookup, inside
    // the lock, stops two threads from each creating a logger for the same name.
    MIRLogger logger = loggers.get(name); 
    if (logger == null)
    {
      synchronized  (loggers)
      {
        logger = loggers.get(name); 
        if (logger == null)
        {
          logger = new MIRLogger();
          for (int i=0; i<eventHandlers.size(); ++i)
          {
            logger.addHandler(eventHandlers.get(i));
          }
          // Registered only once its handlers are in, as the lookup outside the lock may find it.
          logger.register(name);
        }
      }
    }
    return logger;
  }
  
  public void useInfoForStatus(boolean use)
  {
    this.doSubstituteStatusWithInfo = use;
  }
  
  /**
   * Synchronized with addHandler and removeAllHandlers, so this logger's handler list cannot
   * change while it is being walked.
   */
  public synchronized void log(LogEvent event)
  {
    // The event object itself is changed, so every handler, and any caller still holding the
    // event, sees INFO in place of STATUS and ERROR in place of FATAL.
    if (doSubstituteStatusWithInfo)
    {
      if (event.getLevel() == MessageLiteral.STATUS)
      {
        event.setLevel(MessageLiteral.INFO);
      }
      if (event.getLevel() == MessageLiteral.FATAL)
      {
        event.setLevel(MessageLiteral.ERROR);
      }
    }
    // A localLevel of -1, the initial value, means unset. An event passes when its level number is
    // at or below the threshold, so a threshold of INFO lets through INFO and anything numbered
    // below it.
    int level = (localLevel >= 0 ? localLevel : globalLevel);
    // check if message level is within the trace level
    if (event.getLevel() <= level)
    {
      // pass to handlers
      for (int i = 0; i < handlers.size(); i++)
      {
        LogEventHandler handler = handlers.get(i);
        handler.log(event);
        // if non empty stack trace and log level is at or 
        // above debug pass to handlers
        if (getLevel() >= MessageLiteral.DEBUG && event.getStackTrace() != null
            && event.getStackTrace().length() > 0)
        {
          handler.logStackTrace(event.getStackTrace());
        }
      }
    }
  }

  public synchronized void addHandler(LogEventHandler handler)
  {
    handlers.add(handler);
  }
  
  public synchronized void removeAllHandlers()
  {
    handlers.clear();
  }

  /**
   * Utility method for registration of a logger.
   * 
   * @param name should be a unique logger name.
   *
   */
  protected void register(String name)
  {
   synchronized  (loggers)
    {
      loggers.put(name, this);
    }
  }

  public static int getGlobalLevel()
  {
    return globalLevel;
  }

  public static void setGlobalLevel(int globalLevel)
  {
    // An out-of-range value is ignored and the previous level is kept.
    if (globalLevel >= MessageLiteral.NONE && globalLevel <= MessageLiteral.DEBUG)
    {
      MIRLogger.globalLevel = globalLevel;
    }
  }

  public int getLocalLevel()
  {
    return localLevel;
  }

  public void setLocalLevel(int localLevel)
  {
    // No range check is made here; any negative value makes the logger follow the global level
    // again.
    this.localLevel = localLevel;
  }
  
  /**
   * @return local level if set, otherwise global level.
   */
  public int getLevel()
  {
    if (localLevel >= 0)
    {
      return localLevel;
    }
    else
    {
      return globalLevel;
    }
  }
}
