/*
 * Passes the record to g.a(context) under a key from CollectionUtil.decode and reads it back the
 * same way, offered only while the app holds WRITE_SETTINGS.
 */
package device.id.store;

import android.content.Context;

import com.tencent.wxop.stat.common.g;

import common.util.CollectionUtil;

public final class SettingsStore extends Store
{
  public SettingsStore(Context paramContext)
  {
    super(paramContext);
  }

  @Override
  public final synchronized void store(String paramString)
  {
    g.a(this.context).a(CollectionUtil.decode(""), paramString);
  }

  @Override
  public final boolean isAvailable()
  {
    // Without this permission report skips the store and buildInfo moves on to the next key.
    return CollectionUtil.hasPermission(this.context, "android.permission.WRITE_SETTINGS");
  }

  @Override
  public final synchronized String read()
  {
    return g.a(this.context).a(CollectionUtil.decode(""));
  }
}
