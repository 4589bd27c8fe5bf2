/*
 * Carries a bridge id and its parameters as an array of id/value pairs. The pairs can be set from
 * an array, from a map, or one at a time through addParameter, and generateParametersMap turns
 * them back into a map. Adding a new name replaces the array instead of growing it, so an array
 * fetched earlier from getParameters does not see the new entry. Changing the value of an existing
 * id updates the shared object, so that change does show through.
 */
package MITI.server.services.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MimbTransformationParameter {

    private String bridgeId;
    private BridgeParameter[] parameters;

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("Bridge ID: ").append(bridgeId).append('\n');
        if (parameters != null) {
            for (int i = 0; i < parameters.length; i++) {
                buf.append("    ").append(parameters[i].toString()).append('\n');
            }
        }
        return buf.toString();
    }

    public String getBridgeId() {
        return bridgeId;
    }

    public void setBridgeId(String bridgeId) {
        this.bridgeId = bridgeId;
    }

    public BridgeParameter[] getParameters() {
        return parameters;
    }

    public void setParameters(BridgeParameter[] parameters) {
        this.parameters = parameters;
    }

    /**
     * Order follows the map's key iteration, so a HashMap gives no fixed order. An empty map gives
     * an empty array, not null.
     */
    public void setParameters(Map<String, String> parametersMap) {
        parameters = new BridgeParameter[parametersMap.size()];
        int i = 0;
        for (Iterator<String> it = parametersMap.keySet().iterator(); it.hasNext(); ) {
            String id = it.next();
            String value = parametersMap.get(id);
            parameters[i] = new BridgeParameter();
            parameters[i].setId(id);
            parameters[i].setValue(value);
            i++;
        }
    }

    public void addParameter(String name, String value) {
        ArrayList<BridgeParameter> list = new ArrayList<BridgeParameter>();
        boolean reuseParameter = false;
        if (parameters != null) {
            for (BridgeParameter param : parameters) {
                list.add(param);
                // Every entry with this id gets the new value, and the loop keeps going so the
                // whole array is still copied into list.
                if (param.getId().equals(name)) { // the parameter is already in the array
                    param.setValue(value);
                    reuseParameter = true;
                }
            }
        }
        if (reuseParameter) {
            return;
        }
        // Add a new parameter
        list.add(new BridgeParameter(name, value));
        // Example: with two parameters and a new name, list holds three entries and a fresh
        // three-slot array replaces the old one.
        parameters = new BridgeParameter[list.size()];
        list.toArray(parameters);
    }

    /**
     * If IDs repeat, the later parameter's value wins in the map. No parameters give an empty map.
     */
    public Map<String, String> generateParametersMap() {
        HashMap<String, String> result = new HashMap<String, String>();
        if (parameters != null) {
            for (BridgeParameter parameter : parameters) {
                result.put(parameter.getId(), parameter.getValue());
            }
        }
        return result;
    }
}
