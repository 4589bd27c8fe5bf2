/*
 * Tests VersionInfo.loadMitiJar by building a jar whose manifest has the Miti-Component,
 * Miti-Version and Miti-BuildDate attributes and whose only entry is SessionHandle's class file.
 * Loading that class through its own loader makes loadMitiJar read the manifest of this jar.
 */
package MITI.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import MITI.server.services.common.SessionHandle;

public class VersionInfoTest {
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	@Test
	public void readsTheManifestOfTheJarThatHoldsTheClass() throws Exception {
		Manifest manifest = new Manifest();
		Attributes attributes = manifest.getMainAttributes();
		attributes.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		attributes.putValue("Miti-Component", "component");
		attributes.putValue("Miti-Version", "1.2.3");
		attributes.putValue("Miti-BuildDate", "2026-01-02");
		// SessionHandle's class file is copied from the classpath into the jar.
		String entry = SessionHandle.class.getName().replace('.', '/') + ".class";
		File jar = folder.newFile("one.jar");
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest);
		out.putNextEntry(new JarEntry(entry));
		InputStream in = SessionHandle.class.getResourceAsStream("/" + entry);
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; )
			out.write(buf, 0, n);
		in.close();
		out.close();
		
		// A null parent keeps the class from being found on the test classpath, so it must come
		// from the new jar.
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, null);
		VersionInfo info = VersionInfo.loadMitiJar(loader.loadClass(SessionHandle.class.getName()));
		assertEquals("component", info.getComponent());
		assertEquals("1.2.3", info.getVersion());
		assertEquals("2026-01-02", info.getDate());
		loader.close();
		
		// loadMitiJar returns null for a class whose location carries no such manifest, as for
		// this test class.
		assertNull(VersionInfo.loadMitiJar(VersionInfoTest.class));
	}
	
}
