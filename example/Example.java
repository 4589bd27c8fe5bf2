/*
 * Parses a command line into a bridge transformation and logs it. CommandLineOption.process calls
 * each matched option's processOption, which fills the shared static transformation or sets help,
 * so main reads those statics only after process returns. A parse error prints its message and
 * exits with status 1; help prints one usage line per option; otherwise the transformation goes
 * out as an INFO event with code BRIDGE, then a VERSION event if version info is found.
 */
import MITI.server.services.common.LogEvent;
import MITI.server.services.common.MimbTransformationParameter;
import MITI.util.CommandLineOption;
import MITI.util.VersionInfo;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

/**
 * Runs a bridge's parameters from the command line into a log event:
 * -b ID [-p NAME VALUE]... [-h]
 */
public class Example {
	
	/**
	 * Filled by the -b and -p options while parsing; -p NAME VALUE pairs accumulate here.
	 */
	static MimbTransformationParameter transformation = new MimbTransformationParameter();
	static boolean help = false;
	
	/**
	 * Binds one key to fixed mandatory and repeat flags; each instance still supplies its own
	 * processOption.
	 */
	static abstract class Option extends CommandLineOption {
		private String key;
		private String description;
		private boolean mandatory;
		private boolean repeat;
		
		Option(String key, String description, boolean mandatory, boolean repeat) {
			this.key = key;
			this.description = description;
			this.mandatory = mandatory;
			this.repeat = repeat;
		}
		
		protected String[] getSupportedKeys() {
			return new String[] { key };
		}
		
		public String getDescription() {
			return description;
		}
		
		protected boolean canRepeat() {
			return repeat;
		}
		
		protected boolean isMandatory() {
			return mandatory;
		}
	}
	
	static final CommandLineOption[] OPTIONS = {
		new Option("-b", "the bridge ID", true, false) {
			// Returns how many following arguments it consumed, so the parser skips them: "-b ID"
			// consumes 1. checkArgsCount rejects a -b with nothing after it.
			protected int processOption(String key, String[] args, int startArg) {
				checkArgsCount(key, args, startArg, 1);
				transformation.setBridgeId(args[startArg]);
				return 1;
			}
		},
		new Option("-p", "a bridge parameter: NAME VALUE", false, true) {
			protected int processOption(String key, String[] args, int startArg) {
				checkArgsCount(key, args, startArg, 2);
				transformation.addParameter(args[startArg], args[startArg + 1]);
				return 2;
			}
		},
		new Option("-h", "prints this usage", false, false) {
			protected int processOption(String key, String[] args, int startArg) {
				help = true;
				return 0;
			}
			
			// As a help option, -h stops parsing at once, so "-h" alone succeeds even though -b is
			// mandatory.
			protected boolean isHelpOption() {
				return true;
			}
		}
	};
	
	public static void main(String[] args) {
		try {
			CommandLineOption.process(args, 0, OPTIONS);
		} catch (IllegalArgumentException ex) {
			System.err.println(ex.getMessage());
			System.exit(1);
		}
		if (help) {
			for (int o = 0; o < OPTIONS.length; o++) {
				System.out.println(OPTIONS[o].getDisplayKeys() + "  " + OPTIONS[o].getDescription());
			}
			return;
		}
		MIRLogger logger = MIRLogger.getLogger();
		logger.log(new LogEvent(transformation.toString(), MessageLiteral.INFO, "BRIDGE", null));
		VersionInfo version = VersionInfo.loadMitiJar(CommandLineOption.class);
		if (version != null) {
			logger.log(new LogEvent(version.getComponent() + " " + version.getVersion() + " built "
					+ version.getDate(), MessageLiteral.INFO, "VERSION", null));
		}
	}
	
}
