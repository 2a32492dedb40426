package com.callaren.sdk.entity.response;

import com.callaren.sdk.entity.RoleInfo;
import com.callaren.sdk.entity.UserInfo;
import com.callaren.sdk.utils.MrLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a gift reply into a new-gift flag, a list of gifts and a list of warehouse codes. The
 * entries are stored in UserInfo and RoleInfo objects through their setters.
 */
public class GiftResponse extends ResponseData {
    private int hasNewGift;
    private List<RoleInfo> warehouseList;
    private List<UserInfo> giftList;

    public GiftResponse(String response) {
        super(response);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing "has_new_gift" gives 0.
        hasNewGift = data.optInt("has_new_gift", 0);

        // Either array may be missing; the loop conditions below test for null, so a missing array
        // yields an empty list.
        JSONArray giftListArray = data.optJSONArray("gift_list");
        JSONArray warehouseListArray = data.optJSONArray("warehouse_list");
        giftList = new ArrayList<>();
        RoleInfo cdk = null;
        for (int i = 0; giftListArray != null && i < giftListArray.length(); i++) {

            // optJSONObject returns null for a non-object element. The next calls would then
            // throw, ResponseData would catch it and stop parsing, and warehouseList would stay
            // null.
            JSONObject obj = giftListArray.optJSONObject(i);
            UserInfo gift = new UserInfo();
            // Field mapping: gift_id goes to uid, gift_name to token, gift_detail to phone and
            // is_get to verified (false when missing).
            gift.setUid(obj.optString("gift_id"));
            gift.setToken(obj.optString("gift_name"));
            gift.setPhone(obj.optString("gift_detail"));
            gift.setVerified(obj.optBoolean("is_get"));
            giftList.add(gift);
        }

        warehouseList = new ArrayList<>();
        for (int j = 0; warehouseListArray != null && j < warehouseListArray.length(); j++) {

            JSONObject obj = warehouseListArray.optJSONObject(j);
            cdk = new RoleInfo();
            // Field mapping: gift_id goes to serverId, cdk to roleId, cdk_name to roleName,
            // cdk_detail to roleLevel, is_exchange to serverName, start_time to loginTime and
            // end_time to createTime. Missing times become 0.
            cdk.setServerId(obj.optString("gift_id"));
            cdk.setRoleId(obj.optString("cdk"));
            cdk.setRoleName(obj.optString("cdk_name"));
            cdk.setRoleLevel(obj.optString("cdk_detail"));

            cdk.setServerName(obj.optString("is_exchange"));
            cdk.setLoginTime(obj.optInt("start_time"));
            cdk.setCreateTime(obj.optInt("end_time"));
            warehouseList.add(cdk);
            // Logs the running list size after each added entry, for example "1", "2", "3" for
            // three codes.
            MrLogger.d(String.valueOf(warehouseList.size()));
        }
    }

    public int getHasNewGift() {
        return hasNewGift;
    }
    public List<UserInfo> getGiftList() {
        return giftList;
    }
    public List<RoleInfo> getWarehouseList() {
        return warehouseList;
    }
}
