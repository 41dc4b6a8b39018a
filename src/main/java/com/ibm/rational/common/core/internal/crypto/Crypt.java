package com.ibm.rational.common.core.internal.crypto;

import com.ibm.rational.common.core.internal.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import java.util.Base64;

/**
 * This is a little class that will encrypt/decrypt text using a key that you
 * supply.
 */
public class Crypt {
    /**
     * Key and IV both come from the same hash. Bytes 0-15 are the key and bytes 15-30 are the IV,
     * so byte 15 is shared. The hash must be at least 31 bytes long, and a SHA-256 digest is 32.
     */
    private static final String ENCRYPT_SCHEME = "AES/CBC/PKCS5Padding"; 
    private static final String KEY_TYPE = "AES"; 
    private static final String CP = "UTF8"; 
    private static final String HASH = "SHA-256";  
    private static final int KEY_LENGTH = 16;
    
	/**
	 * Encrypt UTF8 text
	 * @return base64 encoded string
	 */
	public static String encrypt(byte[] hash, String unencryptedString) {
		String encryptedString = null;
		try {
			Cipher cipher = Cipher.getInstance(ENCRYPT_SCHEME);
			cipher.init(Cipher.ENCRYPT_MODE, createKey(hash), getIV(hash));
			byte[] plainText = unencryptedString.getBytes(CP);
			byte[] encryptedText = cipher.doFinal(plainText);
			encryptedString = Base64.getMimeEncoder().encodeToString(encryptedText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptedString;
	}

	/**
	 * Decrypt a base64 encoded string of UTF8 text
	 */
	public static String decrypt(byte[] hash, String encryptedString) {
		String decryptedText = null;
		try {
			Cipher cipher = Cipher.getInstance(ENCRYPT_SCHEME);
			cipher.init(Cipher.DECRYPT_MODE, createKey(hash), getIV(hash));
			byte[] encryptedText = Base64.getMimeDecoder().decode(encryptedString);
			byte[] plainText = cipher.doFinal(encryptedText);
			decryptedText= new String(plainText, CP);
		} 		
		catch (Exception e) {
			 e.printStackTrace();
		}
		return decryptedText;
	}

  /**
     * Use 16bytes from the hash starting at position 15 as the IV 
     * for the AES encryption.
     * @param hash
     * @return IvParameterSpec
     */
  private static IvParameterSpec getIV(byte[] hash) {
      byte[] iv = new byte[KEY_LENGTH];
      // Copies hash[15] through hash[30].
      System.arraycopy(hash, KEY_LENGTH-1, iv, 0, KEY_LENGTH);
        
      try {
          return new IvParameterSpec(iv);
    } catch (Exception e) {
       e.printStackTrace();  
    }
      return null;
  }

 
    	
  /**
     * Use the 16 bytes from the hash starting at position 0 as the 
     * key for the AES encryption.
     * @param hash
     * @return SecretKeySpec
     */
	private static SecretKeySpec createKey(byte[] hash) {
        byte[] key = new byte[KEY_LENGTH];
        System.arraycopy(hash, 0, key, 0, KEY_LENGTH);
        try {
            return new SecretKeySpec(key, KEY_TYPE);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null; 
	}	
 
	/**
	 * Create a hash from the given String
	 * @param name
	 * @return hash as an array of bytes
	 */
	public static byte[] create16byteHash(String name) {
	  try {
	        return MessageDigest.getInstance(HASH).digest(name.getBytes());
	    } catch (NoSuchAlgorithmException ex) {
	    	ex.printStackTrace();
	    	Logger.logError(ex);
	    }
	    return new byte[KEY_LENGTH]; 
	}
	
}
