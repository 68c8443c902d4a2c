package app.network;

import okhttp3.Dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * 系统域名解析
 */
public class SystemDns implements Dns {

    /**
     * Passes the host name unchanged to Dns.SYSTEM; nothing here caches or overrides results.
     */
    @Override
    public List<InetAddress> lookup(String s) throws UnknownHostException {
        //若dns解析问题，可在此修改或添加域名解析映射关系
        return Dns.SYSTEM.lookup(s);
    }
}
