package app.network;

import ic.n_2;

import java.net.InetAddress;
import java.util.List;

/**
 * 系统域名解析
 */
public class SystemDns implements n_2 {

    /**
     * Passes the host name unchanged to n_2.a; nothing here caches or overrides results.
     */
    @Override
    public List<InetAddress> a(String s) {
        //若dns解析问题，可在此修改或添加域名解析映射关系
        return n_2.a.a(s);
    }
}
