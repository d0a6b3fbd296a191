/*
 * Sends form POSTs through a freshly built Apache HttpClient and builds the user-agent string sent
 * with payment requests. The client uses the system default proxy only when one is reported and
 * Wi-Fi is off. execute rebuilds the parameters, scheme registry and thread-safe connection
 * manager on every call and stores the client in a static field, so each call replaces the
 * previous client. requestStream puts a yyyyMMddHHmmss seed into its form body and into lastSeed,
 * which getLastSeed exposes for later requests. Any Throwable from the client is rethrown
 * unchecked, so callers see IOException without declaring it.
 */
package com.symetor.pay.net;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class HttpUtil {

	// 代理信息
	private static boolean useProxy = false;

	private static String proxyHost = "";
	private static int proxyPort = 0;

	private static DefaultHttpClient httpClient;

	/**
	 * Null until requestStream first runs; afterwards it holds the 14-digit timestamp most
	 * recently sent as SEED.
	 */
	private static String lastSeed;
	
	public static String getLastSeed() {
		return lastSeed;
	}

	/**
	 * 执行请求
	 * 
	 * @param request
	 * @return
	 */
	public static HttpResponse execute(HttpPost request, Context context) {
		try {
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			HttpProtocolParams.setUseExpectContinue(params, true);
			HttpProtocolParams.setHttpElementCharset(params, "UTF-8");

			// Allows up to 12 connections per route and 20 in total, applied only to the
			// connection manager created below for this call.
			ConnManagerParams.setMaxConnectionsPerRoute(params,
					new ConnPerRouteBean(12));
			ConnManagerParams.setMaxTotalConnections(params, 20);

			// Defines whether redirects should be handled automatically.
			HttpClientParams.setRedirecting(params, true);
			// Defines whether authentication should be handled automatically.
			HttpClientParams.setAuthenticating(params, false);

			HttpConnectionParams.setStaleCheckingEnabled(params, true);

			// Connect and read timeouts are both 120000 ms, that is two minutes; the socket buffer
			// is 512 * 1024 = 524288 bytes.
			HttpConnectionParams.setConnectionTimeout(params, 120000);
			HttpConnectionParams.setSoTimeout(params, 120000);
			HttpConnectionParams.setSocketBufferSize(params, 512 * 1024);

			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			trustStore.load(null, null);

			SSLSocketFactory sf = new TlsSocketFactory(
					trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);

			SchemeRegistry schemeRegistry = new SchemeRegistry();
			// Only the http scheme on port 80 and https on port 443 are registered, so URLs with
			// any other scheme cannot be routed by this client.
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", SSLSocketFactory
					.getSocketFactory(), 443));

			ClientConnectionManager cm = new ThreadSafeClientConnManager(
					params, schemeRegistry);
			httpClient = new DefaultHttpClient(cm, params);

			// The proxy is used only when the system reports a default proxy host and Wi-Fi is
			// disabled; with Wi-Fi enabled the request goes direct even if a proxy is configured.
			useProxy = (android.net.Proxy.getDefaultHost() != null);
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager.isWifiEnabled()) {
				useProxy = false;
			}
			// 使用代理
			if (useProxy) {
				// 设置代理
				Log.i("Font", "needProxy");
				proxyHost = android.net.Proxy.getDefaultHost();
				proxyPort = android.net.Proxy.getDefaultPort();
				HttpHost proxy = new HttpHost(proxyHost, proxyPort);
				httpClient.getParams().setParameter(
						ConnRoutePNames.DEFAULT_PROXY, proxy);
			} else {
				proxyHost = "";
				proxyPort = 0;
			}
		
			// When proxied, the proxy address is passed as the target host as well as being set as
			// DEFAULT_PROXY above; otherwise the target comes from the request URI.
			HttpResponse httpResponse = useProxy ? httpClient.execute(
					new HttpHost(proxyHost, proxyPort), request) : httpClient
					.execute(request);

			return httpResponse;
		} catch (Throwable th) {
			throw rethrowUnchecked(th);
		}

	}
	
	public static InputStream requestStream(String url,Context context) throws IOException {
		HttpPost httpPost = new HttpPost(url);
		
		Date now = new Date();
		DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		lastSeed = formatter.format(now) + "";
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("SEED", lastSeed));
		HttpEntity entity = new UrlEncodedFormEntity(nvps, "UTF-8");
		httpPost.setEntity(entity);
		HttpResponse response = execute(httpPost, context);
		// Redirects are followed automatically, so this checks the final status; any other status
		// yields null rather than an exception.
		if (response.getStatusLine().getStatusCode() == 200) {
			return response.getEntity().getContent();
		}
		return null;
	}


	/** 根据操作系统信息 返回对应值 */
	public static String buildUserAgent(Context context) {
		// Produces PAYSDK/Android/<os>/1.1/1.0.0/<device id>; on API level 8, for example, the os
		// part is Android 2.2, and levels above 12 fall back to Build.VERSION.RELEASE. A null
		// device id is appended as the text null, and trim only strips outer whitespace.
		StringBuffer sb = new StringBuffer();
		sb.append("PAYSDK/Android/");
		// 获得操作系统版本号
		int sdklvl = Build.VERSION.SDK_INT;
		String osver = null;
		switch (sdklvl) {
		case 2:
			osver = "Android 1.1";
			break;
		case 3:
			osver = "Android 1.5";
			break;
		case 4:
			osver = "Android 1.6";
			break;
		case 5:
			osver = "Android 2.0";
			break;
		case 6:
			osver = "Android 2.01";
			break;
		case 7:
			osver = "Android 2.1";
			break;
		case 8:
			osver = "Android 2.2";
			break;
		case 9:
			osver = "Android 2.3.1";
			break;
		case 10:
			osver = "Android 2.3.3";
			break;
		case 11:
			osver = "Android 3.0";
			break;
		case 12:
			osver = "Android 3.1";
			break;
		default:
			osver = "Android " + Build.VERSION.RELEASE;
			break;
		}
		sb.append(osver + "/");
		sb.append("1.1/");
		sb.append("1.0.0/");

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		sb.append(imei);
		return sb.toString().trim();
	}

	/** 以非受检方式重新抛出异常 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(
			Throwable thrown) throws T {
		// The cast to the type parameter is erased and never checked, and T is inferred as
		// RuntimeException at the call site, so a checked exception leaves execute without being
		// wrapped or declared.
		throw (T) thrown;
	}
}
