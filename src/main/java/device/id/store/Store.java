/*
 * Base for the record back ends: each saves and reads one string, and isAvailable tells callers
 * whether to use it.
 */
package device.id.store;

import android.content.Context;

public abstract class Store
{
  public Context context = null;

  public Store(Context paramContext)
  {
    this.context = paramContext;
  }

  public abstract void store(String paramString);

  public abstract boolean isAvailable();

  public abstract String read();
}
