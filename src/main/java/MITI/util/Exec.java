package MITI.util;

import java.io.IOException;
import java.util.Map;

public class Exec {
	
	/**
	 * The environment of this process, as names mapped to values.
	 */
	public static Map<String, String> getEnv() throws IOException {
		return System.getenv();
	}
	
}
