/*
 * Counterpart of LookupTask: calls resolver.queryDnsSafe, stores the answer in hdnsIp, copies a
 * non-null answer into request.dns, records hdnsTime and posts what 1 to the resolver's handler.
 */
package dns.resolve;

import android.os.Message;

import com.tencent.msdk.dns.MSDKDnsResolver;

public final class ResolveTask implements Runnable {
    public MSDKDnsResolver resolver;
    /**
     * Checked before the query and again before posting, so a task stopped mid-query reports
     * nothing.
     */
    public volatile boolean running;
    public DnsResult request;

    public ResolveTask(MSDKDnsResolver resolver, DnsResult request) {
        this.resolver = resolver;
        this.running = true;
        this.request = request;
    }

    @Override
    public final void run() {
        if(this.running) {
            this.request.resolveStartTime = System.currentTimeMillis();

            try {
                // If this throws, hdnsIp keeps its old value and the message is still sent.
                this.request.hdnsIp = this.resolver.queryDnsSafe(this.request);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (this.running) {
                String resolveResult = this.request.hdnsIp;
                // A null answer leaves request.dns unchanged, which lets DnsHandler fall back to
                // ldnsIp.
                if (resolveResult != null) {
                    this.request.dns = resolveResult;
                }
                long now = System.currentTimeMillis();
                // Timed from resolveStartTime, so the figure includes the whole queryDnsSafe call.
                this.request.hdnsTime = now - this.request.resolveStartTime;
                Message message = new Message();
                message.what = 1;
                message.obj = this.request;
                MSDKDnsResolver.getHandler(this.resolver).sendMessage(message);
            }
        }
    }
}
