/*
 * Shows a paged list of withdrawal records and lets the operator act on one record. Row buttons or
 * a per-row options menu can copy the record's name or order id, open SendMessageActivity with the
 * record's user id and a fixed message text, or ask for an order id and post a completion request.
 * currentPage is the shared paging cursor: loadWithdrawList requests it, parseWithdrawList
 * advances it only after a full page, and a successful completion resets it to 1 and reloads.
 * setListeners and initView use the adapter created in initData, so initData must run first.
 */
package com.zenraria.manage.withdraw;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.manage.R;
import com.zenraria.manage.SendMessageActivity;

import res.ColorUtils;

import java.util.List;

import api.WithdrawApi;

public class WithdrawManageActivity extends BaseActivity {
    private WithdrawManageAdapter adapter;
    /**
     * Next page to request, starting at 1; it is changed only by parseWithdrawList and by a
     * successful completion.
     */
    private int currentPage;
    /**
     * Cached row-options dialog, set back to null by its dismiss listener.
     */
    private Dialog optionsDialog;
    /**
     * Also the full-page size that parseWithdrawList compares the returned row count with.
     */
    private final int pageSize = 10;
    /**
     * Label order must match the which indexes 0 to 4 handled in onMenuItemSelected.
     */
    private final String[] menuItems = new String[]{
            ColorUtils.getString(R.string.fuzhizhifbao),
            ColorUtils.getString(R.string.fuzhiliushui),
            ColorUtils.getString(R.string.fasongxiaoxi),
            ColorUtils.getString(R.string.biaojiwancheng),
            ColorUtils.getString(R.string.monidenglu)
    };

    public WithdrawManageActivity(){
        this.currentPage=1;
    }

    /**
     * Handles the button ids registered by the adapter's view holder; a click on any other child
     * id does nothing.
     */
    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        WithDrawManageBean item = this.adapter.getItem(position);
        if (view.getId() == R.id.item_withdraw_manage_tv_copy_alipay) {
            ClipboardUtils.copyText(item.getName());
            ToastUtils2.showToast(ColorUtils.getString(R.string.fuzhichenggong));
        } else if (view.getId() == R.id.item_withdraw_manage_tv_copy_flow) {
            ClipboardUtils.copyText(item.getOrder_id());
            ToastUtils2.showToast(ColorUtils.getString(R.string.fuzhichenggong));
        } else if (view.getId() == R.id.item_withdraw_manage_tv_tag_complete) {
            showCompleteDialog(item);
        } else if (view.getId() == R.id.item_withdraw_manage_tv_send_msg) {
            Intent intent = new Intent(this, SendMessageActivity.class);
            // The numeric user id is sent as a string extra.
            intent.putExtra("uid", "" + item.getUser_id());
            intent.putExtra("content", "提现失败！支付宝转账失败（账户不存在或对方设置了隐私保护），请联系客服处理");
            startActivity(intent);
        }
    }

    /**
     * position is the row captured when the dialog was built, and which is the chosen menu index.
     * Dismissing first also clears optionsDialog through the dismiss listener.
     */
    private void onMenuItemSelected(int position, AdapterView parent, View view, int which, long id) {
        this.optionsDialog.dismiss();
        WithDrawManageBean item = this.adapter.getItem(position);
        if (which == 0) {
            ClipboardUtils.copyText(item.getName());
            ToastUtils2.showToast(ColorUtils.getString(R.string.fuzhichenggong));
        }
        if (which == 1) {
            ClipboardUtils.copyText(item.getOrder_id());
            ToastUtils2.showToast(ColorUtils.getString(R.string.fuzhichenggong));
        }
        if (which == 2) {
            Intent intent = new Intent(this, SendMessageActivity.class);
            intent.putExtra("uid", "" + item.getUser_id());
            intent.putExtra("content", "提现失败！支付宝转账失败（账户不存在或对方设置了隐私保护），请联系客服处理");
            startActivity(intent);
        }
        if (which == 3) {
            showCompleteDialog(item);
        }
        // Stores the record's user id as the cached user id and then closes this screen.
        if (which == 4) {
            CommonPrefs.setCachedUserId(item.getUser_id());
            finish();
        }
    }

    /**
     * The page size sent is the one parseWithdrawList's end-of-data test compares with.
     */
    private void loadWithdrawList() {
        // A reply for a later page than the current one (completing an order reset the page while
        // it was on its way) is dropped.
        final int requestPage = this.currentPage;
        HttpRequest.create(WithdrawApi.LIST).addParam("currPage", "" + this.currentPage)
                .addParam("pageSize", "" + pageSize)
                .setTag(this)
                .post(new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                // The loading overlay is dismissed on both outcomes. A result that is not
                // successful leaves the list unchanged and is reported as a failed load.
                WithdrawManageActivity.this.statusManager.dismiss();
                // Example: page 3 is in flight when a completion sets currentPage to 1, so 3 > 1
                // and the late reply is ignored. The reset request for page 1 passes because 1 > 1
                // is false.
                if (requestPage > WithdrawManageActivity.this.currentPage) {
                    return;
                }
                if (result.isSuccess()) {
                    WithdrawManageActivity.this.parseWithdrawList(result.getData());
                } else {
                    WithdrawManageActivity.this.onLoadError(result.getCode());
                }
            }

            @Override
            public void onFailure(int code) {
                WithdrawManageActivity.this.statusManager.dismiss();
                if (requestPage > WithdrawManageActivity.this.currentPage) {
                    return;
                }
                WithdrawManageActivity.this.onLoadError(code);
            }
        });
    }

    /**
     * The code is not used. With no rows the screen switches to the network error state; with rows
     * the list is kept and the load-more footer is marked as failed so it can be tried again.
     */
    private void onLoadError(int code) {
        if (this.adapter.getData().isEmpty()) {
            showNetworkError();
        } else {
            this.adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Rows come from the page array inside the data JSON. Page 1 replaces the adapter data and
     * later pages are appended.
     */
    private void parseWithdrawList(String json) {
        List<WithDrawManageBean> list = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(json, "page"), WithDrawManageBean[].class);
        if (this.currentPage == 1) {
            this.adapter.setNewInstance(list);
        } else {
            this.adapter.addData(list);
        }
        // With pageSize 10, ten rows move currentPage from 2 to 3 and leave load-more on, while
        // seven rows end loading and leave currentPage unchanged. If the last page is exactly
        // full, one more request that returns no rows ends the list.
        if (list.size() == pageSize) {
            this.adapter.getLoadMoreModule().loadMoreComplete();
            this.currentPage++;
        } else {
            this.adapter.getLoadMoreModule().loadMoreEnd();
        }
        // An empty list after parsing shows the same error state as a failed first load.
        if (this.adapter.getData().isEmpty()) {
            showNetworkError();
        } else {
            showContent();
        }
    }

    private void showOptionsDialog(int position) {
        if (this.optionsDialog != null) {
            this.optionsDialog.show();
            return;
        }
        // The item listener captures this row's position, so the dialog is only valid for the row
        // it was built for.
        this.optionsDialog = new DialogBuilder(this)
                .setItems(this.menuItems, (parent, view, which, id) -> WithdrawManageActivity.this.onMenuItemSelected(position, parent, view, which, id))
                .setNeutralButton(new DialogButton(ColorUtils.getString(R.string.guanbi), (dialog, which) -> WithdrawManageActivity.this.onOptionsCancel(dialog, which)))
                .create();
        // Clearing the field on dismiss makes the next row click build a new dialog for that row
        // rather than reuse the old position.
        this.optionsDialog.setOnDismissListener(dialogInterface -> WithdrawManageActivity.this.onOptionsDismiss(dialogInterface));
    }

    /**
     * Builds a dialog asking for an order id of at most 200 characters. The entered text goes with
     * the record to submitCompleteOrder, and both buttons only dismiss.
     */
    private void showCompleteDialog(WithDrawManageBean bean) {
        new DialogBuilder(this)
                .setPositiveButton(new DialogButton(ColorUtils.getString(R.string.quxiao), (dialog, which) -> WithdrawManageActivity.onCancelClicked(dialog, which)))
                .setNeutralButton(new DialogButton(ColorUtils.getString(R.string.queding), (dialog, which) -> WithdrawManageActivity.onConfirmClicked(dialog, which)))
                .setInputConfig(new DialogBuilder.InputConfig().setMaxLength(200).setHint(ColorUtils.getString(R.string.qingshurudingdanhao)).setCallback(orderId -> WithdrawManageActivity.this.onOrderIdEntered(bean, orderId)))
                .create();
    }

    private void submitCompleteOrder(WithDrawManageBean bean, String orderId) {
        // An empty or null order id stops here with a prompt, and no request is sent.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils2.showToast(ColorUtils.getString(R.string.qingshurudingdanhao));
            return;
        }
        this.statusManager.show();
        // withdraw_id is the record's id as a string, and order_id is the entered text unchanged.
        HttpRequest.create(WithdrawApi.COMPLETE).addParam("withdraw_id", "" + bean.getId())
                .addParam("order_id", orderId)
                .setTag(this)
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        WithdrawManageActivity.this.statusManager.dismiss();
                        if (result.isSuccess()) {
                            // Resetting to 1 before reloading makes parseWithdrawList replace the
                            // list with a fresh first page instead of appending to it.
                            WithdrawManageActivity.this.currentPage = 1;
                            WithdrawManageActivity.this.loadWithdrawList();
                        }
                        // The server message is shown for both successful and unsuccessful
                        // results.
                        ToastUtils2.showToast(result.getMsg());
                    }

                    @Override
                    public void onFailure(int code) {
                        WithdrawManageActivity.this.statusManager.dismiss();
                        ToastUtils2.showToast("code:" + code);
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts with no rows; rows arrive only through parseWithdrawList.
        this.adapter = new WithdrawManageAdapter(null);
    }

    @Override
    protected void initView() {
        setTitle(ColorUtils.getString(R.string.tixianguanli));
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(this.adapter);
    }

    @Override
    protected void loadData() {
        loadWithdrawList();
    }

    @Override
    protected void retry() {
        super.retry();
        // Unlike loadData, a retry shows the loading overlay before requesting.
        this.statusManager.show();
        loadWithdrawList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    public void onDestroy() {
        // Both kinds of request are tagged with this activity, and cancelling by that tag runs
        // before the base teardown.
        HttpRequest.cancel(this);
        super.onDestroy();
    }

    @Override
    protected void setListeners() {
        // Load-more requests currentPage, which parseWithdrawList has already moved past the last
        // full page.
        this.adapter.getLoadMoreModule().setOnLoadMoreListener(() -> WithdrawManageActivity.this.loadWithdrawList());
        this.adapter.setOnItemChildClickListener((adapter, view, position) -> WithdrawManageActivity.this.onChildClick(adapter, view, position));
        this.adapter.setOnItemClickListener((adapter, view, position) -> WithdrawManageActivity.this.onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        showOptionsDialog(position);
    }

    private void onOptionsCancel(Dialog dialog, int which) {
        this.optionsDialog.dismiss();
    }

    private void onOptionsDismiss(DialogInterface dialogInterface) {
        this.optionsDialog = null;
    }

    /**
     * Only dismisses the dialog; the request is sent from the input callback set in
     * showCompleteDialog.
     */
    private static void onCancelClicked(Dialog dialog, int which) {
        dialog.dismiss();
    }

    private static void onConfirmClicked(Dialog dialog, int which) {
        dialog.dismiss();
    }

    private void onOrderIdEntered(WithDrawManageBean bean, String orderId) {
        submitCompleteOrder(bean, orderId);
    }
}
