package MITI.server.services.common;

/*
    This exception is thrown when the user provides a username and password to authenticate and they are invalid.
 */
public class InvalidUserPasswordException extends AuthenticationException {
    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public InvalidUserPasswordException(String msg) {
        super(msg);
    }

    public InvalidUserPasswordException(String msg, Throwable e) {
        super(msg, e);
    }

}
