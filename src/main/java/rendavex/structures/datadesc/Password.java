/*
 * Turns a password into a hex string by deriving a PBEWithMD5AndDES key from it and encrypting a
 * fixed cleartext with that key. The client and server entry points both call encryptPassword.
 * That method builds the key and cipher step by step, then hands the ciphertext to
 * getHexaCharsArray, which splits each byte with bin2hex and maps each nibble with digit. Since
 * salt, iteration count and cleartext are fixed, the output depends only on the password, so a
 * result made on the client can be compared with one made on the server. The class holds only
 * static methods and cannot be instantiated.
 */
package rendavex.structures.datadesc;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class Password
{
	// make the constructor private so no one can instantiate this
	private Password() {};

	public static char[] encryptPasswordOnClient(char[] passwordToEncrypt)
	{
		return encryptPassword(passwordToEncrypt);
	}

	public static char[] encryptPasswordOnServer(char[] passwordToEncrypt)
	{
		return encryptPassword(passwordToEncrypt);
	}

	//////////////////////////////// class methods ///////////////////////////////
	//--------------------------------------------------------------------------
	/** encrypts a fixed cleartext with a key derived from the password and returns it hex-encoded */
	private static char[] encryptPassword(char[] passwordToEncrypt)
	{
	// Create PBE parameter set
	PBEKeySpec pbeKeySpec = null;
	PBEParameterSpec pbeParamSpec = null;
	SecretKeyFactory keyFac = null;

    // Salt (placeholder value)
	byte[] salt = {
	    (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
	    (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00
	};

	// Iteration count
	int count = 20;

	// Create PBE parameter set
	pbeParamSpec = new PBEParameterSpec(salt, count);

	// The password chars become the key material; the salt and iteration count travel separately
	// in pbeParamSpec and are applied at cipher init.
	pbeKeySpec = new PBEKeySpec(passwordToEncrypt);

	try
	{
		// Each step below catches its checked exceptions, prints the message and goes on, so later
		// steps use whatever the earlier ones produced.
		keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
	} catch (NoSuchAlgorithmException e)
	{
	    System.out.println(e.getMessage());
	}

	SecretKey pbeKey = null;

	try
	{
		pbeKey = keyFac.generateSecret(pbeKeySpec);
	} catch (InvalidKeySpecException e)
    {
	    System.out.println(e.getMessage());
    }

	Cipher pbeCipher = null;

	try
	{
	    // Create PBE Cipher
		pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
	} catch (NoSuchAlgorithmException e)
    {
	    System.out.println(e.getMessage());
	} catch (NoSuchPaddingException e)
    {
	    System.out.println(e.getMessage());
	}

	try
	{
		// Initialize PBE Cipher with key and parameters
	    pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);
	} catch (InvalidKeyException e)
    {
	    System.out.println(e.getMessage());
	} catch (InvalidAlgorithmParameterException e)
    {
	    System.out.println(e.getMessage());
	}

	// Our cleartext
	byte[] cleartext = "This is another example".getBytes();

	// Encrypt the cleartext
	byte[] ciphertext = null;

	try
	{
	    ciphertext = pbeCipher.doFinal(cleartext);
	} catch (IllegalBlockSizeException e)
    {
	    System.out.println(e.getMessage());
	} catch (BadPaddingException e)
	{
	    System.out.println(e.getMessage());
	}

	// The hex bytes are ASCII, so each byte becomes one char: with DES's 8-byte blocks, the
	// 23-byte cleartext pads to 24 bytes of ciphertext and yields 48 hex characters.
	String hex = new String(getHexaCharsArray(ciphertext));

	return hex.toCharArray();
	}
	//--------------------------------------------------------------------------
	private static byte[] getHexaCharsArray(byte[] byteArray)
	{
		// Two hex characters per input byte, written high nibble first.
		byte[] hexByteCodeArray = new byte[byteArray.length * 2];

		int hexByteArrayIndex = 0;

		for(int i = 0; i < byteArray.length; i++)
		{
			byte inputByteCode = byteArray[i];

			byte[] hexCode = bin2hex(inputByteCode);

			hexByteCodeArray[hexByteArrayIndex] = hexCode[0];

			hexByteCodeArray[hexByteArrayIndex + 1] = hexCode[1];

			hexByteArrayIndex = hexByteArrayIndex + 2;
		}

	return hexByteCodeArray;
	}
	//--------------------------------------------------------------------------
	private static byte digit(byte hex)
	{
		byte tmpHex; // 0<=digit<=15

		tmpHex = hex;

		if(tmpHex <= 9 && tmpHex >= 0)
		{
			// Values 0 to 9 get an offset of 48, giving the ASCII characters 0 to 9.
			tmpHex = (byte) (tmpHex + 48);
		}
		else if(tmpHex >= 0)
		{
			// Values 10 to 15 get an offset of 55, so 10 becomes 65, the ASCII letter A, and 15
			// becomes F.
			tmpHex = (byte) (tmpHex + 55);
		}
		else
		{
			// error in computation
			tmpHex = 0;
		}

	return tmpHex;
	}
	//--------------------------------------------------------------------------
	private static byte[] bin2hex(byte binary)
	{
	    byte[] hexCode = new byte[2];

		byte tmpHex;

		// Masks the high nibble. Example with 0xB7: 0xF0 & 0xB7 gives 0xB0, a negative byte.
		tmpHex = (byte) 240; // => 11110000

		tmpHex &= binary;

		// The shift works on the sign-extended int, so 0xB0 becomes 0xFB after narrowing back to a
		// byte.
		tmpHex >>>= 4;

		// Masking with 15 removes the sign bits the shift kept, so 0xFB becomes 11, which digit
		// turns into B.
		tmpHex &= 15;

		hexCode[0] = digit(tmpHex);

		tmpHex = 15; // => 00001111

		// The low nibble needs no shift: 15 & 0xB7 gives 7, so 0xB7 becomes the characters B7.
		tmpHex &= binary;

		hexCode[1] = digit(tmpHex);

	return hexCode;
	}
	//--------------------------------------------------------------------------

	 public String toString()
	 {
	  return "(#Password  #)";
	 }
}
