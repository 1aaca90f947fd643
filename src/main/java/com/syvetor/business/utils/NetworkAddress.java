/*
 * Finds the device's current IPv4 address as a string, using the application from AppHelper to
 * reach ConnectivityManager and WifiManager. getCurrentIpAddress picks a path by the active
 * network's type. Mobile connections go through getMobileIpAddress, which scans the network
 * interfaces. Wi-Fi connections read the integer address from WifiInfo and pass it to
 * formatIpAddress. Any other network type, or no connected network, yields null.
 */
package com.syvetor.business.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import com.syvetor.vipgift.StringDecoder;

public class NetworkAddress {
    /**
     * 获取当前设备的IP地址。
     * 该方法首先尝试使用ConnectivityManager获取活动的网络信息，然后根据网络类型（移动网络或WIFI）分别调用不同的方法获取IP地址。
     * 如果网络类型为移动网络，则调用getMobileIpAddress()方法；如果网络类型为WIFI，则通过WifiManager获取IP地址并调用formatIpAddress()方法进行格式化。
     *
     * @return 当前设备的IP地址，如果无法获取则返回null。
     */
    public static String getCurrentIpAddress() {
        // 初始化IP地址为null
        String ipAddress = null;

        // 获取ConnectivityManager实例，用于管理网络连接
        ConnectivityManager connectivityManager = (ConnectivityManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 获取活动的网络信息
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // 获取移动网络的IP地址
                ipAddress = getMobileIpAddress();
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // 获取WIFI网络的IP地址，通过WifiManager获取IP地址并格式化
                WifiManager wifiManager = (WifiManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getIpAddress stores the first octet in the lowest byte, which is why
                // formatIpAddress reads bytes from low to high; a value of 0 becomes four "0"
                // parts joined by the separator.
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ip = wifiInfo.getIpAddress();
                ipAddress = formatIpAddress(ip);
            }
        }

        // 返回获取到的IP地址
        return ipAddress;
    }

    /**
     * 获取移动设备的IP地址。
     * 该方法遍历所有可用的网络接口，寻找IPv4地址作为移动设备的IP地址。
     * 只有在当前网络连接类型为移动网络时，才会尝试获取IP地址。
     *
     * @return 移动设备的IPv4地址字符串，如果无法获取到则返回null。
     */
    public static String getMobileIpAddress() {
        // 获取ConnectivityManager实例，用于管理网络连接
        ConnectivityManager connectivityManager = (ConnectivityManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 获取当前的网络信息，判断是否为移动网络且已连接
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Repeats the connection and type check, so a direct call returns null while the active
        // network is Wi-Fi.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            try {
                // 遍历所有网络接口，寻找IPv4地址
                Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
                // Returns the first non-loopback IPv4 address in interface enumeration order and
                // skips IPv6 addresses; a SocketException is printed and leads to null.
                while (networkInterfaceEnumeration.hasMoreElements()) {
                    NetworkInterface networkInterface = networkInterfaceEnumeration.nextElement();
                    Enumeration<InetAddress> inetAddressEnumeration = networkInterface.getInetAddresses();
                    while (inetAddressEnumeration.hasMoreElements()) {
                        InetAddress inetAddress = inetAddressEnumeration.nextElement();
                        // 筛选非回环地址且为IPv4地址，返回其地址字符串
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        // 如果无法获取到IP地址，则返回null
        return null;
    }

    /**
     * 将整数形式的IP地址按字节拼接为字符串形式。
     *
     * @param ip 整数形式的IP地址。
     * @return 转换后的IP地址字符串。
     */
    public static String formatIpAddress(int ip) {
        // For ip 0x0101A8C0 the parts are 192, 168, 1, 1 in that order. Masking with 0xFF after
        // each shift keeps every part in 0..255 even though >> copies the sign bit, so a negative
        // int whose top byte is 0xC0 still gives 192 for the last part.
        String ipAddress = (ip & 0xFF) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                (ip >> 8 & 0xFF) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                (ip >> 16 & 0xFF) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                (ip >> 24 & 0xFF);
        return ipAddress;
    }
}
