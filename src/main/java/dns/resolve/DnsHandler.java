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
        ResolveRequest request = (ResolveRequest)message.obj;
        if(request != null && request.host != null) {
            switch(what) {
                case 1:
                    MSDKDnsResolver.a(this.resolver, request);
                    break;
                case 2:
                    MSDKDnsResolver.b(this.resolver, request);
                    break;
                case 3:
                    MSDKDnsResolver.c(this.resolver, request);
                    break;
                case 4:
                    if(MSDKDnsResolver.a_4 != null && MSDKDnsResolver.a_4.get(request.host) != null) {
                        MSDKDnsResolver.a_4.remove(request.host);
                    }
            }

            if(MSDKDnsResolver.c(this.resolver) && MSDKDnsResolver.d(this.resolver) && !MSDKDnsResolver.e(this.resolver)) {
                // Fall back to the lookup result when the resolve gave none
                if(request.resolveResult == null) {
                    request.result = request.lookupResult;
                    MSDKDnsResolver.f(this.resolver);
                }

                MSDKDnsResolver.a(this.resolver).removeMessages(3);

                synchronized(MSDKDnsResolver.b(this.resolver)) {
                    MSDKDnsResolver.b(this.resolver).notifyAll();
                }

                MSDKDnsResolver.a(this.resolver, false);
                MSDKDnsResolver.b(this.resolver, false);
                this.resolver.a(request, Boolean.valueOf(false));
            }

        } else {
            synchronized(MSDKDnsResolver.b(this.resolver)) {
                MSDKDnsResolver.b(this.resolver).notifyAll();
            }
        }
    }
}
