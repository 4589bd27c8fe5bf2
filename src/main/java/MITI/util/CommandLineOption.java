/*
 * Parses command-line arguments against a set of option objects. For each argument, process finds
 * the first option whose keys include it and lets that option consume its following values. It
 * then enforces the no-repeat and mandatory rules. Subclasses supply the keys, whether the option
 * may repeat or is required, and how many following arguments it takes.
 */
package MITI.util;

import java.util.HashSet;

public abstract class CommandLineOption {
	
	/**
	 * Processes the arguments starting at startArg with the given options.
	 * When an error occurs, an IllegalArgumentException is thrown. 
	 */
	public static void process(String[] args, int startArg, CommandLineOption[] options) {
		HashSet<CommandLineOption> processedOptions = new HashSet<CommandLineOption>();
		for (int i = startArg; i < args.length; i++) {
			String key = args[i];
			
			// Get processor for the key
			CommandLineOption processor = null;
			for (int o = 0; o < options.length; o++) {
				if (options[o].isSupportedKey(key)) {
					processor = options[o];
					break;
				}
			}
			if (processor == null)
				throw new IllegalArgumentException("Unsupported option: " + key);

			// Process option
			if (!processor.canRepeat() && processedOptions.contains(processor))
				throw new IllegalArgumentException("Option \"" + processor.getDisplayKeys() + "\" was already defined.");
			processedOptions.add(processor);
			// processOption returns how many value arguments it read, so the loop skips past them.
			// Example: a key at index 2 with one value moves i to 3, and the loop's increment
			// moves it on to 4.
			i += processor.processOption(key, args, i + 1);
			
			// A help option ends parsing at once, so any later arguments and the mandatory-option
			// check are skipped.
			if (processor.isHelpOption()) {
				return;
			}
		}
		
		// Check if all mandatory options were provided
		for (int o = 0; o < options.length; o++) {
			CommandLineOption processor = options[o];
			if (processor.isMandatory() && !processedOptions.contains(processor)) {
				throw new IllegalArgumentException("Missing mandatory option: " + processor.getDisplayKeys());
			}
		}
		
	}
	
	protected void checkArgsCount(String key, String[] args, int startArg, int count) {
		// Example: startArg 3 with count 2 needs indexes 3 and 4, so args.length must be at least
		// 5.
		if (args.length <= startArg + count - 1) {
			throw new IllegalArgumentException("Missing \"" + key + "\" parameter value");
		}
	}
	
	
	/**
	 * Processes option and returns the number of option value parameters
	 */
	protected abstract int processOption(String key, String[] args, int startArg);
	
	protected abstract String[] getSupportedKeys();
	
	public abstract String getDescription();
	
	protected abstract boolean canRepeat();
	
	protected abstract boolean isMandatory();
	
	protected boolean isHelpOption() {
		return false;
	}
	
	protected boolean isSupportedKey(String key) {
		String[] list = getSupportedKeys();
		for (int i = 0; i < getSupportedKeys().length; i++) {
			if (list[i].equals(key))
				return true;
		}
		return false;
	}
	
	/**
	 * Builds usage text: brackets mark an optional option, braces mark several keys, and dots mark
	 * a repeatable one. Example: optional and repeatable with keys -a and -b gives "[{ -a | -b
	 * }]...".
	 */
	public String getDisplayKeys() {
		String displayKeys = "";
		if (!isMandatory())
			displayKeys += "[";
		if (getSupportedKeys().length > 1)
			displayKeys += "{";
		for (int i = 0; i < getSupportedKeys().length; i++) {
			if (i > 0)
				displayKeys += "|";
			displayKeys += " " + getSupportedKeys()[i] + " ";
		}
		if (getSupportedKeys().length > 1)
			displayKeys += "}";
		if (!isMandatory())
			displayKeys += "]";
		if (canRepeat())
			displayKeys += "...";
		
		return displayKeys;
	}
	
}
