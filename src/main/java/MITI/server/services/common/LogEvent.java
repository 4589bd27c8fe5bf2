/*
 * Holds one log entry (text, level, code, optional stack trace, timestamp, session id and object
 * ids) and renders it as a single line. The no-argument constructor takes the session id from the
 * current LogContext, using -1 when no session is set. The full constructor calls it first, so
 * both constructors get that session id and the creation time. The static time helpers format and
 * parse through the shared DATE_FORMAT.
 */
package MITI.server.services.common;

import MITI.util.log.LogContext;
import MITI.util.text.MessageLiteral;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogEvent {
	
    /**
     * Second precision only, so a time formatted and parsed back loses its milliseconds.
     * Shared by all threads, so it is used only while holding its own lock.
     */
    public  static final SimpleDateFormat DATE_FORMAT = 
    					new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private String 	text = null;
	private String 	code = null;
    private int 	level = MessageLiteral.NONE;
	private String	stackTrace = null;
	/**
	 * Epoch milliseconds, captured when the object is built; setTime can replace it.
	 */
	private long 	time = System.currentTimeMillis();
	
	private int		sessionId;
	private int		logObjectModelId = 0;
	private int		logObjectId = 0; // ID under Model
	private long 	sequenceNumber = 0l;
	
	public LogEvent() {
		SessionHandle session=LogContext.getLogContext().getSessionId();
		if(session!=null){
			sessionId=session.getSessionId();
		}else{
			// anonymous session
			sessionId=-1;
		}
	}
	
	public LogEvent(String text, int level, String code, String stackTrace) {
		this();
		this.text = text;
		this.code = code;
		this.level = level;
		this.stackTrace = stackTrace;
	}

	public void setStackTrace(Throwable throwable) {
		// Any failure, such as a null throwable, is swallowed and leaves stackTrace as it was.
		try{
			ByteArrayOutputStream buf=new ByteArrayOutputStream();
			PrintStream out=new PrintStream(buf, false, "UTF-8");
			throwable.printStackTrace(out);
			stackTrace=buf.toString("UTF-8");
		}catch(Throwable ex){
			// Ignore this error
		}
	}

	@Override
	public String toString() {
		StringBuffer out = new StringBuffer();
		
		// The bracketed prefix is left out for the anonymous id -1 and for 0. Example: session 7
		// gives "[7] <time> <code> <text>", and a null code or text prints as "null".
		if (sessionId > 0)
			out.append('[').append(sessionId).append("] ");
		
		// Only to the second, so two events within the same second show the same time.
		out.append(formatLogEventTime(getTime())).append(' ');
		out.append(getCode()).append(' ');
		out.append(getText());
		
		return out.toString();
	}
	
	public static String formatLogEventTime(long time) {
		synchronized (DATE_FORMAT) {
			return DATE_FORMAT.format(new Date(time));
		}
	}
	
	/**
	 * An unparseable string yields the current time instead of an exception, so a bad input cannot
	 * be told apart from a genuine "now".
	 */
	public static Date parseLogEventTime(String time) {
		try {
			synchronized (DATE_FORMAT) {
				return DATE_FORMAT.parse(time);
			}
		} catch (ParseException e) {
			return new Date();
		}
	}
	
	public String getCode() {
		return code;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public int getLevel() {
		return level;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public int getLogObjectModelId() {
		return logObjectModelId;
	}
	
	public void setLogObjectModelId(int logObjectModelId) {
		this.logObjectModelId = logObjectModelId;
	}
	
	public int getLogObjectId() {
		return logObjectId;
	}
	
	public void setLogObjectId(int logObjectId) {
		this.logObjectId = logObjectId;
	}

	public int getSessionId() {
		return sessionId;
	}

	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	public String getStackTrace() {
		return stackTrace;
	}
	
	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}

	public String getText() {
		return text;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	public long getTime() {
		return time;
	}
	
	public void setTime(long time) {
		this.time = time;
	}
	
	public long getSequenceNumber() {
		return sequenceNumber;
	}
	
	public void setSequenceNumber(long sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
	
}
