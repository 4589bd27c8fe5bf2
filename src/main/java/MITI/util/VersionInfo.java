package MITI.util;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class VersionInfo {
	
	private String component = null;
	private String version = null;
	private String date = null;

	private VersionInfo(String component, String version, String date) {
		this.component = component;
		this.version = version;
		this.date = date; 
	}
	
	/**
	 * Reads version attributes from the manifest of the jar that holds cls. Returns null when the
	 * class is not loaded from a jar, the jar has no manifest or the jar cannot be read.
	 */
	public static VersionInfo loadMitiJar(Class<?> cls) {
		
	    try {
			// The leading slash makes the path absolute instead of relative to the package of cls.
			URL clsUrl = cls.getResource("/" + cls.getName().replace('.', '/') + ".class");
			if (clsUrl == null)
				return null;
			URLConnection conn = clsUrl.openConnection();
			if (!(conn instanceof JarURLConnection))
				return null;
			
			// grab the manifest
			JarFile jarFile = ((JarURLConnection)conn).getJarFile();
			Manifest manifest = jarFile.getManifest();
			if (manifest == null)
				return null;
			
			// Get attributes
			Attributes attributes = manifest.getMainAttributes();
			// Attributes absent from the manifest come back as null.
			String component = attributes.getValue("Miti-Component");
			String version = attributes.getValue("Miti-Version");
			String date = attributes.getValue("Miti-BuildDate");

			return new VersionInfo(component, version, date);
		} catch (IOException e) {
			return null;
		}
		
	}

	public String getComponent() {
		return component;
	}

	public String getVersion() {
		return version;
	}
	
	public String getDate() {
		return date;
	}

}
