/*
 * Keeps one device record (device id, MAC address, machine id, timestamp) in up to three Store
 * back ends, keyed 1, 2 and 4. buildInfo reads the stores in that key order and returns the first
 * record whose machine id passes CollectionUtil.isValidId. report starts from that record, sets
 * the given machine id, fills in a missing device id or MAC from the system, and writes the
 * encoded record to each available store. getInstance hands out one shared instance, and the
 * stores map built in the constructor is the state both methods use.
 */
package device.id.store;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import common.util.CollectionUtil;

public final class DeviceIdManager
{
  /**
   * Created lazily by getInstance; the public constructor can still make separate instances.
   */
  public static DeviceIdManager instance;
  public Map<Integer, Store> stores = null;
  public Context context = null;

  /**
   * synchronized so two threads can't both see null and create two instances; the context passed
   * on later calls is ignored.
   */
  public static synchronized DeviceIdManager getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new DeviceIdManager(paramContext);
    return instance;
  }

  public DeviceIdManager(Context paramContext)
  {
    this.context = paramContext.getApplicationContext();
    // Keys 1, 2 and 4 set the order buildInfo searches in; report walks the HashMap instead, so
    // its write order is not guaranteed to match.
    this.stores = new HashMap(3);
    this.stores.put(Integer.valueOf(1), new SettingsStore(paramContext));
    this.stores.put(Integer.valueOf(2), new FileStore(paramContext));
    this.stores.put(Integer.valueOf(4), new PrefsStore(paramContext));
  }

  public final void report(String paramString)
  {
    // Starting from the stored record keeps a saved device id and MAC; only the machine id is
    // always replaced by the argument.
    DeviceInfo localDeviceInfo = buildInfo();
    localDeviceInfo.machineId = paramString;
    // Only an empty value is refilled, so a recorded device id wins over the one the phone reports
    // now.
    if (!CollectionUtil.isNotEmpty(localDeviceInfo.deviceId))
      localDeviceInfo.deviceId = getDeivceId(this.context);
    if (!CollectionUtil.isNotEmpty(localDeviceInfo.macAddress))
      localDeviceInfo.macAddress = getMacAddress(this.context);
    // The timestamp is refreshed on every report, even when nothing else changed.
    localDeviceInfo.timestamp = System.currentTimeMillis();
    Iterator localIterator = this.stores.entrySet().iterator();
    while (localIterator.hasNext())
    {
      Store localStore = (Store)((Map.Entry)localIterator.next()).getValue();
      // The JSON is rebuilt for each store but is the same each time, since the record is not
      // changed inside the loop.
      String str = localDeviceInfo.toString();
      if (!localStore.isAvailable())
        continue;
      // Base64 flag 0 inserts line breaks, which the replaces strip so the value stays on one line
      // with no commas, as FileStore's "key,value" line needs. If encryption or encoding throws,
      // str keeps the plain JSON and that is stored.
      if (str != null)
        try
        {
          // Encrypted, then Base64 encoded without whitespace
          str = new String(Base64.encode(com.tencent.wxop.stat.common.f.a(str.getBytes("UTF-8")), 0), "UTF-8").trim().replace("\t", "").replace("\n", "").replace("\r", "");
        }
        catch (Throwable localThrowable1)
        {
        }
      // Stores reporting isAvailable false were skipped by the continue above and get nothing.
      localStore.store(str);
    }
  }

  /**
   * Returns "" instead of null when the permission is missing, the id is null or the call throws.
   */
  private static String getDeivceId(Context paramContext)
  {
    try
    {
      // The permission is checked first so the telephony call is never made without it.
      if (CollectionUtil.hasPermission(paramContext, "android.permission.READ_PHONE_STATE"))
      {
        TelephonyManager telephonyManager = (TelephonyManager)paramContext.getSystemService("phone");
        String deviceId = telephonyManager.getDeviceId();
        if (deviceId != null)
          return deviceId;
        return "";
      }
    }
    catch (Throwable localThrowable1)
    {
    }
    return "";
  }

  private static String getMacAddress(Context paramContext)
  {
    // Without the Wi-Fi state permission no system call is made and "" is returned.
    if (!CollectionUtil.hasPermission(paramContext, "android.permission.ACCESS_WIFI_STATE"))
      return "";
    try
    {
      WifiManager localWifiManager = (WifiManager)paramContext.getSystemService("wifi");
      // A null manager gives ""; otherwise the platform's value is returned as is, which report
      // only asks for when the stored MAC is empty.
      if (localWifiManager != null)
        return localWifiManager.getConnectionInfo().getMacAddress();
      return "";
    }
    catch (Exception localException)
    {
      String str = "get wifi address error" + localException;
      return "";
    }
  }

  /**
   * Walks keys 1, 2, 4, skipping stores that are absent or unavailable, passes each stored string
   * through CollectionUtil.decode and parses it as JSON. The first record whose machine id is
   * valid is returned; if none is, a fresh DeviceInfo with machine id "0" comes back.
   */
  public final DeviceInfo buildInfo()
  {
    ArrayList<Integer> keys = new ArrayList<Integer>(Arrays.asList(new Integer[] { Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(4) }));
    for (int i = 0; i < keys.size(); i++)
    {
      Integer localInteger = keys.get(i);
      Store localStore = this.stores.get(localInteger);
      if (localStore == null)
        continue;
      DeviceInfo info = null;
      String str = null;
      if (localStore.isAvailable())
        str = CollectionUtil.decode(localStore.read());
      // str stays null for an unavailable store, so info stays null and the loop moves to the next
      // key.
      if (str != null)
      {
        info = new DeviceInfo();
        // An empty string still yields a blank DeviceInfo, whose default machine id "0" must then
        // pass isValidId.
        if (CollectionUtil.isNotEmpty(str))
        {
          try
          {
            // Each key is optional; a JSONException partway through keeps the fields already set.
            JSONObject localJSONObject = new JSONObject(str);
            if (!localJSONObject.isNull("ui"))
              info.deviceId = localJSONObject.getString("ui");
            if (!localJSONObject.isNull("mc"))
              info.macAddress = localJSONObject.getString("mc");
            if (!localJSONObject.isNull("mid"))
              info.machineId = localJSONObject.getString("mid");
            if (!localJSONObject.isNull("ts"))
              info.timestamp = localJSONObject.getLong("ts");
          }
          catch (JSONException localJSONException)
          {
          }
        }
      }
      if ((info != null) && (CollectionUtil.isValidId(info.machineId)))
        return info;
    }
    return new DeviceInfo();
  }
}
