/*
 * Tests MimbTransformationParameter's parameters through their map and array forms.
 */
package MITI.server.services.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class MimbTransformationParameterTest {
	
	@Test
	public void carriesTheBridgeParameters() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("File", "model.xml");
		map.put("Mode", "full");
		MimbTransformationParameter transformation = new MimbTransformationParameter();
		// A fresh transformation gives an empty map.
		assertEquals(0, transformation.generateParametersMap().size());
		transformation.setBridgeId("bridge");
		transformation.setParameters(map);
		assertEquals(map, transformation.generateParametersMap());
		
		// A new name appends, giving 3 parameters.
		transformation.addParameter("Log", "on");
		BridgeParameter[] parameters = transformation.getParameters();
		assertEquals(3, parameters.length);
		assertEquals("on", transformation.generateParametersMap().get("Log"));
		// Adding an existing name replaces its value in place: the same array comes back, and Mode
		// now reads "quick".
		transformation.addParameter("Mode", "quick");
		assertSame(parameters, transformation.getParameters());
		assertEquals("quick", transformation.generateParametersMap().get("Mode"));
		
		transformation.setParameters(new BridgeParameter[] { new BridgeParameter("File", "a.xml") });
		// toString gives the bridge id line, then each parameter's own toString indented four
		// spaces.
		assertEquals("Bridge ID: bridge\n    File = a.xml\n", transformation.toString());
	}
	
}
