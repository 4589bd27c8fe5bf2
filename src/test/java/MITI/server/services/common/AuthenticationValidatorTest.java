/*
 * Tests AuthenticationValidator: with no validator installed every handle passes, an installed
 * SessionValidator decides instead and its exception reaches the caller unchanged, and the
 * anonymous handle is one shared instance with id -1.
 */
package MITI.server.services.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;

public class AuthenticationValidatorTest {
	
	/**
	 * The validator is static, so it is cleared after each test to keep tests independent.
	 */
	@After
	public void restore() {
		AuthenticationValidator.setValidator(null);
	}
	
	@Test
	public void passesEveryHandleWithoutAValidator() throws AuthenticationException {
		AuthenticationValidator.verifySessionId(new SessionHandle());
	}
	
	@Test
	public void rejectsThroughTheInstalledValidator() throws AuthenticationException {
		AuthenticationValidator.setValidator(new SessionValidator() {
			public void verifySessionId(SessionHandle sessionId) throws AuthenticationException {
				if (sessionId.getSessionId() != 1)
					throw new InvalidUserPasswordException("rejected " + sessionId.getSessionId());
			}
		});
		SessionHandle session = new SessionHandle();
		session.setSessionId(1);
		AuthenticationValidator.verifySessionId(session);
		try {
			// The anonymous handle's id -1 differs from 1, so the validator throws and the message
			// shows that id.
			AuthenticationValidator.verifySessionId(AuthenticationValidator.getAnonymousSessionHandle());
			fail();
		} catch (InvalidUserPasswordException ex) {
			assertEquals("rejected -1", ex.getMessage());
		}
	}
	
	@Test
	public void sharesOneAnonymousHandle() {
		assertSame(AuthenticationValidator.getAnonymousSessionHandle(), AuthenticationValidator.getAnonymousSessionHandle());
		assertEquals(-1, AuthenticationValidator.getAnonymousSessionHandle().getSessionId());
	}
	
}
