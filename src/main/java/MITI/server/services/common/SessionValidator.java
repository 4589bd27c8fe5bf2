/*
 * Checks a session handle, throwing AuthenticationException to reject it.
 */
package MITI.server.services.common;

public interface SessionValidator {
	public void verifySessionId(SessionHandle sessionId) throws AuthenticationException;
}
