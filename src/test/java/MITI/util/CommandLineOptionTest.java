/*
 * Tests CommandLineOption.process: values an option consumes are skipped, a help option ends
 * parsing, and each bad command line raises IllegalArgumentException with a set message.
 */
package MITI.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CommandLineOptionTest {
	
	/**
	 * Configurable option that takes a fixed number of values, recording each one in values.
	 */
	static class Option extends CommandLineOption {
		String[] keys;
		int count;
		boolean mandatory, repeat, help;
		List<String> values = new ArrayList<String>();
		
		Option(int count, boolean mandatory, boolean repeat, boolean help, String... keys) {
			this.keys = keys;
			this.count = count;
			this.mandatory = mandatory;
			this.repeat = repeat;
			this.help = help;
		}
		
		protected int processOption(String key, String[] args, int startArg) {
			checkArgsCount(key, args, startArg, count);
			for (int i = 0; i < count; i++)
				values.add(args[startArg + i]);
			return count;
		}
		
		protected String[] getSupportedKeys() {
			return keys;
		}
		
		public String getDescription() {
			return "";
		}
		
		protected boolean canRepeat() {
			return repeat;
		}
		
		protected boolean isMandatory() {
			return mandatory;
		}
		
		protected boolean isHelpOption() {
			return help;
		}
	}
	
	/**
	 * JUnit makes a new instance for each test, so these options and their values lists start
	 * empty.
	 */
	Option value = new Option(1, true, false, false, "-v", "--value");
	Option flag = new Option(0, false, false, false, "-f");
	Option help = new Option(0, false, false, true, "-h");
	CommandLineOption[] options = { value, flag, help };
	
	@Test
	public void skipsTheValuesAnOptionTakes() {
		// Parsing starts at index 1, and -v takes the first "-f" as its value; the second "-f" is
		// the flag.
		CommandLineOption.process(new String[] { "ignored", "-v", "-f", "-f" }, 1, options);
		assertEquals("[-f]", value.values.toString());
	}
	
	@Test
	public void helpStopsAtOnce() {
		CommandLineOption.process(new String[] { "-h", "-x" }, 0, options);
	}
	
	@Test
	public void reportsABadCommandLine() {
		// The messages are, in turn: unknown key, a non-repeating option given twice (even under
		// another of its keys), a mandatory option absent, and a value missing after its key.
		fails("Unsupported option: -x", "-v", "1", "-x");
		fails("Option \"{ -v | --value }\" was already defined.", "-v", "1", "--value", "2");
		fails("Missing mandatory option: { -v | --value }", "-f");
		fails("Missing \"-v\" parameter value", "-v");
	}
	
	private void fails(String message, String... args) {
		try {
			CommandLineOption.process(args, 0, options);
			// fail throws an AssertionError, which the catch does not trap, so a call that
			// succeeds fails the test.
			fail(message);
		} catch (IllegalArgumentException ex) {
			assertEquals(message, ex.getMessage());
		}
	}
	
	@Test
	public void displaysOptionalRepeatableKeys() {
		// Several keys show as "{ a | b }", optional ones sit in brackets and repeatable ones end
		// with "...".
		assertEquals("[{ -a | --all }]...", new Option(0, false, true, false, "-a", "--all").getDisplayKeys());
	}
	
}
