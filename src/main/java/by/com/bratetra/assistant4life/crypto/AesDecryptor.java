/*
 * Decrypts an AES-CBC message given as two unpadded Base64 parts joined by a colon, ciphertext
 * first and IV second; for example, "X:Y" gives ciphertext X and IV Y. Any failure is logged and
 * yields null, such as a missing colon, a key whose UTF-8 length is not 16, 24 or 32 bytes, or bad
 * padding.
 */
package by.com.bratetra.assistant4life.crypto;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

  private static String transformation = "AES/CBC/PKCS5PADDING";

  public static String decrypt(String keyStr, String encryptedData) {
    try {
      String[] split = encryptedData.split(":");
      String ivData = split[1];
      IvParameterSpec ivParameterSpec = new IvParameterSpec(
          Base64.decode(ivData, Base64.NO_PADDING | Base64.NO_WRAP));

      SecretKeySpec key = new SecretKeySpec(keyStr.getBytes("UTF-8"), "AES");

      Cipher cipher = Cipher.getInstance(transformation);
      cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
      byte[] decodedValue = Base64.decode(split[0], Base64.NO_PADDING | Base64.NO_WRAP);
      byte[] decryptedVal = cipher.doFinal(decodedValue);
      return new String(decryptedVal);
    } catch (Exception e) {
      Log.e("Moi", "Error in decryption = " + e.getLocalizedMessage());
      return null;
    }
  }
}
