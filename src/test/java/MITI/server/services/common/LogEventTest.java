package MITI.server.services.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import MITI.util.log.LogContext;

public class LogEventTest {
	
	@After
	public void restore() {
		LogContext.getLogContext().setSessionId(null);
	}
	
	@Test
	public void takesTheSessionFromTheLogContext() {
		assertEquals(-1, new LogEvent().getSessionId());
		SessionHandle session = new SessionHandle();
		session.setSessionId(7);
		LogContext.getLogContext().setSessionId(session);
		LogEvent event = new LogEvent("text", 0, "CODE", null);
		assertEquals(7, event.getSessionId());
		assertEquals("[7] " + LogEvent.formatLogEventTime(event.getTime()) + " CODE text", event.toString());
		session.setSessionId(0);
		event = new LogEvent();
		assertEquals(LogEvent.formatLogEventTime(event.getTime()) + " null null", event.toString());
	}
	
	@Test
	public void formatsAndParsesTimeToTheSecond() {
		long time = 1700000000123L;
		assertEquals(1700000000000L, LogEvent.parseLogEventTime(LogEvent.formatLogEventTime(time)).getTime());
		long before = System.currentTimeMillis();
		long parsed = LogEvent.parseLogEventTime("not a time").getTime();
		assertTrue(parsed >= before && parsed <= System.currentTimeMillis());
	}
	
	@Test
	public void keepsThePrintedStackTrace() {
		LogEvent event = new LogEvent();
		event.setStackTrace(new IllegalStateException("broken"));
		assertTrue(event.getStackTrace().startsWith("java.lang.IllegalStateException: broken"));
		assertTrue(event.getStackTrace().contains("\tat " + getClass().getName()));
	}
	
}
