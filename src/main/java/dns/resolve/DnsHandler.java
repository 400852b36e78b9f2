/*
 * Runs on the given looper and merges the results of two parallel lookups for one request.
 * ResolveTask posts what 1 and LookupTask posts what 2; what 3 calls finishResolve, and what 4
 * evicts the domain from the shared cache. After any message, once both sides are done and the
 * resolver isn't finished, it picks the answer, drops pending what-3 messages, wakes threads
 * waiting on the resolver lock, clears both done flags and reports. A message with no request or
 * domain only wakes the waiters.
 */
package dns.resolve;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.msdk.dns.MSDKDnsResolver;

public final class DnsHandler extends Handler {
    public MSDKDnsResolver resolver;

    public DnsHandler(MSDKDnsResolver resolver, Looper looper) {
        super(looper);
        this.resolver = resolver;
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        // The cast relies on every sender putting a DnsResult in obj, as both tasks do.
        DnsResult request = (DnsResult)message.obj;
        if(request != null && request.domain != null) {
            switch(what) {
                case 1:
                    MSDKDnsResolver.onDnsResult(this.resolver, request);
                    break;
                case 2:
                    MSDKDnsResolver.onHttpResult(this.resolver, request);
                    break;
                case 3:
                    MSDKDnsResolver.finishResolve(this.resolver, request);
                    break;
                case 4:
                    // Case 4 is last, so with no break it still reaches the completion check below
                    // like the others.
                    if(MSDKDnsResolver.dnsCache != null && MSDKDnsResolver.dnsCache.get(request.domain) != null) {
                        MSDKDnsResolver.dnsCache.remove(request.domain);
                    }
            }

            // A message that arrives while only one side is done just records its part; the report
            // waits for the other.
            if(MSDKDnsResolver.isDnsDone(this.resolver) && MSDKDnsResolver.isHttpDone(this.resolver) && !MSDKDnsResolver.isFinished(this.resolver)) {
                // Fall back to the lookup result when the resolve gave none
                if(request.hdnsIp == null) {
                    request.dns = request.ldnsIp;
                    // Outstanding tasks are stopped only on this fallback path.
                    MSDKDnsResolver.stopTasks(this.resolver);
                }

                // Removing queued what-3 messages keeps finishResolve from running again after
                // this result is reported.
                MSDKDnsResolver.getHandler(this.resolver).removeMessages(3);

                // notifyAll must be called while holding the monitor, hence the synchronized
                // block.
                synchronized(MSDKDnsResolver.getLock(this.resolver)) {
                    MSDKDnsResolver.getLock(this.resolver).notifyAll();
                }

                // Both flags are cleared so the next request starts with neither side done.
                MSDKDnsResolver.resetDnsDone(this.resolver, false);
                MSDKDnsResolver.resetHttpDone(this.resolver, false);
                this.resolver.reportResult(request, Boolean.valueOf(false));
            }

        } else {
            // Malformed messages still wake the waiters so they aren't left blocked.
            synchronized(MSDKDnsResolver.getLock(this.resolver)) {
                MSDKDnsResolver.getLock(this.resolver).notifyAll();
            }
        }
    }
}
