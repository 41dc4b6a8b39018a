/*
 * Encrypts and decrypts strings with AES in CBC mode, deriving the key and IV from a seed kept in
 * a settings file under the user's home directory. The seed sits in a static field shared by all
 * instances and is loaded lazily. The first encrypt, decrypt or getInstance call reads the file's
 * first line; if that yields nothing, a random 16-character seed is generated and written. The
 * inner Crypt class hashes the seed with SHA-256, does the cipher work and returns Base64 text.
 */
package com.ibm.rational.clearquest.oda.jdbc;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.eclipse.birt.report.model.api.extension.IEncryptionHelper;

public class EncryptionHelper implements IEncryptionHelper {
	private static final EncryptionHelper instance = new EncryptionHelper();
	private Crypt crypt = new Crypt();
	/**
	 * Stays null until a seed is read or written. While it is null, encrypt and decrypt return an
	 * empty string, and each later call tries to load it again.
	 */
	private static String hashSeed = null;
	private static final String FILE_SEPARATOR = System.getProperty("file.separator");
	private static final String USER_HOME = System.getProperty("user.home");
	private static final String HASH_SEED_FILE_PATH = USER_HOME + FILE_SEPARATOR + "IBM" + FILE_SEPARATOR + "Rational" + FILE_SEPARATOR + "ClearQuest" + FILE_SEPARATOR + ".reporting";
	private static final String HASH_SEED_FILE_NAME = "reportSettings.txt";
	
	public String encrypt(String string) {
		loadHashSeed();
		
		String result = "";
		
		if (hashSeed != null) {
			byte[] hash = crypt.create16byteHash(hashSeed);
			result = crypt.encrypt(hash, string);
		}
		
		return result;
	}

	public String decrypt(String string) {
		loadHashSeed();
		
		String result = "";
		
		if (hashSeed != null) {
			byte[] hash = crypt.create16byteHash(hashSeed);
			result = crypt.decrypt(hash, string);
		}
		
		return result;
	}
	
	public static EncryptionHelper getInstance() {
		loadHashSeed();
		
		return instance;
	}
	
	/**
	 * Reading comes first, so an existing seed is reused and values encrypted earlier can still be
	 * decrypted. A new seed is generated only when reading yields nothing.
	 */
	private static void loadHashSeed() {
		if (hashSeed == null) {
			readHashSeedFromFile();
			
			if (hashSeed == null) {
				generateHashSeedAndFile();
			}
		}
	}
	
	private static void readHashSeedFromFile() {
		try {
			// read the seed from the file
			File hashSeedFile = new File(HASH_SEED_FILE_PATH + FILE_SEPARATOR + HASH_SEED_FILE_NAME);
	
			if (hashSeedFile.isFile()) {
				BufferedReader input = new BufferedReader(new FileReader(hashSeedFile));
	
				// get the first line of the file, trim it and keep it as the seed
				String currentLine = input.readLine();
	
				// An empty file makes readLine return null; the seed then stays unset.
				// The reader is never closed.
				if (currentLine != null) {
					hashSeed = currentLine.trim();
				}
			}
	
		} catch (FileNotFoundException fileNotFound) {
		} catch (IOException ioe) {
		}
	}
	
	private static void generateHashSeedAndFile() {
		try {
			// generate the seed
			String randomKey = generateRandomKey();
	
			File hashSeedPath = new File(HASH_SEED_FILE_PATH);
			
			if (!hashSeedPath.isDirectory()) {
				try {
					hashSeedPath.mkdirs();
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
	
			if (hashSeedPath.isDirectory()) {
				File hashSeedFile = new File(HASH_SEED_FILE_PATH + FILE_SEPARATOR + HASH_SEED_FILE_NAME);
	
				// createNewFile does nothing for a file that already exists, and the FileWriter
				// then truncates it. An empty seed file is therefore overwritten with the new
				// seed.
				hashSeedFile.createNewFile();
	
				Writer output = new BufferedWriter(new FileWriter(hashSeedFile));
	
				output.write(randomKey);
				output.close();
				
				// The seed is set only after the write succeeds, so it is never held only in
				// memory. If writing fails, it stays null.
				hashSeed = randomKey;
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	private static String generateRandomKey() {
		String result = "";
		
		//sets up super set of digits and letters to pick the key characters from
		String superSet = "1234567890abcdefghijklmnopqrstuvwzyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		
		int superSetSize = superSet.length();
		int numberInRandomKey = 16;
		int index = 0;
		Random randomNumberGenerator = new SecureRandom();
		
		// SecureRandom picks each of the 16 characters from an index in the range 0 to
		// superSetSize - 1.
		for(int i = 0; i < numberInRandomKey; i++) {
			index = randomNumberGenerator.nextInt(superSetSize);
			
			result += superSet.substring(index, index + 1);
		}
		
		return result;
	}
	
	private class Crypt {
		private final static String ENCRYPT_SCHEME = "AES/CBC/PKCS5Padding";
		private final static String KEY_TYPE = "AES";
		private final static String CP = "UTF8";
		private final static String HASH = "SHA-256";
		private final static int KEY_LENGTH = 16;
		
		public Crypt() {
		}

		public String encrypt(byte[] hash, String plaintext) {
			try {
				Cipher cipher = Cipher.getInstance(ENCRYPT_SCHEME);
				
				// The same hash always gives the same key and IV, so encrypting one plaintext
				// twice gives identical ciphertext. decrypt must get the hash of the same seed.
				cipher.init(Cipher.ENCRYPT_MODE, createKey(hash), getIV(hash));
				
				byte[] unencryptedText = plaintext.getBytes(CP);
				byte[] encryptedText = cipher.doFinal(unencryptedText);
				
				return Base64.getEncoder().encodeToString(encryptedText);
			} catch(Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		public String decrypt(byte[] hash, String cipherText) {
			try {
				Cipher cipher = Cipher.getInstance(ENCRYPT_SCHEME);
				
				cipher.init(Cipher.DECRYPT_MODE, createKey(hash), getIV(hash));
				
				// The MIME decoder also reads values written with line breaks.
				byte[] encryptedText = Base64.getMimeDecoder().decode(cipherText);
				byte[] decryptedText = cipher.doFinal(encryptedText);
				
				return new String(decryptedText, CP);
			} catch(Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		
		private IvParameterSpec getIV(byte[] hash) {
			byte[] iv = new byte[KEY_LENGTH];
			
			// The IV takes bytes 15 to 30 of the 32-byte SHA-256 digest, while the key takes bytes
			// 0 to 15, so byte 15 is in both.
			System.arraycopy(hash, KEY_LENGTH - 1, iv, 0, KEY_LENGTH);
			
			try {
				return new IvParameterSpec(iv);
			} catch(Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		
		private SecretKeySpec createKey(byte[] hash) {
			byte[] key = new byte[KEY_LENGTH];
			
			System.arraycopy(hash, 0, key, 0, KEY_LENGTH);
			
			try {
				return new SecretKeySpec(key, KEY_TYPE);
			} catch(Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		
		public byte[] create16byteHash(String msg) {
			try {
				MessageDigest md = MessageDigest.getInstance(HASH);
				
				// Returns the 32-byte SHA-256 digest of the seed's bytes in the platform default
				// charset. createKey and getIV each take 16 bytes from it.
				return md.digest(msg.getBytes());
			} catch(NoSuchAlgorithmException ex) {
				ex.printStackTrace();
			}

			return new byte[KEY_LENGTH];
		}
	}
}
