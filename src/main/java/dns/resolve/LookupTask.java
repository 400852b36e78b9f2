/*
 * Resolves request.domain with MSDKDnsResolver.resolveIp on a worker thread, storing the answer in
 * ldnsIp and its duration in ldnsTime, then posts what 2 with the request to the resolver's
 * handler.
 */
package dns.resolve;

import com.tencent.msdk.dns.MSDKDnsResolver;

public final class LookupTask implements Runnable {
    public MSDKDnsResolver resolver;
    /**
     * volatile so a stop set from another thread is seen; it is checked before the lookup and
     * again before posting, so a task stopped mid-lookup sends nothing.
     */
    public volatile boolean running;
    public DnsResult request;

    public LookupTask(MSDKDnsResolver resolver, DnsResult request) {
        this.resolver = resolver;
        this.running = true;
        this.request = request;
    }

    @Override
    public final void run() {
        if(this.running) {
            this.request.lookupStartTime = System.currentTimeMillis();

            try {
                // If this throws, ldnsIp keeps its old value and the message is still sent.
                this.request.ldnsIp = MSDKDnsResolver.resolveIp(this.request.domain);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (this.running) {
                long now = System.currentTimeMillis();
                // For example, a start at 1000 ms and a finish at 1250 ms give ldnsTime 250.
                this.request.ldnsTime = now - this.request.lookupStartTime;
                String lookupResult = this.request.ldnsIp;
                MSDKDnsResolver.getHandler(this.resolver).obtainMessage(2, this.request).sendToTarget();
            }
        }
    }
}
