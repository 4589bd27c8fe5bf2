/*
 * Tests LogEvent: its session id comes from the current thread's LogContext, toString prefixes
 * "[id] " only when that id is set, and times are formatted and parsed to whole seconds, correctly
 * from several threads.
 */
package MITI.server.services.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Test;

import MITI.util.log.LogContext;

public class LogEventTest {
	
	@After
	public void restore() {
		// LogContext is per thread, so a session left set here would leak into later tests on the
		// same thread.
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
		// With id 0 the prefix is gone, and null text and code print as "null".
		session.setSessionId(0);
		event = new LogEvent();
		assertEquals(LogEvent.formatLogEventTime(event.getTime()) + " null null", event.toString());
	}
	
	@Test
	public void formatsAndParsesTimeToTheSecond() {
		long time = 1700000000123L;
		// Formatting drops milliseconds, so 1700000000123 comes back as 1700000000000.
		assertEquals(1700000000000L, LogEvent.parseLogEventTime(LogEvent.formatLogEventTime(time)).getTime());
		long before = System.currentTimeMillis();
		// Text that cannot be parsed yields the current time, hence the bounds taken around the
		// call.
		long parsed = LogEvent.parseLogEventTime("not a time").getTime();
		assertTrue(parsed >= before && parsed <= System.currentTimeMillis());
	}
	
	@Test
	public void formatsAndParsesTimesFromManyThreads() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List<Future<Long>> results = new ArrayList<Future<Long>>();
		for (int t = 0; t < 4; t++) {
			final long time = 1700000000000L + t * 40000000000L;
			results.add(pool.submit(new Callable<Long>() {
				public Long call() {
					long parsed = time;
					// Each of 4 threads round-trips its own whole-second time up to 5000 times and
					// stops at the first mismatch, so any nonzero difference shows shared
					// formatting state.
					for (int i = 0; i < 5000 && parsed == time; i++) {
						parsed = LogEvent.parseLogEventTime(LogEvent.formatLogEventTime(time)).getTime();
					}
					return parsed - time;
				}
			}));
		}
		for (Future<Long> result : results) {
			assertEquals(0L, result.get().longValue());
		}
		pool.shutdown();
	}
	
	@Test
	public void keepsThePrintedStackTrace() {
		LogEvent event = new LogEvent();
		// The stack trace is stored as printed text, exception line first, then "\tat" frames.
		event.setStackTrace(new IllegalStateException("broken"));
		assertTrue(event.getStackTrace().startsWith("java.lang.IllegalStateException: broken"));
		assertTrue(event.getStackTrace().contains("\tat " + getClass().getName()));
	}
	
}
