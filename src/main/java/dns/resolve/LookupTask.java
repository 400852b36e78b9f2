package dns.resolve;

import com.tencent.msdk.dns.MSDKDnsResolver;

public final class LookupTask implements Runnable {
    public MSDKDnsResolver resolver;
    public volatile boolean running;
    public ResolveRequest request;

    public LookupTask(MSDKDnsResolver resolver, ResolveRequest request) {
        this.resolver = resolver;
        this.running = true;
        this.request = request;
    }

    @Override
    public final void run() {
        if(this.running) {
            this.request.lookupStartTime = System.currentTimeMillis();

            try {
                this.request.lookupResult = MSDKDnsResolver.a(this.request.host);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (this.running) {
                long now = System.currentTimeMillis();
                this.request.lookupDuration = now - this.request.lookupStartTime;
                String lookupResult = this.request.lookupResult;
                MSDKDnsResolver.a(this.resolver).obtainMessage(2, this.request).sendToTarget();
            }
        }
    }
}
