/*
 * Tests MIRLogger's level filtering, stack-trace printing, status substitution and logger lookup.
 * Every test logs through one named logger wired to an in-memory buffer, and the log helper clears
 * that buffer and returns what one event printed.
 */
package MITI.util.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.After;
import org.junit.Test;

import MITI.server.services.common.LogEvent;
import MITI.util.text.MessageLiteral;

public class MIRLoggerTest
{
  /**
   * Saved per instance, so restore can undo each test's change to the global level.
   */
  private int savedGlobalLevel = MIRLogger.getGlobalLevel();
  private ByteArrayOutputStream buf = new ByteArrayOutputStream();
  private MIRLogger logger = MIRLogger.getLogger("MIRLoggerTest");

  {
    // Resets the named logger for each test: output goes only to buf, the local level defers to
    // the global one, and levels are left unchanged.
    logger.removeAllHandlers();
    logger.addHandler(new PrintStreamLogEventHandler(new PrintStream(buf, true)));
    logger.setLocalLevel(-1);
    logger.useInfoForStatus(false);
  }

  @After
  public void restore()
  {
    // The LogContext logger is cleared too, as it would stay on this thread.
    MIRLogger.setGlobalLevel(savedGlobalLevel);
    LogContext.getLogContext().setLogger(null);
  }

  private String log(int level, String text)
  {
    buf.reset();
    logger.log(new LogEvent(text, level, "C", "TRACE"));
    return buf.toString();
  }

  @Test
  public void passesEventsAtOrBelowTheLevel()
  {
    // At STATUS (3) a STATUS event passes and an INFO (4) one is dropped.
    MIRLogger.setGlobalLevel(MessageLiteral.STATUS);
    assertEquals(true, log(MessageLiteral.STATUS, "shown").contains("C shown"));
    assertEquals("", log(MessageLiteral.INFO, "hidden"));
    // After these out-of-range calls the global level is still STATUS.
    MIRLogger.setGlobalLevel(99);
    MIRLogger.setGlobalLevel(-1);
    assertEquals(MessageLiteral.STATUS, MIRLogger.getGlobalLevel());
    // A local INFO level passes INFO events regardless of the global STATUS.
    logger.setLocalLevel(MessageLiteral.INFO);
    assertEquals(true, log(MessageLiteral.INFO, "local").contains("local"));
    // A negative local level, like -1 in setup, falls back to the global level.
    logger.setLocalLevel(-5);
    assertEquals("", log(MessageLiteral.INFO, "global"));
  }

  @Test
  public void printsTheStackTraceOnlyAtDebug()
  {
    MIRLogger.setGlobalLevel(MessageLiteral.INFO);
    assertEquals(false, log(MessageLiteral.INFO, "x").contains("TRACE"));
    MIRLogger.setGlobalLevel(MessageLiteral.DEBUG);
    // The same INFO event prints its stack trace only once the global level is DEBUG.
    assertEquals(true, log(MessageLiteral.INFO, "x").contains("TRACE"));
  }

  @Test
  public void substitutesInfoForStatus()
  {
    logger.useInfoForStatus(true);
    LogEvent status = new LogEvent("s", MessageLiteral.STATUS, "C", null);
    LogEvent fatal = new LogEvent("f", MessageLiteral.FATAL, "C", null);
    logger.log(status);
    logger.log(fatal);
    // Logging rewrites the event's own level: STATUS becomes INFO and FATAL becomes ERROR.
    assertEquals(MessageLiteral.INFO, status.getLevel());
    assertEquals(MessageLiteral.ERROR, fatal.getLevel());
  }

  @Test
  public void getLoggerTakesTheLogContextsLogger()
  {
    // With no logger in the LogContext, getLogger() returns the global logger.
    assertSame(MIRLogger.getLogger(MIRLogger.GLOBAL_LOGGER), MIRLogger.getLogger());
    LogContext.getLogContext().setLogger(logger);
    assertSame(logger, MIRLogger.getLogger());
  }

  @Test
  public void readsTheLevelFromTheEnvironment() throws Exception
  {
    // the surefire configuration sets MIR_LOG_LEVEL to 2
    URL classes = MIRLogger.class.getProtectionDomain().getCodeSource().getLocation();
    // A new loader with no parent runs MIRLogger's static setup again, since this copy's global
    // level was set by other tests.
    ClassLoader fresh = new URLClassLoader(new URL[] { classes }, null);
    Class<?> cls = fresh.loadClass(MIRLogger.class.getName());
    assertEquals(MessageLiteral.ERROR, cls.getMethod("getGlobalLevel").invoke(null));
  }
}
