/*
 * Installs itself as the process-wide default uncaught exception handler and, on a crash, turns
 * the exception into a text report and sends it to the server before ending the process. init()
 * must run first, because it stores the context that later collection and upload use and picks a
 * log directory. On each crash, package details and Build field values are gathered into an
 * ordered map, joined with the stack trace, and uploaded on a new thread, which then kills the
 * process.
 */
package com.callaren.sdk.handler;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.callaren.sdk.entity.request.CrashReportRequest;
import com.callaren.sdk.utils.HttpRequestUtil;
import com.callaren.sdk.utils.MrLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

public class CrashCatchHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashCatchHandler";

    // 崩溃日志存放路径
    public static String crashLogDir;

    private static CrashCatchHandler instance = new CrashCatchHandler();

    private Context context;

    /**
     * Insertion order is kept, so the report lists package entries first and then Build fields; a
     * second collection overwrites keys instead of adding duplicates.
     */
    private Map<String, String> deviceInfo = new LinkedHashMap<String, String>();

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /** 保证能在加载该类时进行实例化 **/
    private CrashCatchHandler() {}

    /** 获取实例对象 **/
    public static CrashCatchHandler getInstance() {
        return instance;
    }

    /** 初始化入口 **/
    public void init(Context context) {
        this.context = context;
        // Replaces whatever default handler was installed before; the earlier one is not stored or
        // called.
        Thread.setDefaultUncaughtExceptionHandler(this);

        // 获取崩溃日志存放路径
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 以特定路径优先
            crashLogDir = this.context.getExternalFilesDir("CARCH_LOG").getPath();
        } else {
            // 使用应用程序本身的存放消息
            crashLogDir = this.context.getFilesDir().getPath();
        }
    }

    /**
     * Runs on the crashing thread and never hands off to another handler, so the process ends only
     * through the upload thread's kill call.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        /** 信息填充 **/
        // 收集设备信息
        collectDeviceInfo(context);
        /** 发送至服务器 **/
        String crashReport = buildCrashReport(ex);
        uploadCrashInfo(crashReport);
    }

    /** 上传日志 **/
    private void uploadCrashInfo(String crashReport) {
        if (crashReport != null) {
            final CrashReportRequest request = new CrashReportRequest(context, crashReport);
            // The request runs on a fresh thread; killProcess and System.exit come only after
            // HttpRequestUtil.request returns, so the process stays alive until the upload call
            // ends.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    MrLogger.d("call doRequest uploadCrashInfoData");
                    HttpRequestUtil.request(request);
                    // 退出程序,杀进程即可
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                }
            }).start();
        }
    }

    /** 日志信息收集 **/
    public void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);

            if (pi != null) {
                String packageName = pi.applicationInfo.packageName;
                String versionName = pi.versionName + "";
                String versionCode = pi.versionCode + "";
                deviceInfo.put("包名", packageName);
                deviceInfo.put("版本名", versionName);
                deviceInfo.put("版本号", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "收集设备信息出错", e);
        }

        // Reads every declared field of Build by reflection; get(null) works for static fields,
        // and any field that fails, such as one holding null, is logged and left out of the
        // report.
        Field[] fields = Build.class.getDeclaredFields();

        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                Log.e(TAG, "收集奔溃日志出错", e);
            }
        }

    }

    /** 生成日志文本 **/
    private String buildCrashReport(Throwable ex) {
        // 错误报告的内容
        StringBuilder sb = new StringBuilder();
        // 添加设备信息
        for (Map.Entry<String, String> info : deviceInfo.entrySet()) {
            String key = info.getKey();
            String value = info.getValue();
            sb.append(key + " = " + value + "\n");
        }
        // 添加异常堆栈
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // The main trace is written first, then the direct cause's trace if there is one; only one
        // level of cause is added explicitly.
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        if (cause != null) {
            cause.printStackTrace(printWriter);
        }
        printWriter.close();
        sb.append(writer.toString());
        String crashReport = sb.toString();

        // The whole report is also written to the SDK log before it is returned for upload.
        MrLogger.d(crashReport);

        return crashReport;
    }

}
