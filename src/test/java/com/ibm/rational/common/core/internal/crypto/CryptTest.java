/*
 * Checks that Crypt.encrypt produces text unlike the secret. That text decrypts back with the key
 * hashed from the same string and not with a key hashed from a different one. The secret is made
 * long so the encoded text is long enough to wrap over lines.
 */
package com.ibm.rational.common.core.internal.crypto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class CryptTest {

	@Test
	void encryptedSecretDecryptsWithTheSameKeyOnly() {
		String secret = "a stored password that is long enough to wrap the base64 text over lines";
		byte[] key = Crypt.create16byteHash("user@database");

		String encrypted = Crypt.encrypt(key, secret);

		assertNotEquals(secret, encrypted);
		assertEquals(secret, Crypt.decrypt(key, encrypted));
		assertNotEquals(secret, Crypt.decrypt(Crypt.create16byteHash("other@database"), encrypted));
	}
}
