/*
 * Shows the current user's list of codes inside a MrGameGiftsDialog and opens a detail page when a
 * row is tapped. initView installs an empty adapter, initPresenter starts the load, and the
 * results come back through onPresentSuccess and onPresentError, told apart only by request code.
 * When DataCacheHandler reports the SDK as inited, requestGameGiftsRead runs first. A
 * DO_GAME_GIFTS_READ result, success or failure, then leads to requestGameGifts. A
 * DO_GAME_GIFTS_OBTAIN success is reordered and handed to the adapter. The nested ViewHolder and
 * CdkListAdapter render each RoleInfo as one row.
 */
package com.callaren.sdk.view.floatingwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.callaren.sdk.dialog.MrGameGiftsDialog;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.RoleInfo;
import com.callaren.sdk.entity.response.GiftResponse;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.present.account.BindPresent;
import com.callaren.sdk.present.account.VerifyCodePresent;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.callaren.sdk.utils.ToastUtil;
import com.callaren.sdk.view.MrBaseLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserCenterCdkListLayout extends MrBaseLayout {

    /**
     * Request codes compared in onPresentSuccess and onPresentError; both methods ignore any other
     * code.
     */
    public static final int DO_GAME_GIFTS_READ = 2000;
    public static final int DO_GAME_GIFTS_OBTAIN = 2001;
    MrGameGiftsDialog mrGameGiftsDialog;

    /**
     * Both presenters attach this layout as their view, so their callbacks arrive at the same two
     * methods and are separated only by request code.
     */
    VerifyCodePresent mrGameGiftsPresent;
    BindPresent mrGameGiftsReadPresent;
    private int mLayoutId;

    private int close_id;
    private int cdk_list_lv;

    private View mLayoutView;
    private View mClose;
    private ListView mCdkList;

    private CdkListAdapter mCdkListAdapter;

    public UserCenterCdkListLayout(Activity act, MrGameGiftsDialog mrGameGiftsDialog) {
        super(act);
        this.mrGameGiftsDialog = mrGameGiftsDialog;
    }

    @Override
    protected void initView() {
        mLayoutId = ResourceUtil.getLayoutIdentifier(mCtx, "mr_game_cdk_list");
        if (mLayoutView == null) {
            mLayoutView = LayoutInflater.from(mCtx).inflate(mLayoutId, null);
        }

        mrGameGiftsDialog.setContentView(mLayoutView);
        close_id = ResourceUtil.getIdIdentifier(mCtx, "mr_cdk_list_close");
        cdk_list_lv = ResourceUtil.getIdIdentifier(mCtx, "mr_cdk_list_lv");
        if (mClose == null) {
            mClose = mLayoutView.findViewById(close_id);
        }

        mClose.setOnClickListener(this);

        if (mCdkList == null) {
            mCdkList = (ListView) mLayoutView.findViewById(cdk_list_lv);
        }

        // A new, empty adapter is set each time initView runs. The list stays blank until the next
        // DO_GAME_GIFTS_OBTAIN success fills it.
        mCdkListAdapter = new CdkListAdapter(mCtx);

        mCdkList.setAdapter(mCdkListAdapter);
        mCdkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are read from the adapter the ListView holds at click time, so the position
                // indexes the list most recently passed to setDataSet.
                CdkListAdapter adapter = (CdkListAdapter) parent.getAdapter();
                List<RoleInfo> cdks = adapter.getDataSet();
                RoleInfo mrCdkInfo = cdks.get(position);
                mrGameGiftsDialog.showCdkDetail(mrCdkInfo);
            }
        });
    }

    @Override
    protected void saveState() {

    }

    @Override
    protected void restoreState() {

    }

    @Override
    protected void initPresenter() {
        if (mrGameGiftsPresent == null) {
            mrGameGiftsPresent = new VerifyCodePresent(mCtx);
        }
        mrGameGiftsPresent.attachView(this);
        if (mrGameGiftsReadPresent == null) {
            mrGameGiftsReadPresent = new BindPresent(mCtx);
        }
        mrGameGiftsReadPresent.attachView(this);
        // The flag chooses the first request: when it is set, the read call goes first and the
        // gift list is requested from its callback; otherwise the gift list is requested at once.
        if (DataCacheHandler.isSdkInited()) {
            String userId = SharedPreferenceUtil.getUserId(mCtx);
            mrGameGiftsReadPresent.requestGameGiftsRead(userId);
        } else {
            String userId = SharedPreferenceUtil.getUserId(mCtx);
            mrGameGiftsPresent.requestGameGifts(userId);
        }
    }

    @Override
    protected void onLoadingDialogCancel() {
    }

    public void onClick(View v) {
        if (v == mClose) {
            mrGameGiftsDialog.dismiss();
        }
    }

    @Override
    public void onPresentError(int requestCode, MrError error) {
        if (requestCode == DO_GAME_GIFTS_READ) {
            String userId = SharedPreferenceUtil.getUserId(mCtx);
            // A failed read does not stop the load; the gift list is still requested.
            mrGameGiftsPresent.requestGameGifts(userId);
        } else if (requestCode == DO_GAME_GIFTS_OBTAIN) {
            ToastUtil.showRawMsg(mCtx, "请求礼包数据失败！");
        }
    }

    @Override
    public void onPresentSuccess(int requestCode, ResponseData data) {
        if (requestCode == DO_GAME_GIFTS_READ) {
            // Clearing the flag makes a later initPresenter skip the read call and request the
            // gift list directly.
            DataCacheHandler.setSdkInited(false);
            String userId = SharedPreferenceUtil.getUserId(mCtx);
            mrGameGiftsPresent.requestGameGifts(userId);
        } else if (requestCode == DO_GAME_GIFTS_OBTAIN) {
            // The cast relies on a DO_GAME_GIFTS_OBTAIN success carrying a GiftResponse.
            GiftResponse mrCdks = (GiftResponse) data;
            List<RoleInfo> cdks = mrCdks.getWarehouseList();
            // move entries whose status is "0" to the front
            int index = 0;
            for (int i=0; i<cdks.size(); i++) {
                String game_name = cdks.get(i).getServerName();
                if (game_name.equals("0")) {
                    RoleInfo temp = cdks.get(index);
                    cdks.set(index, cdks.get(i));
                    cdks.set(i, temp);
                    index++;
                }

            }
            // The reordered list object itself becomes the adapter's data set, and the adapter
            // then triggers a redraw.
            mCdkListAdapter.setDataSet(cdks);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {
    }

    /**
     * Holds a row's views so the lookups by resource name run once per inflated row, not on every
     * getView call.
     */
    static class ViewHolder {
        public View layoutView;
        public TextView cdkNameTv;
        public TextView cdkTv;
        public TextView startTimeTv;
        public TextView endTimeTv;

        public TextView cdkCopyTv;


        public ViewHolder(Context context, View layoutView) {
            this.layoutView = layoutView;

            int cdkNameTvId = ResourceUtil.getIdIdentifier(context, "mr_game_cdk_name_tv");
            int cdkTvId = ResourceUtil.getIdIdentifier(context, "mr_cdk_tv");
            int cdkStartTimeTvId = ResourceUtil.getIdIdentifier(context, "mr_cdk_start_time_tv");
            int cdkEndTimeTvId = ResourceUtil.getIdIdentifier(context, "mr_cdk_end_time_tv");
            int cdkCopyTvId = ResourceUtil.getIdIdentifier(context, "mr_cdk_copy_tv");

            this.cdkNameTv = (TextView) layoutView.findViewById(cdkNameTvId);
            this.cdkTv = (TextView) layoutView.findViewById(cdkTvId);
            this.startTimeTv = (TextView) layoutView.findViewById(cdkStartTimeTvId);
            this.endTimeTv = (TextView) layoutView.findViewById(cdkEndTimeTvId);
            this.cdkCopyTv = (TextView) layoutView.findViewById(cdkCopyTvId);
        }
    }

    static class CdkListAdapter extends BaseAdapter {

        private Context context;
        /**
         * Held by reference: setDataSet and the second constructor store the caller's list, and
         * getDataSet returns that same object.
         */
        private List<RoleInfo> dataSet;

        public CdkListAdapter(Context context) {
            this.context = context;
            this.dataSet = new ArrayList<RoleInfo>();
        }

        public CdkListAdapter(Context context, List<RoleInfo> data) {
            this.context = context;
            this.dataSet = data;
        }

        public void setDataSet(List<RoleInfo> data) {
            this.dataSet = data;
            notifyDataSetChanged();
        }

        public List<RoleInfo> getDataSet() {
            return this.dataSet;
        }

        @Override
        public int getCount() {
            return this.dataSet.size();
        }

        @Override
        public Object getItem(int position) {
            return this.dataSet.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so rows are identified by position, as the item click
            // listener does.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // A recycled row already carries its ViewHolder in its tag. Only a fresh inflation
            // builds one, and it must be tagged here so later reuse can read it back.
            if (convertView == null) {
                int view_id = ResourceUtil.getLayoutIdentifier(context, "mr_game_cdk_item");
                convertView = LayoutInflater.from(context).inflate(view_id, null);
                holder = new ViewHolder(context, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            RoleInfo mrCdkInfo = dataSet.get(position);
            holder.cdkNameTv.setText(mrCdkInfo.getRoleName());
            holder.cdkTv.setText(mrCdkInfo.getRoleId());

            // times are in seconds
            long sTime = mrCdkInfo.getLoginTime() * 1000L;
            // The 1000L factor keeps the product in long arithmetic and turns seconds into the
            // milliseconds Date expects; for example, 90 becomes 90000. The formatter uses the
            // device's default time zone and is created anew for each row.
            long eTime = mrCdkInfo.getCreateTime() * 1000L;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String st = sdf.format(new Date(sTime));
            String et = sdf.format(new Date(eTime));
            holder.startTimeTv.setText(st);
            holder.endTimeTv.setText(et);
            // The copy label's color uses the same "0" test as the sort, so rows in the front
            // block get the fixed opaque color and the rest get gray.
            if (mrCdkInfo.getServerName().equals("0")) {
                holder.cdkCopyTv.setTextColor(0xFFFF8800);
            } else {
                holder.cdkCopyTv.setTextColor(Color.GRAY);
            }

            return convertView;
        }

    }

}
