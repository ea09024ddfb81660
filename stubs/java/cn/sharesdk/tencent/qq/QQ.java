// Stand-in for ShareSDK's QQ platform: only its name is used here.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
