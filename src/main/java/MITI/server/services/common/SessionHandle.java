/*
 * Carries an integer session id; a new handle holds 0.
 */
package MITI.server.services.common;

public class SessionHandle {

	private int sessionId;

	public int getSessionId() {
		return sessionId;
	}

	public void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

}
