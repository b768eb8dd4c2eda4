/*
 * Two helpers: an instance check for an active, connected network through the stored Context, and
 * a static PBKDF2 password hash that returns the Base64 salt and hash joined by a colon.
 */
package com.miriria.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class SystemUtils {
	private Context context;
	
	public SystemUtils(Context context) {
		this.context = context;
	}
	
	/**
	 * 当前是否有已连接的网络
	 */
	public boolean getNetworkEnabled() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null NetworkInfo means there is no default network, and that counts as not enabled.
		return info != null && info.isConnected();
	}

	/**
	 * 密码的加盐哈希（PBKDF2），保存为 Base64 的 "盐:哈希"，不保存明文
	 */
	public static String hashPassword(String password) {
		byte[] salt = new byte[16];
		// A new random salt on each call makes the same password give a different string every
		// time, so checking a password needs the stored salt.
		new SecureRandom().nextBytes(salt);
		try {
			// 10000 iterations and a 256-bit key give 32 bytes. With NO_WRAP the result is 24 salt
			// characters, a colon and 44 hash characters, 69 in all.
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
			return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
