/*
 * Resolves a host name to an address by starting two worker tasks on their own threads, blocking
 * the caller on a shared lock until finishResolve wakes it, and caching each outcome per domain.
 * getAddrByName answers from the static cache when an earlier hdnsIp exists. Otherwise it stores a
 * fresh DnsResult, starts a ResolveTask and a LookupTask, posts a delayed message 3 to a handler
 * on a dedicated HandlerThread, and waits. queryDns runs the HTTP query: it reads dnsconfig.ini,
 * picks a server, encodes the domain with the key, and parses decoded reply lines into addresses,
 * client IP and TTL. reportResult sends each cached or finished lookup to LogBuffer, and init must
 * run first because it creates the cache.
 */
package com.tencent.msdk.dns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.ralnedex.lingoskill.AppSettings;

import dns.resolve.AssetProperties;
import dns.resolve.DnsCodec;
import dns.resolve.DnsHandler;
import dns.resolve.DnsResult;
import dns.resolve.Flags;
import dns.resolve.LookupTask;
import dns.resolve.ResolveTask;
import log.buffer.LogBuffer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class MSDKDnsResolver {

	/**
	 * Volatile so the double-checked locking in getInstance hands other threads a fully
	 * constructed object.
	 */
	public static volatile MSDKDnsResolver instance;

	/**
	 * Static domain-to-DnsResult map shared by all instances; it stays null until init runs, and
	 * getAddrByName returns null while it is null.
	 */
	public static ConcurrentHashMap dnsCache;

	/**
	 * Milliseconds. It bounds the caller's wait, each connect and read of the HTTP query, and the
	 * time recorded for a missing address; it defaults to 1000.
	 */
	public int timeoutMillis;

	public Context context;

	/**
	 * Re-read from dnsconfig.ini on every queryDns call; in non-cooperator mode dnsId and dnsKey
	 * are then overwritten with fixed values.
	 */
	public String isCooperator;
	public String dnsKey;
	public String dnsId;

	public Thread dnsThread;
	public Thread httpThread;
	
	public Runnable dnsTask;
	public Runnable httpTask;

	public HandlerThread handlerThread;
	public Handler handler;

	/**
	 * Monitor that getAddrByName waits on and finishResolve notifies.
	 */
	public Object lock;

	public boolean initialized = false;

	/**
	 * Written from worker and handler threads and read through the static accessors; finished is
	 * cleared before each new lookup starts.
	 */
	public boolean dnsDone = false;
	public boolean httpDone = false;
	public boolean finished = false;

	public String openId;

	public static Handler getHandler(MSDKDnsResolver resolver) {
		return resolver.handler;
	}

	public static Object getLock(MSDKDnsResolver resolver) {
		return resolver.lock;
	}

	public static void onDnsResult(MSDKDnsResolver resolver, DnsResult dnsResult) {
		resolver.dnsDone = true;
		if (dnsResult.hdnsIp != null) {

			long ttl = 0;
			// ttl is a count of seconds held as text; a non-numeric value makes Long.valueOf throw
			// NumberFormatException.
			if (dnsResult.ttl != null) {
				ttl = Long.valueOf(dnsResult.ttl);
			}

			// drop any pending message 4
			resolver.handler.removeMessages(4);

			// re-post message 4 at 75% of the ttl (seconds)
			if (ttl != 0) {

				Message clearCacheMsg = Message.obtain();
				clearCacheMsg.what = 4;
				clearCacheMsg.obj = dnsResult;
				// Example: ttl "120" gives 120 × 0.75 × 1000 = 90000 ms. With a ttl of 0 or none,
				// no message 4 stays pending, because the removal above has already run.
				resolver.handler.sendMessageDelayed(clearCacheMsg, (long) (ttl * 0.75 * 1000));
			}
		}
		resolver.dnsThread = null;

	}

	public static void onHttpResult(MSDKDnsResolver resolver, DnsResult httpResult) {
		resolver.httpDone = true;
		resolver.httpThread = null;
	}

	/**
	 * Ends a lookup. It stops pending messages 1 and 2, fills timing for each missing address,
	 * picks the final address, stops the workers, wakes the waiting caller and reports.
	 */
	public static void finishResolve(MSDKDnsResolver resolver, DnsResult result) {
		int timeout = resolver.timeoutMillis;

		resolver.handler.removeMessages(1);
		resolver.handler.removeMessages(2);

		resolver.finished = true;

		// A missing address is charged the full timeout, so under the default a failed lookup
		// reports a time of 1000.
		if (result.hdnsIp == null) {
			result.hdnsTime = resolver.timeoutMillis;
		}
		if (result.ldnsIp == null) {
			result.ldnsTime = resolver.timeoutMillis;
		}

		// hdnsIp takes priority. With hdnsIp null and ldnsIp set, dns becomes ldnsIp; with both
		// null, dns stays null, and the caller sees that if this result is the cached entry.
		result.dns = result.hdnsIp != null ? result.hdnsIp
				: result.ldnsIp;

		resolver.cancelTasks();

		synchronized (resolver.lock) {
			resolver.lock.notifyAll();
		}

		resolver.reportResult(result, false);
	}

	/**
	 * The second null test, made inside the class lock, stops two racing threads from each
	 * constructing an instance.
	 */
	public static MSDKDnsResolver getInstance() {
		if (instance == null) {
			synchronized (MSDKDnsResolver.class) {
				if (instance == null) {
					instance = new MSDKDnsResolver();
				}
			}
		}
		return instance;
	}

	/**
	 * Synchronized on the instance, so only one lookup runs at a time and later callers queue
	 * behind one that is waiting.
	 */
	public synchronized String getAddrByName(String domain) {

		cancelTasks();

		DnsResult result = new DnsResult();

		if (domain == null) {
			return null;
		}

		if (dnsCache == null) {
			return null;
		}

		// check return cache
		DnsResult cacheResult = (DnsResult) dnsCache.get(domain);
		// Only an entry with an hdnsIp counts as a hit; any other entry is replaced by a fresh
		// result and resolved again.
		if (cacheResult != null && cacheResult.hdnsIp != null) {
			String addr = cacheResult.hdnsIp;
			reportResult(cacheResult, true);
			return addr;
		} else {
			result.domain = domain;
			// Stored before the tasks start, so the tasks receive the same object that the caller
			// reads back from the cache after waking.
			dnsCache.put(domain, result);
		}

		// lock to wait dns resolved
		synchronized (lock) {
			finished = false;

			// start dns query
			dnsTask = new ResolveTask(this, result);
			dnsThread = new Thread(dnsTask);
			dnsThread.start();

			// start http query
			httpTask = new LookupTask(this, result);
			httpThread = new Thread(httpTask);
			httpThread.start();

			handler.removeMessages(3);
			Message msg = new Message();
			msg.what = 3;
			msg.obj = result;

			// Message 3 carries the result and fires after timeoutMillis, which gives the handler
			// thread a later event even when the tasks never finish. Any message 3 left from an
			// earlier lookup was removed just above.
			handler.sendMessageDelayed(msg, timeoutMillis);

			try {
				// wait() releases lock so other threads can enter it. An interrupt is printed, and
				// the method then reads whatever the cache holds.
				lock.wait();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// get dns
		if (dnsCache != null && dnsCache.get(domain) != null) {
			// Only the dns field decides the return value, and it stays null unless finishResolve
			// set it.
			String dns = ((DnsResult) dnsCache.get(domain)).dns;

			String hdns = ((DnsResult) dnsCache.get(domain)).hdnsIp;
			String ldns = ((DnsResult) dnsCache.get(domain)).ldnsIp;
			String dm = ((DnsResult) dnsCache.get(domain)).domain;

			return ((DnsResult) dnsCache.get(domain)).dns;
		} else {
			return null;
		}
	}

	/**
	 * A null context is ignored. The application context is kept on every call, while the cache
	 * and settings are set up only on the first call.
	 */
	public void init(Context ctx) {
		if (ctx == null) {
			return;
		}

		this.context = ctx.getApplicationContext();

		if (!initialized) {
			// hashMap for return cache
			dnsCache = new ConcurrentHashMap();

			// timeout config
			String timeoutStr = AssetProperties.readProperty(context, "dnsconfig.ini",
					"TIME_OUT");
			String isDebug = AssetProperties.readProperty(context, "dnsconfig.ini",
					"IS_DEBUG");
			if (timeoutStr != null && timeoutStr.length() != 0) {
				// A non-numeric TIME_OUT makes Integer.valueOf throw, which leaves initialized
				// false.
				timeoutMillis = Integer.valueOf(timeoutStr);
			} else {
				timeoutMillis = 1000;
			}

			// Only the exact text true after trimming turns the flag on; TRUE or yes leave it off.
			if (isDebug != null && "true".equals(isDebug.trim())) {
				Flags.enabled = true;
			} else {
				Flags.enabled = false;
			}

			initialized = true;
		}
	}

	/**
	 * The handler uses the looper of its own started thread, so delayed messages are still handled
	 * while a getAddrByName caller is blocked.
	 */
	public MSDKDnsResolver() {
		handlerThread = new HandlerThread("HandlerThread");
		handlerThread.start();

		lock = new Object();

		handler = new DnsHandler(this, handlerThread.getLooper());
	}

	/**
	 * Any exception from queryDns, runtime ones included, becomes a null return instead of
	 * propagating.
	 */
	public final String queryDnsSafe(DnsResult dnsResult) {
		String ipStr = null;
		try {
			ipStr = queryDns(dnsResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ipStr;
	}

	/**
	 * Returns the address text (several addresses may be joined by semicolons) or null. It also
	 * writes network type, SSID, id, key, client IP and TTL into dnsResult.
	 */
	private String queryDns(DnsResult dnsResult) {
		isCooperator = AssetProperties.readProperty(context, "dnsconfig.ini",
				"IS_COOPERATOR");
		dnsKey = AssetProperties.readProperty(context, "dnsconfig.ini",
				"DNS_KEY");
		dnsId = AssetProperties.readProperty(context, "dnsconfig.ini", "DNS_ID");

		if (isCooperator == null || isCooperator.length() == 0) {
			return null;
		}

		String dnsParams;
		String httpDnsUrlServer;

		if (isCooperator.equals("true")) {
			httpDnsUrlServer = AssetProperties.readProperty(context, "dnsconfig.ini",
					"IS_COOPERATOR_TEST");

			// IS_COOPERATOR_TEST only chooses which default host is passed to AppSettings.get.
			if (httpDnsUrlServer != null && httpDnsUrlServer.equals("true")) {
				httpDnsUrlServer = AppSettings.get("httpdns.host", "203.0.113.10");
			} else {
				httpDnsUrlServer = AppSettings.get("httpdns.host", "119.29.29.29");
			}

			dnsParams = "&clientip=1&ttl=1&id=" + dnsId;

		} else {
			dnsId = "1";
			dnsKey = "YOUR_KEY";
			httpDnsUrlServer = AppSettings.get("httpdns.host", "182.254.116.117");
			dnsParams = "&clientip=1&ttl=1&id=" + dnsId;
		}

		// judge the params...
		if (dnsKey == null || httpDnsUrlServer.length() == 0) {
			// Only a null key stops the query here; an empty key still goes ahead.
			return null;
		}

		ConnectivityManager mConnectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = mConnectivity.getActiveNetworkInfo();
		String netType = "";
		// With no active network, netType stays empty; a connection that is neither Wi-Fi nor
		// mobile is reported as unknown.
		if (activeNetInfo != null) {
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				WifiManager mWifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
				String ssid = mWifiInfo.getSSID();
				if (dnsResult != null) {
					dnsResult.ssid = ssid;
				}
				netType = "wifi";
			} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				int subType = activeNetInfo.getSubtype();
				// NETWORK_TYPE_UNKNOWN gives an empty string, while any unlisted subtype, such as
				// NETWORK_TYPE_NR, gives unknown.
				switch (subType) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_IDEN:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					netType = "2G";
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
					netType = "3G";
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					netType = "4G";
					break;
				case TelephonyManager.NETWORK_TYPE_UNKNOWN:
					netType = "";
					break;
				default:
					netType = "unknown";
					break;
				}
			} else {
				netType = "unknown";
			}
		}
		dnsResult.netType = netType;

		dnsResult.id = dnsId;
		dnsResult.key = dnsKey;

		String ipStr = null;
		String clientIp = null;
		String ttl = null;
		BufferedReader reader = null;
		URL httpUrl = null;
		try {
			String dn = DnsCodec.encode(dnsResult.domain, dnsKey);
			httpUrl = new URL(("http://" + httpDnsUrlServer) + ("/d?dn=" + dn + dnsParams));
			String urlLog = "HttpDns URL: " + httpUrl;
			URLConnection urlConnection = httpUrl.openConnection();
			urlConnection.setConnectTimeout(timeoutMillis);
			urlConnection.setReadTimeout(timeoutMillis);

			reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

			// reads to the end; the last valid address wins
			String line = null;
			String dnsRes;
			do {
				line = reader.readLine();
				if (line == null) {
					break;
				}

				// Each line is decoded with the key, and lines without a '|' separator are
				// skipped.
				dnsRes = DnsCodec.decode(line, dnsKey);
				if (dnsRes.indexOf("|") < 0) {
					continue;
				}

				if (isCooperator.equals("true")) {
					String ip = dnsRes.substring(0, dnsRes.indexOf("|"));
					clientIp = dnsRes.substring(dnsRes.indexOf("|") + 1, dnsRes.length());
					if (ip != null && ip.length() != 0) {

						if (ip.contains(",")) {
							ttl = ip.substring(ip.indexOf(",") + 1, ip.length());
							ip = ip.substring(0, ip.indexOf(","));
						}

						// check ends true only when every semicolon-separated address passes
						// isValidAddress, and the loop stops at the first failure.
						boolean check = false;
						if (ip.contains(";")) {
							String[] ips = ip.split(";");
							for (int i = 0; i < ips.length; i++) {
								check = DnsCodec.isValidAddress(ips[i]);
								if (!check)
									break;
							}
						} else {
							check = DnsCodec.isValidAddress(ip);
						}

						if (check) {
							ipStr = ip;
						}
					}
				} else {
					// Other replies read ips|clientIp,ttl. clientIp and ttl are taken only when
					// the addresses are valid and the tail contains a comma.
					String ip = dnsRes.substring(0, dnsRes.indexOf("|"));
					String str = dnsRes.substring(dnsRes.indexOf("|") + 1, dnsRes.length());

					if (ip != null && ip.length() != 0) {

						boolean check = false;
						if (ip.contains(";")) {
							String[] ips = ip.split(";");
							for (int i = 0; i < ips.length; i++) {
								check = DnsCodec.isValidAddress(ips[i]);
								if (!check)
									break;
							}
						} else {
							check = DnsCodec.isValidAddress(ip);
						}

						if (check) {
							if (str != null && str.contains(",")) {
								clientIp = str.substring(0, str.indexOf(","));
								ttl = str.substring(str.indexOf(",") + 1, str.length());
							}
							ipStr = ip;
						}
					}
				}
			} while (true);
		} catch (IOException e) {
			// Only IOException is caught here. Any other exception leaves the method through
			// queryDnsSafe and skips the writes below.
			e.printStackTrace();
		} finally {
			if (reader != null)
				try {
					reader.close();
				} catch (IOException e4) {
					e4.printStackTrace();
				}
		}

		// Written even when null, so a failed query clears any earlier client IP or TTL on the
		// result.
		dnsResult.clientIp = clientIp;
		dnsResult.ttl = ttl;

		return ipStr;
	}

	/**
	 * Any failure, such as a SecurityException when the phone-state permission is missing, yields
	 * an empty string.
	 */
	private String getDeviceId2() {
		String deviceId = "";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
			e.getMessage();
			deviceId = "";
		}
		return deviceId;
	}

	/**
	 * Uses the platform resolver and returns the first address as text, or null when the name
	 * cannot be resolved.
	 */
	public static String resolveIp(String domain) {

		String ip = null;

		try {
			InetAddress address = InetAddress.getByName(domain);
			ip = address.getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			ip = null;
		}
		return ip;
	}

	public static boolean isDnsDone(MSDKDnsResolver resolver) {
		return resolver.dnsDone;
	}

	/**
	 * Sets the flag to false whatever the second argument is; resetHttpDone behaves the same way.
	 */
	public static void resetDnsDone(MSDKDnsResolver resolver, boolean dnsDone) {
		resolver.dnsDone = false;
	}

	public static boolean isHttpDone(MSDKDnsResolver resolver) {
		return resolver.httpDone;
	}

	public static void resetHttpDone(MSDKDnsResolver resolver, boolean httpDone) {
		resolver.httpDone = false;
	}

	public static boolean isFinished(MSDKDnsResolver resolver) {
		return resolver.finished;
	}

	public static void stopTasks(MSDKDnsResolver resolver) {
		resolver.cancelTasks();
	}

	/**
	 * Drops the thread references and sets each task's running flag to false. The threads
	 * themselves are not interrupted.
	 */
	private void cancelTasks() {
		if (dnsThread != null) {
			dnsThread = null;
		}
		if (httpThread != null) {
			httpThread = null;
		}

		// The casts hold because getAddrByName assigns only a ResolveTask to dnsTask and only a
		// LookupTask to httpTask.
		if (dnsTask != null) {
			((ResolveTask) dnsTask).running = false;
		}
		if (httpTask != null) {
			((LookupTask) httpTask).running = false;
		}
	}

	/**
	 * Returns without logging until init has set a context. Otherwise it fills the device,
	 * version, app and open ids, then passes every field as text to LogBuffer together with
	 * hdnsTime.
	 */
	public final void reportResult(DnsResult result, Boolean isCache) {

		if (result == null || context == null) {
			return;
		}

		result.userId = getDeviceId2();
		result.sdkVersion = AssetProperties.readProperty(context, "dnsconfig.ini", "VERSION");
		result.appId = AssetProperties.readProperty(context, "dnsconfig.ini", "COOPERATOR_APPID");
		result.openId = openId;
		HashMap parameters = new HashMap();
		parameters.put("id", result.id);
		parameters.put("key", result.key);
		parameters.put("appID", result.appId);
		parameters.put("openID", result.openId);
		parameters.put("isCache", String.valueOf(isCache));
		parameters.put("dns", result.dns);
		parameters.put("userID", result.userId);

		parameters.put("sdk_Version", result.sdkVersion);
		parameters.put("netType", result.netType);
		parameters.put("ssid", result.ssid);
		// Concatenation turns a null ttl into the text null instead of leaving the value absent.
		parameters.put("ttl", result.ttl + "");
		parameters.put("domain", result.domain);
		parameters.put("hdns_ip", result.hdnsIp);
		parameters.put("ldns_ip", result.ldnsIp);
		parameters.put("clientIP", result.clientIp);
		parameters.put("hdns_time", result.hdnsTime + "");
		parameters.put("ldns_time", result.ldnsTime + "");

		for (Object key : parameters.keySet()) {
			String entry = key + " : " + (String) parameters.get(key);
		}

		LogBuffer.addRecord("WGGetHostByName", true, result.hdnsTime, -1L,
				parameters, false, false);
	}

	/**
	 * A null or empty id is stored as the literal NULL and returns false, so reports still carry
	 * an openID value.
	 */
	public boolean WGSetDnsOpenId(String openId) {
		if (openId == null || openId.length() == 0) {
			this.openId = "NULL";
			return false;
		} else {
			this.openId = openId;
			return true;
		}

	}

}
