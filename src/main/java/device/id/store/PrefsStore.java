/*
 * Keeps the record in the app's default SharedPreferences under a key from CollectionUtil.decode,
 * and is always offered as available.
 */
package device.id.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import common.util.CollectionUtil;

public final class PrefsStore extends Store
{
  public PrefsStore(Context paramContext)
  {
    super(paramContext);
  }

  @Override
  public final synchronized void store(String paramString)
  {
    SharedPreferences.Editor localEditor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
    localEditor.putString(CollectionUtil.decode(""), paramString);
    // commit writes synchronously, so a read right after sees the new value.
    localEditor.commit();
  }

  @Override
  public final boolean isAvailable()
  {
    // Always true, so this store is written on every report and is the last one buildInfo falls
    // back to.
    return true;
  }

  @Override
  public final synchronized String read()
  {
    // null when the key is absent.
    return PreferenceManager.getDefaultSharedPreferences(this.context).getString(CollectionUtil.decode(""), null);
  }
}
