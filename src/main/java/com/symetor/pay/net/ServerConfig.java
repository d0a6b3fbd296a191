/*
 * Keeps the server address and request paths as arrays of char values and turns them back into
 * strings on demand. The address is read once, when the class loads, from a system property with a
 * local default.
 */
package com.symetor.pay.net;

/**
 * 支付服务器地址。服务器由系统属性 symetor.pay.server 指定，默认为本机的替身服务器；
 * 地址以字符编码保存，decode 把编码原样转成文字。
 */
public final class ServerConfig {

	/** 服务器地址 */
	public static final int[] hostCodes = System.getProperty("symetor.pay.server", "http://localhost:18089").chars().toArray();

	/** 支付交易路径 */
	public static final int[] payPathCodes = "/paysdk/pay".chars().toArray();

	/** 图片验证码路径 */
	public static final int[] imagePathCodes = "/paysdk/image".chars().toArray();

	/** 服务器类型：只有一个服务器 */
	public static int serverType = 0;

	/**
	 * Builds the string from code points; it throws if a value is not a valid code point.
	 */
	public static String decode(int[] codes) {
		return new String(codes, 0, codes.length);
	}

	/**
	 * The argument is ignored, so every server type yields the same address.
	 */
	public static String getServerUrl(int serverType) {
		return decode(hostCodes);
	}
}
