/*
 * Passes session checks on to a validator installed with setValidator; while none is installed,
 * verifySessionId accepts every handle. It also shares one anonymous handle whose session id is
 * -1.
 */
package MITI.server.services.common;

public class AuthenticationValidator {

	private static SessionHandle anonymous = new SessionHandle();
	private static SessionValidator sessionValidator = null;
	
	static{
		// -1 marks the anonymous session
		anonymous.setSessionId(-1);
	}
	
	public final static void setValidator(SessionValidator validator){
		sessionValidator=validator;
	}
	
	public final static void verifySessionId(SessionHandle sessionId) throws AuthenticationException {
		if(sessionValidator!=null){
			sessionValidator.verifySessionId(sessionId);
		}
	}

	public static SessionHandle getAnonymousSessionHandle(){
		return anonymous;
	}
		
}
