package dns.resolve;

/**
 * One name being resolved: the domain asked for, what HTTPDNS (hdns) and the local resolver (ldns)
 * answered and how long each took, the address chosen, and the fields reported with it.
 */
public final class DnsResult {
    public String domain;
    public String hdnsIp;
    public String ldnsIp;
    public String dns;
    public long hdnsTime;
    public long ldnsTime;
    public long resolveStartTime;
    public long lookupStartTime;
    public String ttl;
    public String clientIp;
    public String ssid;
    public String netType;
    public String id;
    public String key;
    public String userId;
    public String sdkVersion;
    public String appId;
    public String openId;
}
