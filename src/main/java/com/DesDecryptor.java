package com;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesDecryptor {
	
     public static final String decrypt(String data) {
    	 String retVal;
    	 
         try {
        	 
			byte[] bt = Base64Decoder.decode(data);
			DESKeySpec ks = new DESKeySpec("chatusme".getBytes("utf-8"));
			SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
			
			SecretKey sk = skf.generateSecret(ks);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			
			IvParameterSpec iv = new IvParameterSpec("chatusme".getBytes("utf-8"));
			cipher.init(Cipher.DECRYPT_MODE, sk, iv);
			byte[] doFinal = cipher.doFinal(bt);

			retVal = new String(doFinal);
		} catch (Exception e) {
			retVal = null;
		}
		
		return retVal;
    }

	public static class Base64Decoder {

		private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

		/**
		 * Decodes the specified BASE64 string into a byte array.
		 * 
		 * @param data
		 *            the string containing BASE64 characters
		 * @return a byte array representing the decoded BASE64 characters
		 */
		public static byte[] decode(String data) {
			return Base64Codec.decode(data);
		}
	}
}
