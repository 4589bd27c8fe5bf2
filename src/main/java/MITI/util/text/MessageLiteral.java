package MITI.util.text;

/**
 * Message levels, from the most severe up. A logger passes on the events whose level is at or
 * below its own.
 */
public class MessageLiteral {
	
	public static final int NONE = 0;
	public static final int FATAL = 1;
	public static final int ERROR = 2;
	public static final int STATUS = 3;
	public static final int INFO = 4;
	public static final int DEBUG = 5;
	
}
