package com.callaren.sdk.entity.response;

import com.callaren.sdk.entity.RoleInfo;
import com.callaren.sdk.entity.UserInfo;
import com.callaren.sdk.utils.MrLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftResponse extends ResponseData {
    private int hasNewGift;
    private List<RoleInfo> warehouseList;
    private List<UserInfo> giftList;

    public GiftResponse(String response) {
        super(response);
    }

    @Override
    protected void parseData(JSONObject data) {
        hasNewGift = data.optInt("has_new_gift", 0);

        JSONArray giftListArray = data.optJSONArray("gift_list");
        JSONArray warehouseListArray = data.optJSONArray("warehouse_list");
        giftList = new ArrayList<>();
        RoleInfo roleInfo = null;
        for (int i = 0; giftListArray != null && i < giftListArray.length(); i++) {

            JSONObject obj = giftListArray.optJSONObject(i);
            UserInfo userInfo = new UserInfo();
            userInfo.setUid(obj.optString("gift_id"));
            userInfo.setToken(obj.optString("gift_name"));
            userInfo.setPhone(obj.optString("gift_detail"));
            userInfo.setVerified(obj.optBoolean("is_get"));
            giftList.add(userInfo);
        }

        warehouseList = new ArrayList<>();
        for (int j = 0; warehouseListArray != null && j < warehouseListArray.length(); j++) {

            JSONObject obj = warehouseListArray.optJSONObject(j);
            roleInfo = new RoleInfo();
            roleInfo.setServerId(obj.optString("gift_id"));
            roleInfo.setRoleId(obj.optString("cdk"));
            roleInfo.setRoleName(obj.optString("cdk_name"));
            roleInfo.setRoleLevel(obj.optString("cdk_detail"));

            roleInfo.setServerName(obj.optString("is_exchange"));
            roleInfo.setLoginTime(obj.optInt("start_time"));
            roleInfo.setCreateTime(obj.optInt("end_time"));
            warehouseList.add(roleInfo);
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
