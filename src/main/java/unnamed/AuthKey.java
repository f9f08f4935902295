/*
 * Plain holder of the credential pair; the no-argument constructor leaves both fields null until
 * they are set.
 */
package unnamed;

/**
 * The client_id and key that sign the API calls.
 */
public final class AuthKey {
	public String clientId;
	public String key;

	public AuthKey() {
	}

	public AuthKey(String clientId, String key) {
		this.clientId = clientId;
		this.key = key;
	}
}
