/*
 * Builds one DES key per installation from a random seed kept in the private SharedPreferences
 * file "dk", then uses it to turn strings into lowercase hex ciphertext and back. The constructor
 * reads the app context from AccountPayInputActivity, so that context must be available first. The
 * seed is written once and reused, so text encrypted by one instance can be decrypted by a later
 * one. How the key is derived from the seed depends on the SDK level and on whether the "Crypto"
 * provider exists.
 */
package com.symetor.pay.crypto;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

import com.symetor.pay.account.AccountPayInputActivity;
import com.symetor.pay.ui.DialogUtils;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密类
 *
 */
public final class DesEncryptTool {

	/**
	 * 密钥
	 * desSeed即为密钥
	 */
	private static String desSeed = "";
	/**
	 * SharedPreferences
	 */
	private static SharedPreferences prefs;
	/**
	 * 加密类
	 */
	private Cipher encryptCipher;
	/**
	 * 解密类
	 */
	private Cipher decryptCipher;
	/**
	 * 使用"Crypto"提供者的SHA1PRNG所需的最低SDK版本
	 */
	private final int minSecureRandomSdk = 17;

	/**
	 * 初始化加解密所需参数
	 */
	public DesEncryptTool() {
		// 获得SharedPreferences
		encryptCipher = null;
		decryptCipher = null;
		try{
			prefs = AccountPayInputActivity.getAppContext().getSharedPreferences("dk",
					Activity.MODE_PRIVATE);

			// 从SharedPreferences取出的DES加密密钥
			String dkFlag = prefs.getString("dkFlag", "");
			// A stored flag of "0" means a seed already exists. Any other value, including a
			// missing flag, writes a new seed, and text encrypted with the old seed can no longer
			// be decrypted.
			if(DialogUtils.isEmpty(dkFlag)||!"0".equals(dkFlag)){
				desSeed=generateSeed();// 生成新的密钥

				Editor euser = prefs.edit();
				euser.putString("dkFlag", "0");
				euser.putString("dk", desSeed);
				euser.commit();
			}
			// The seed is read back from storage on both branches, so a fresh seed and a stored
			// one take the same path. The default applies only when "dk" is absent.
			desSeed = prefs.getString("dk", "ab1ie8399");

			KeyGenerator kg = KeyGenerator.getInstance("DES");
			SecretKey key = null;
			if (Build.VERSION.SDK_INT >= minSecureRandomSdk && Security.getProvider("Crypto") == null) {
				// 新版系统已移除"Crypto"提供者：密钥取自种子的SHA-256摘要，同一种子仍得同一密钥
				key = SecretKeyFactory.getInstance("DES").generateSecret(
						new DESKeySpec(MessageDigest.getInstance("SHA-256").digest(desSeed.getBytes())));
			} else if (Build.VERSION.SDK_INT >= minSecureRandomSdk) {
				// The seed is set before the generator produces any output, so with this provider
				// the same seed gives the same key.
				SecureRandom random = SecureRandom.getInstance("SHA1PRNG", "Crypto");
				random.setSeed(desSeed.getBytes());
				kg.init(random);
			} else {
				// Below SDK 17, the seed is passed through the SecureRandom constructor instead.
				kg.init(new SecureRandom(desSeed.getBytes()));
			}

			// The key is still null only on the two KeyGenerator branches.
			if (key == null) {
				key = kg.generateKey();
			}

			// Set up the object that performs the encryption. You could also use
			// Cipher.getInstance("DES/ECB/PKCS5Padding") if desired.
			encryptCipher = Cipher.getInstance("DES");
			encryptCipher.init(Cipher.ENCRYPT_MODE, key);

			// Set up the object that performs the decryption. You could also use
			// Cipher.getInstance("DES/ECB/PKCS5Padding") if desired.
			decryptCipher = Cipher.getInstance("DES");
			decryptCipher.init(Cipher.DECRYPT_MODE, key);

		}catch(Exception e){
			// Any failure here aborts construction, so no instance exists with null ciphers.
			throw new RuntimeException("Error initializing DESEncryptTool class. Cause: " + e);
		}
	}

	/**
	 * 加密字符串
	 * @param str 明文
	 * @return 十六进制密文
	 */
	public final String encrypt(String str) {
		try {
			// Encode the string into bytes using utf-8
			String resultStr = "";

			if (str != null) {
				// The platform default charset is used here, and the same charset is used when
				// decrypting.
				byte[] utf8 = str.getBytes();

				// Encrypt
				byte[] enc = encryptCipher.doFinal(utf8);

				int length = enc.length;
				StringBuffer sb = new StringBuffer(length*2);

				for (int i = 0; i < length; i++) {
					int t = enc[i];

					// Bytes are signed, so adding 256 maps them to 0..255. For example, -1 becomes
					// 255, which prints as "ff".
					while (t < 0)
						t += 256;
					// Values below 16 are padded to two digits. For example, 10 becomes "0a",
					// which keeps the output twice the byte count.
					if (t < 16) {
						sb.append("0");
					}

					sb.append(Integer.toString(t, 16));
				}

				resultStr = sb.toString();

			}

			// A null input returns an empty string. An empty input still encrypts to one padded
			// block.
			return resultStr;

		} catch (Throwable e) {
			// Checked cipher exceptions propagate without being declared.
			throw sneakyThrow(e);
		}
	}

	/**
	 * 解密字符串
	 * @param psd 十六进制密文
	 * @return 明文
	 */
	public final String decrypt(String psd) throws BadPaddingException, IllegalBlockSizeException {

		String resultStr = "";

		if (psd != null) {
			byte[] bStr = psd.getBytes();
			int bStrLength = bStr.length;
			// The input must have even length. With an odd length, the last two-character read
			// runs past the end and throws.
			byte[] enc = new byte[bStrLength / 2];

			for (int i = 0; i < bStrLength; i += 2) {
				// Each pair is parsed as 0..255 and cast back to a byte. For example, "ff" gives
				// 255, which becomes -1. Non-hex characters throw NumberFormatException.
				byte value = (byte) Integer.parseInt(new String(bStr, i, 2), 16);
				enc[i / 2] = value;
			}

			// Decrypt
			byte[] utf8 = decryptCipher.doFinal(enc);

			// Decode using utf-8
			resultStr = new String(utf8);

		}
		return resultStr;
	}

	/**
	 * 生成数字和字母的混合种子，用于生成密钥用
	 *
	 * @return 种子字符串
	 */
	private static String generateSeed() {
		SecureRandom random = new SecureRandom();
		int num = 0;
		char let = 'a';
		String seed = "";
		// Each of the 20 rounds draws a digit and a letter (97 is 'a'). An even digit is appended,
		// otherwise the letter is, so the seed mixes 0/2/4/6/8 with lowercase letters.
		for (int i = 0; i < 20; i++) {
			num = random.nextInt(10);
			let = (char) (random.nextInt(26) + 97);
			if ((num % 2) == 0) {
				seed += num;
			} else {
				seed += String.valueOf(let);
			}
		}

		return seed;
	}

	/**
	 * 不经声明地重新抛出受检异常
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so a checked exception passes through undeclared. The return
		// type lets callers write "throw sneakyThrow(e)".
		throw (T) thrown;
	}

}
