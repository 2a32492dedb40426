/*
 * Reports a game role to the role endpoint. Every value is copied out of the given role entity
 * when the parameters are built.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.entity.MrRoleEntity;
import com.callaren.sdk.utils.MrRequestMap;

public class RoleRequest extends RequestData {
    private MrRoleEntity roleEntity;

    /**
     * The entity is kept by reference and is read only in buildRequestParams, so changes made to
     * it before that call are the ones sent.
     */
    public RoleRequest(Context context, MrRoleEntity roleEntity) {
        super(context);
        this.roleEntity = roleEntity;
    }

    @Override
    public String getRequestUrl() {
        // This URL sits under the /role/ path, not under /sdk/ like the other requests here.
        return "https://api.platform.example/role/?ct=role";
    }

    @Override
    public MrRequestMap buildRequestParams() {
        // Seven role fields are added. A null roleEntity makes this method throw a
        // NullPointerException at the first getter.
        MrRequestMap params = super.buildRequestParams();
        params.put("roleid", roleEntity.getRoleid());
        params.put("role_name", roleEntity.getRoleName());
        params.put("role_level", roleEntity.getRoleLevel());
        params.put("serverid", roleEntity.getServerId());
        params.put("vip_level", roleEntity.getVipLevel());
        params.put("type", roleEntity.getType());
        params.put("userid", roleEntity.getUserid());
        return params;
    }
}
