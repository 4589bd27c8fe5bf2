/*
 * Holds one bridge parameter as an id and value pair, settable by either constructor or setters.
 */
package MITI.server.services.common;

public class BridgeParameter {

    private String id;
    private String value;

    public BridgeParameter() {
    }

    public BridgeParameter(String id, String value) {
        this.id = id;
        this.value = value;
    }

    /**
     * Prints "id = value", the line format seen in a transformation's toString; unset fields print
     * as null.
     */
    @Override
    public String toString() {
        return id + " = " + value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
