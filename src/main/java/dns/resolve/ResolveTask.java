package dns.resolve;

import android.os.Message;

import com.tencent.msdk.dns.MSDKDnsResolver;

public final class ResolveTask implements Runnable {
    public MSDKDnsResolver resolver;
    public volatile boolean running;
    public ResolveRequest request;

    public ResolveTask(MSDKDnsResolver resolver, ResolveRequest request) {
        this.resolver = resolver;
        this.running = true;
        this.request = request;
    }

    @Override
    public final void run() {
        if(this.running) {
            this.request.resolveStartTime = System.currentTimeMillis();

            try {
                this.request.resolveResult = this.resolver.a(this.request);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (this.running) {
                String resolveResult = this.request.resolveResult;
                if (resolveResult != null) {
                    this.request.result = resolveResult;
                }
                long now = System.currentTimeMillis();
                this.request.resolveDuration = now - this.request.resolveStartTime;
                Message message = new Message();
                message.what = 1;
                message.obj = this.request;
                MSDKDnsResolver.a(this.resolver).sendMessage(message);
            }
        }
    }
}
