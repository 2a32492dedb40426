/*
 * Shared SDK constants: endpoint URLs, key strings, numeric result codes, reusable MrError
 * instances and helpers that derive local storage names and paths. Most URLs are built by joining
 * NET_PROTO, a host prefix, MAIN_DOMAIN, a path and a ct/ac query, so changing one private piece
 * moves every endpoint built from it. UPLOAD_CRASH_INFO_URL writes its scheme out by hand and does
 * not follow NET_PROTO. The path helpers join the non-final PATH_PREFIX, the app's package name
 * and an MD5 digest from DigestUtil, so any reassignment of PATH_PREFIX changes all three paths.
 */
package com.callaren.sdk.config;

import android.content.Context;

import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.utils.DigestUtil;

import java.io.File;

public class MrConstants {

    /**
     * Zero means success; every failure code defined in this class is nonzero.
     */
    public static final int RESPONSE_SUCCESS = 0;

    /**
     * Client-side failure codes from -3000 down to -3003; they overlap neither the positive server
     * codes nor the -900x payment codes below.
     */
    public interface RESPONSE_FAIL_CODE {

        int NULL = -3000;//response is null

        int CANCEL = -3001;//user cancel the task

        int ILLEGAL = -3002;//response validate sign failed in client


        /**
         * Unlike the other three codes, PAY_ERROR has no prebuilt MrError constant, so callers
         * must build their own.
         */
        int PAY_ERROR = -3003; //支付错误

    }

    /**
     * Prebuilt errors that pair the first three fail codes with fixed messages; every caller
     * reporting one of these cases gets the same instance.
     */
    public static final MrError NULL_ERROR = new MrError(RESPONSE_FAIL_CODE.NULL, "response is null");
    public static final MrError CANCEL_ERROR = new MrError(RESPONSE_FAIL_CODE.CANCEL, "user cancel the task");
    public static final MrError ILLEGAL_ERROR = new MrError(RESPONSE_FAIL_CODE.ILLEGAL, "response validate sign failed in client");

    /**
     * 30 * 1000 = 30000, so under the thirty-second note the unit is milliseconds.
     */
    public static final int TIME_OUT = 30 * 1000;//30秒超时时间

    //sdk版本
    public static final String SDK_VERSION = "v1.0.5";
    //域名
    private static final String MAIN_DOMAIN = "sdkhost" + ".example";
    /**
     * Scheme shared by every derived URL except UPLOAD_CRASH_INFO_URL, which spells out its own.
     */
    private static final String NET_PROTO = "https://";

    //登录注册相关接口
    private static final String LOGIN_DOMAIN = NET_PROTO + "api." + MAIN_DOMAIN + "/sdk/";
    public static final String REGISTER_URL = LOGIN_DOMAIN + "?ct=user&ac=register";
    public static final String LOGIN_URL = LOGIN_DOMAIN + "?ct=user&ac=login";
    public static final String BIND_URL = LOGIN_DOMAIN + "?ct=user&ac=bind";
    public static final String PWD_URL = LOGIN_DOMAIN + "?ct=user&ac=findpsw";
    public static final String CODE_URL = LOGIN_DOMAIN + "?ct=user&ac=send";
    public static final String TERMS_URL = LOGIN_DOMAIN + "?ct=user&ac=protocol";

    public static final String QUERY_USERINFO_URL = LOGIN_DOMAIN + "?ct=user&ac=getuid";
    public static final String ACTIVATE_URL = LOGIN_DOMAIN + "?ct=user&ac=activate";
    public static final String INIT_URL = LOGIN_DOMAIN + "?ct=user&ac=init";
    public static final String QUERY_USER_DETAIL_INFO_URL = LOGIN_DOMAIN + "?ct=user&ac=detailinfo";//查询用户详细资料
    public static final String OBTAIN_GAME_BROADCAST_URL = LOGIN_DOMAIN + "?ct=extend&ac=notice";//获取游戏公告

    /**
     * Uses the same /sdk/ path as QUERY_USER_DETAIL_INFO_URL but sends ct=extend&ac=userdetail, so
     * the two constants reach different actions.
     */
    public static final String QUERY_USER_DETAIL_INFO_URL02 = LOGIN_DOMAIN + "?ct=extend&ac=userdetail";//用户基本信息
    public static final String QUERY_REALNAME_STATE_URL = LOGIN_DOMAIN + "?ct=extend&ac=realname_state";//查询实名认证的状态
    public static final String REALNAME_URL = LOGIN_DOMAIN + "?ct=extend&ac=realname";//实名认证

    //角色信息相关接口
    private static final String ROLE_DOMAIN = NET_PROTO + "api." + MAIN_DOMAIN + "/role/";
    /**
     * The role endpoint sets only ct and has no ac parameter.
     */
    public static final String ROLE_INFO_URL = ROLE_DOMAIN + "?ct=role";

    //礼包相关
    private static final String GIFT_DOMAIN = NET_PROTO + "api." + MAIN_DOMAIN + "/gift/";
    public static final String QQVIP_GIFT_URL = GIFT_DOMAIN + "?ct=QQVip";//QQ会员礼包

    /**
     * The CDK gift endpoints share ct=cdk and differ only in their ac value.
     */
    public static final String GAME_GIFTS_URL = GIFT_DOMAIN + "?ct=cdk&ac=gift";
    public static final String GAME_GIFT_RECEIVE_URL = GIFT_DOMAIN + "?ct=cdk&ac=receive";
    public static final String GAME_CDK_EXCHANGE_URL = GIFT_DOMAIN + "?ct=cdk&ac=exchange";
    public static final String GAME_GIFT_READ_URL = GIFT_DOMAIN + "?ct=cdk&ac=giftRead";


    //支付相关接口
    private static final String PAY_DOMAIN = NET_PROTO + "payment." + MAIN_DOMAIN + "/";
    /**
     * Payment endpoints use the "payment." host and select the action with ac alone, with no ct.
     */
    public static final String QUERY_ITEM_URL = PAY_DOMAIN + "?ac=productList";
    public static final String PLACE_ORDER_URL = PAY_DOMAIN + "?ac=sdkOrder";
    public static final String NOTIFY_ORDER_URL = PAY_DOMAIN + "?ac=sdkResponse";
    /**
     * Public bare base URL ending in a slash; unlike the private domain pieces, it is exposed so
     * other code can append its own path.
     */
    public static final String WEB_PAY_DOMAIN = NET_PROTO + "phalapi." + MAIN_DOMAIN + "/";


    /**
     * Fixed key strings; renaming one makes any value saved under the old name unreachable.
     */
    public static final String SP_USERNAME_KEY = "r2cn_username";
    public static final String SP_GUESTLOGIN_KEY = "r2cn_guestlogin";

    //上传异常
    public static final String UPLOAD_CRASH_INFO_URL = "https://api." + MAIN_DOMAIN + "/sdk/?ct=crash";


    //返回信息中的共同字段
    public static final String _DATA = "data";

    //公共字段
    public static final String _DEVICE_ID = "deviceid";
    /**
     * Most common keys are lowercase with no separators; the gift and CDK keys below use
     * underscores instead.
     */
    public static final String _GAME_ID = "gameid";
    public static final String _PLATFORM = "platform";
    public static final String _AD_ID = "adid";
    public static final String _OS = "os";
    public static final String _OS_VERSION = "osversion";
    public static final String _APP_VERSION = "appversion";
    public static final String _SDK_VERSION = "sdkversion";
    public static final String _BRAND = "brand";
    public static final String _LANG = "lang";
    public static final String _TIME = "time";
    public static final String _IMEI = "imei";
    public static final String _OPERATORS = "operators";
    public static final String _NETWORK_TYPE = "networktype";
    public static final String _PACKAGE_NAME = "packagename";
    public static final String _MAC = "mac";
    public static final String _PACKAGE_SIZE = "packagesize";
    /**
     * The key under which a request or response signature is carried; _VSIGN is a separate key.
     */
    public static final String _SIGN = "sign";
    public static final String _TYPE = "type";
    public static final String _TOKEN = "token";

    /**
     * Account, identity and order keys; their values are the literal names, e.g. _PRODUCT_IDS is
     * "productids", not "productid".
     */
    public static final String _USERNAME = "username";
    public static final String _PASSWORD = "password";
    public static final String _OPENID = "openid";
    public static final String _OPENTYPE = "opentype";
    public static final String _IDCARDNUM = "idcardnum";
    public static final String _FULLNAME = "fullname";
    public static final String _VERIFY = "verify";
    public static final String _PHONE = "phone";
    public static final String _RID = "rid";
    public static final String _PRODUCT_ID = "productid";
    public static final String _MONEY = "money";
    public static final String _UID = "uid";
    public static final String _ROLE_ID = "roleid";
    public static final String _ROLE_NAME = "rolename";
    public static final String _ROLE_LEVEL = "rolelevel";
    public static final String _EXTRA_DATA = "extradata";
    public static final String _SERVER_ID = "serverid";
    public static final String _GAME_CNO = "gamecno";
    public static final String _CHANNEL = "channel";
    public static final String _PAY_TYPE = "paytype";
    public static final String _PRODUCT_IDS = "productids";
    public static final String _NOTIFY_URL = "notifyurl";

    //礼包模块的，礼包字段
    public static final String _GIFT_ID = "gift_id";
    /**
     * Gift keys; "is_get" and "warehouse_list" do not start with "gift_" even though they sit in
     * this group.
     */
    public static final String _HAS_NEW_GIFT = "has_new_gift";
    public static final String _GIFT_LIST = "gift_list";
    public static final String _GIFT_NAME = "gift_name";
    public static final String _GIFT_DETAIL = "gift_detail";
    public static final String _GIFT_IS_GET = "is_get";
    public static final String _WAREHOUSE_LIST = "warehouse_list";

    //礼包模块的，CDK字段
    public static final String _CDK = "cdk";
    /**
     * CDK keys; start_time and end_time carry no "cdk_" prefix, unlike cdk_name and cdk_detail.
     */
    public static final String _CDK_NAME = "cdk_name";
    public static final String _CDK_DETAIL = "cdk_detail";
    public static final String _CDK_IS_EXCHANGE = "is_exchange";
    public static final String _CDK_START_TIME = "start_time";
    public static final String _CDK_END_TIME = "end_time";

    public static final String _CODE = "code";
    /**
     * The value is "msg", not "message"; go by the string, not by the constant's name.
     */
    public static final String _MESSAGE = "msg";
    public static final String _STATE = "state";
    public static final String _ISRT = "isrt";
    public static final String _VSIGN = "vsign";
    public static final String _ISNEW = "isnew";
    public static final String _USERTYPE = "usertype";
    public static final String _TITLE = "title";
    public static final String _URL = "url";
    public static final String _PAYDATA = "paydata";
    public static final String _CNO = "cno";
    public static final String _PAYCODE = "paycode";
    public static final String _RECEIPTDATA = "receiptdata";

    //回调中返回的商品信息对象
    public static final String PRODUCT = "product";

    /**
     * Only the name key has the "product_" prefix; price, summary and gold are bare.
     */
    public static final String PRODUCT_NAME = "product_name";
    public static final String PRODUCT_PRICE = "price";
    public static final String PRODUCT_SUMMARY = "summary";
    public static final String PRODUCT_GOLD = "gold";

    //登陆异常
    public static final int E_ACCOUNT_FORMAT = 101;//账号格式错误
    /**
     * Login codes run 101 to 114 and then jump to 121, so no code from 115 to 120 is defined here.
     */
    public static final int E_PHONE_FORMAT = 102;//手机格式错误
    public static final int E_ACCOUNT_EXIST = 103;
    public static final int E_PHONE_EXIST = 104;
    public static final int E_PASSWORD_FORMAT = 105;//密码格式错误
    public static final int E_ACCOUNT_NO_EXIST = 106;
    public static final int E_PASSWORD_ERROR = 107;//密码错误
    public static final int E_TOKEN_ERROR = 108;
    public static final int E_ACCOUNT_OR_PASSWORD_NULL = 109;//帐号或者密码为空
    public static final int E_LOGIN_ERROR_MULTI = 110;
    public static final int E_ACCOUNT_ABNORMAL = 111;//该帐号状态无效
    public static final int E_CURRENT_ACCOUNT_ALREADY_BOUND = 112;//当前帐号已经绑定
    public static final int E_CURRENT_PHONE_ALREADY_BOUND = 113;//当前手机号码已经绑定
    public static final int E_PHONE_NO_EXIST = 114;//手机号码不存在
    public static final int E_CODE_SEND_MULTI = 121;//验证码已经发送请 不要重复点击
    //系统异常错误码
    public static final int E_SYSTEM_INTERNAL_ERROR = 506;//系统内部错误
    /**
     * System codes sit in the 5xx range, apart from the 1xx login codes and 1001.
     */
    public static final int E_API_NO_EXIST = 507;//请求接口不存在
    public static final int E_SYSTEM_BUSY = 508;//系统繁忙
    //公共验证码异常
    public static final int E_CODE_ERROR = 1001;//验证码错误
    //支付相关异常
    public static final int E_QUERY_ITEM_ERROR = -9001;
    /**
     * Payment codes are negative and in the -900x range, so they cannot collide with the -300x
     * client codes.
     */
    public static final int E_PLACE_ORDER_ERROR = -9002;
    public static final int E_PAY_ERROR = -9003;

    /**
     * The value "alipay" is also what PayChannels returns for key "2".
     */
    public static final String R2_PAY_TYPE_ALI = "alipay";
    public static final String R2_PAY_TYPE_WECHAT = "wechatpay";
    public static final String R2_PAY_TYPE_UNION = "unionpay";

    //数据存储文件夹路径前缀
    public static String PATH_PREFIX = "android" + File.separator + "data" + File.separator + "rtcn" + File.separator;


    /**
     * Recomputes the MD5 digest of a fixed string on every call; the input never changes, so the
     * returned name is the same each time.
     */
    public static String getLoginTokenAppSaveFileName() {
        return DigestUtil.md5String("r2cnlogintokensavename");
    }

    /**
     * Builds a relative path: with package "com.demo" and '/' as separator, it returns
     * "android/data/rtcn/com.demo/" followed by the digest name. It has no leading separator, so
     * callers must resolve it against a base directory.
     */
    public static String getLoginTokenSdCardSaveFilePath(Context context) {
        return PATH_PREFIX + context.getPackageName() + File.separator + getLoginTokenAppSaveFileName();
    }

    /**
     * Same scheme as the login-token name, with a different fixed input, so the two file names
     * differ.
     */
    public static String getDeviceIdAppSaveFileName() {
        return DigestUtil.md5String("r2cndeviceidsavename");
    }

    /**
     * Same directory as the login-token path; only the final digest name differs.
     */
    public static String getDeviceIdSdCardSaveFilePath(Context context) {
        return PATH_PREFIX + context.getPackageName() + File.separator + getDeviceIdAppSaveFileName();
    }

    //激活标志位
    public static String ACTIVATE_FLAG = "R2CNACTIVATEFLAG";

    /**
     * The fixed input begins "r2activate" rather than "r2cn", yet it is still a distinct MD5 name
     * in the same folder.
     */
    public static String getActivateFlagAppSaveFileName() {
        return DigestUtil.md5String("r2activateflagsavename");
    }

    /**
     * Joined like the other two paths, so all three files share one directory per package.
     */
    public static String getActivateFlagSdCardSaveFilePath(Context context) {
        return PATH_PREFIX + context.getPackageName() + File.separator + getActivateFlagAppSaveFileName();
    }


}
