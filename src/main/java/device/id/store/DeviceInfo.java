/*
 * Holds one device record and writes it as JSON with the short keys ui, mc, mid and ts, the same
 * keys DeviceIdManager.buildInfo reads back.
 */
package device.id.store;

import org.json.JSONException;
import org.json.JSONObject;

import common.util.CollectionUtil;

public final class DeviceInfo
{
  public String deviceId = null;
  public long timestamp = 0L;
  /**
   * Defaults to "0", which is what buildInfo's fallback record carries when no store holds a valid
   * id.
   */
  public String machineId = "0";
  public String macAddress = null;

  @Override
  public final String toString()
  {
    // JSON errors are swallowed, so toString always returns a JSON string, possibly with fewer
    // fields.
    JSONObject localJSONObject = new JSONObject();
    try
    {
      CollectionUtil.putString(localJSONObject, "ui", this.deviceId);
      CollectionUtil.putString(localJSONObject, "mc", this.macAddress);
      CollectionUtil.putString(localJSONObject, "mid", this.machineId);
      localJSONObject.put("ts", this.timestamp);
    }
    catch (JSONException localJSONException)
    {
    }
    return localJSONObject.toString();
  }
}
