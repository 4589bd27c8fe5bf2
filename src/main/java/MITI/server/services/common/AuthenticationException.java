package MITI.server.services.common;

/*
    This exception is thrown when a session or a user cannot be authenticated.
 */
public class AuthenticationException extends Exception {
    private static final long serialVersionUID = 1L;

    public AuthenticationException(String msg) {
        super(msg);
    }

    public AuthenticationException(String msg, Throwable e) {
        super(msg, e);
    }

}
