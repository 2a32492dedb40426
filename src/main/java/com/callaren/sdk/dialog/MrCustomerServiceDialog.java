/*
 * Opens a customer-service chat page inside a WebView. The constructor inflates the layout, wires
 * the close button and enables JavaScript and DOM storage. It then fills an HTML template with the
 * user's id and name, the app name, the cached role's server id and role name, and the total paid
 * passed in. Each value goes through escapeJs before formatting, so it lands inside a JavaScript
 * string literal as plain text. The page loads a remote chat script whose onload handler passes
 * these values to its config call and opens the chat on success.
 */
package com.callaren.sdk.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.callaren.sdk.entity.MrRoleEntity;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;

import java.util.Formatter;
import java.util.Locale;

public class MrCustomerServiceDialog extends MrBaseDialog {

    private Activity mAct;

    public MrCustomerServiceDialog(@NonNull final Activity activity, int themeResId, String totalPay) {
        super(activity, themeResId);
        mAct = activity;

        // The content view must be set before the findViewById calls below, or they find nothing.
        this.setContentView(ResourceUtil.getLayoutIdentifier(mAct, "mr_customer_service_view"));

        ImageView close = (ImageView) this.findViewById(ResourceUtil.getIdIdentifier(mAct, "mr_close"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        WebView webView = (WebView) this.findViewById(ResourceUtil.getIdIdentifier(mAct, "mr_contact_us_webview"));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps page navigations inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());

        Formatter formatter = new Formatter();
        // Has eight %s slots, filled in order: uid, name, email, mobile, game name, server id,
        // role name, total pay. Any literal percent sign added to this template must be written as
        // %%.
        String fmt = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "    <head>\n" +
                "        <meta charset=\"utf-8\">\n" +
                "        <title>Web访客接入</title>\n" +
                "    </head>\n" +
                "    <body>\n" +
                "        <script src=\"/script/YOUR_QIYU_APP_KEY.js\"\n" +
                "            charset=\"utf-8\"></script>\n" +
                "        <script type=\"text/javascript\">\n" +
                "            ysf.on({\n" +
                "                'onload': function(){\n" +
                "                    ysf.config({\n" +
                "                       uid:\"%s\",\n" +
                "                       name:\"%s\",\n" +
                "                       email:\"%s\",\n" +
                "                       mobile:\"%s\",\n" +
                "                       data:JSON.stringify([{\"index\":0, \"key\":\"gamename\", \"label\":\"游戏名\", \"value\":\"%s\"},\n" +
                "                           {\"index\":1, \"key\":\"serverid\", \"label\":\"服务器ID\", \"value\":\"%s\"},\n" +
                "                           {\"index\":2, \"key\":\"rolename\", \"label\":\"角色名\", \"value\":\"%s\"},\n" +
                "                           {\"index\":3, \"key\":\"totalpay\", \"label\":\"充值总额\", \"value\":\"%s\"}]),\n" +
                "                       success: function(){\n" +
                "                           ysf.open();\n" +
                "                       },\n" +
                "                       error: function(){\n" +
                "                       }\n" +
                "                   });\n" +
                "                }\n" +
                "            })\n" +
                "        </script>\n" +
                "    </body>\n" +
                "</html>\n";

        String uid = SharedPreferenceUtil.getUserId(mAct);
        // An empty stored username is replaced with a fixed guest label.
        String name = SharedPreferenceUtil.getUsername(mAct).equals("") ? "游客" : SharedPreferenceUtil.getUsername(mAct);
        // Email and phone are always sent as empty strings.
        String email = "";
        String phone = "";
        String gameName = ResourceUtil.getStringByName(mAct, "app_name");
        String serverId = "";
        String roleName = "";

        // Without a cached role, server id and role name stay empty strings.
        MrRoleEntity entity = DataCacheHandler.getRoleEntity();
        if (entity != null) {
            serverId = entity.getServerId();
            roleName = entity.getRoleName();
        }

        // A null value comes back null from escapeJs, and %s prints it as the text null inside the
        // quotes.
        formatter.format(fmt, escapeJs(uid), escapeJs(name), escapeJs(email), escapeJs(phone),
                escapeJs(gameName), escapeJs(serverId), escapeJs(roleName), escapeJs(totalPay));

        // The base URL gives the relative script path in the template a host to resolve against.
        webView.loadDataWithBaseURL("https://qiyukf.com", formatter.toString(), "text/html", "utf-8", null);
    }

    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\'' || c == '\\' || c == '/' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == 0x7f || c == '\u2028' || c == '\u2029') {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
