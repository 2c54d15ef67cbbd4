// Stand-in for WeChat sign-in (the service is not rebuilt): hands back the identity signed in on the phone.
package wechat;

/** The WeChat account signed in on this phone. */
public class WeChatSignIn {
    public static String unionId = "wx-nomobile";
    public static String nickName = "微信用户小王";

    /** Told the identity once the user allows the sign-in. */
    public interface Callback {
        void onSignIn(String unionId, String nickName);
    }

    public static void signIn(Callback callback) {
        callback.onSignIn(unionId, nickName);
    }
}
