/*
 * Runs an admin screen that lists VIP orders page by page and acts on them through the server.
 * initView builds the adapter and a header whose three counters loadStats fills. loadData then
 * fetches pages, treating a reply of exactly ten orders as full, and retry resets to page one and
 * reloads. Tapping a row opens a five-entry menu acting on that order, and the two action views
 * add orders by number or run the check endpoint. Each order action shows the loading state,
 * dismisses it on either outcome, and the price, mark and check actions reload from page one on
 * success.
 */
package com.zenraria.manage.vip;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.CommonPrefs;
import com.zenraria.common.utils.JsonUtils;
import com.zenraria.manage.R;
import com.zenraria.manage.SendMessageActivity;

import res.ColorUtils;

import java.util.List;

import config.ApiUrls;

public class VipManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Next page to request, starting at 1; it advances only after a full page arrives, and retry
     * puts it back to 1.
     */
    private int page = 1;
    private VipManageAdapter adapter;

    private TextView todayText;
    private TextView yesterdayText;
    private TextView totalText;
    /**
     * The row menu currently built, or null; its dismiss listener clears this field, so the next
     * tap builds a new menu bound to that row's position.
     */
    private Dialog dialog;
    /**
     * onMenuItemSelected handles these by index 0 to 4 in this order, so reordering the array
     * changes which action each entry runs.
     */
    private final String[] menuItems = {
            ColorUtils.getString(R.string.fuzhiliushui),
            ColorUtils.getString(R.string.xiugaijine),
            ColorUtils.getString(R.string.fasongxiaoxi),
            ColorUtils.getString(R.string.monidenglu),
            ColorUtils.getString(R.string.biaojishibai)
    };

    @SuppressLint("SetTextI18n")
    private void loadStats() {
        // Fills the header counters, showing 0 for any key missing from the reply; a failure shows
        // the network error view instead.
        HttpRequest.create(ApiUrls.VIP_COUNT).post(new HttpCallBack() {
            @Override
            public void onSuccess(HttpResult result) {
                todayText.setText(JsonUtils.getInt(result.getData(), "todayCount", 0) + "");
                yesterdayText.setText(JsonUtils.getInt(result.getData(), "yestodayCount", 0) + "");
                totalText.setText(JsonUtils.getInt(result.getData(), "totalCount", 0) + "");
            }

            @Override
            public void onFailure(int message) {
                showNetworkError();
            }
        });
    }

    /**
     * Empty input returns before any request or loading state. The whole text, up to the 200
     * characters showNoInput allows, is sent as nos; success only toasts and does not reload the
     * list.
     */
    private void addVipByNo(String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        statusManager.showLoading();
        HttpRequest.create(ApiUrls.VIP_ADD)
                .addParam("nos", input)
                .post(new HttpCallBack() {

                    @Override
                    public void onFailure(int message) {
                        ToastUtils.showLong("添加失败:code:" + message);
                        statusManager.dismiss();
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        statusManager.dismiss();
                        if (result.isSuccess()) {
                            ToastUtils.showLong("添加成功");
                        } else {
                            ToastUtils.showLong(result.getMsg());
                        }
                    }

                });
    }

    private void onMenuItemSelected(int position, AdapterView<?> parent, View view, int dialogPosition,
                                    long id) {
        // Dismissing first also sets the dialog field to null through its dismiss listener.
        dialog.dismiss();
        // position is the row index captured when this menu was built.
        final VipBean vipBean = adapter.getItem(position);
        if (dialogPosition == 0) {
            ClipboardUtils.copyText(vipBean.getNo());
            ToastUtils.showLong(ColorUtils.getString(R.string.fuzhichenggong));
        }
        if (dialogPosition == 1) {
            showPriceInput(adapter.getItem(position).getNo());
        }
        if (dialogPosition == 2) {
            Intent intent = new Intent(this, SendMessageActivity.class);
            intent.putExtra("uid", vipBean.getUser_id() + "");
            intent.putExtra("content", "恭喜您，成功开通VIP，可永久使用VIP特权。");
            startActivity(intent);
        }
        // Stores the order's user id as the cached user id and closes this screen.
        if (dialogPosition == 3) {
            CommonPrefs.setCachedUserId(vipBean.getUser_id());
            finish();
        }
        // Sends the order's row id, not its order number, to the mark endpoint.
        if (dialogPosition == 4) {
            markVipDone(vipBean.getId());
        }
    }


    /**
     * Posts to VIP_CHECK with no parameters; on success it reloads page one and reports
     * successNum, which defaults to 0 when the reply lacks it.
     */
    private void auditVips() {
        statusManager.showLoading();
        HttpRequest.create(ApiUrls.VIP_CHECK).post(new HttpCallBack() {


            @Override
            public void onFailure(int message) {
                ToastUtils.showLong("审核失败:code:" + message);
                statusManager.dismiss();
            }

            @Override
            public void onSuccess(HttpResult result) {
                statusManager.dismiss();
                if (result.isSuccess()) {
                    retry();
                    int successNum = JsonUtils.getInt(result.getData(), "successNum", 0);
                    showSuccessDialog(successNum);
                } else {
                    ToastUtils.showLong(result.getMsg());
                }
            }

        });
    }

    /**
     * Sends the id as a string parameter; success toasts and reloads from page one, and a refusal
     * from the server shows the server's message.
     */
    private void markVipDone(long id) {
        statusManager.showLoading();
        HttpRequest.create(ApiUrls.VIP_MARK_FAIL)
                .addParam("vip_id", id + "")
                .post(new HttpCallBack() {

                    @Override
                    public void onFailure(int message) {
                        ToastUtils.showLong("标记:code:" + message);
                        statusManager.dismiss();
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        statusManager.dismiss();
                        if (result.isSuccess()) {
                            ToastUtils.showLong("操作成功");
                            retry();
                        } else {
                            ToastUtils.showLong(result.getMsg());
                        }
                    }

                });
    }

    /**
     * Builds the menu only when none exists; otherwise it shows the existing one again. The item
     * lambda captures this position, and because each dismissal nulls the field, the next tap
     * builds a fresh menu with its own position.
     */
    private void showItemMenu(int position) {
        if (dialog == null) {
            dialog = new DialogBuilder(this)
                    .setItems(menuItems,
                            (parent, view, dialogPosition, id) -> onMenuItemSelected(position, parent, view, dialogPosition, id))
                    .setNeutralButton(new DialogButton(ColorUtils.getString(R.string.guanbi), (dialog, which) -> {
                        this.dialog.dismiss();
                    }))
                    .create();
            dialog.setOnDismissListener(dialog -> {
                this.dialog = null;
            });
        } else {
            dialog.show();
        }
    }

    /**
     * Shows the count the server returned; a reply reporting 3 reads successNum:3.
     */
    private void showSuccessDialog(int successNum) {
        new DialogBuilder(this)
                .setTitle(ColorUtils.getString(R.string.wenxintishi))
                .setMessage("successNum:" + successNum)
                .setNeutralButton(new DialogButton(ColorUtils.getString(R.string.queding), (dialog, which) -> {
                    dialog.dismiss();
                }))
                .create();
    }

    /**
     * The input config asks for a numeric keyboard that allows a decimal point; the typed text
     * goes to updatePrice with this order number.
     */
    private void showPriceInput(String no) {
        new DialogBuilder(this)
                .setPositiveButton(new DialogButton(ColorUtils.getString(R.string.quxiao), (dialog, which) -> {
                    dialog.dismiss();
                }))
                .setNeutralButton(new DialogButton(ColorUtils.getString(R.string.queding), (dialog, which) -> {
                    dialog.dismiss();
                }))
                .setInputConfig(new DialogBuilder.InputConfig()
                        .setHint(ColorUtils.getString(R.string.qingshurujine))
                        .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .setCallback(input -> {
                            updatePrice(no, input);
                        }))
                .create();
    }


    private void showNoInput() {
        new DialogBuilder(this)
                .setPositiveButton(new DialogButton(ColorUtils.getString(R.string.quxiao), (dialog, which) -> {
                    dialog.dismiss();
                }))
                .setNeutralButton(new DialogButton(ColorUtils.getString(R.string.queding), (dialog, which) -> {
                    dialog.dismiss();
                }))
                .setInputConfig(new DialogBuilder.InputConfig()
                        .setMaxLength(200)
                        .setHint(ColorUtils.getString(R.string.qingshurudingdanhao))
                        .setCallback(input -> {
                            addVipByNo(input);
                        }))
                .create();
    }

    /**
     * Empty input is ignored. Otherwise the price goes out unparsed as typed, with the order
     * number as no; success reloads the list and shows the successNum dialog.
     */
    private void updatePrice(String no, String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        statusManager.showLoading();
        HttpRequest.create(ApiUrls.VIP_UPDATE_PRICE)
                .addParam("price", input)
                .addParam("no", no)
                .post(new HttpCallBack() {
                    @Override
                    public void onFailure(int message) {
                        ToastUtils.showLong("修改失败:code:" + message);
                        statusManager.dismiss();
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        statusManager.dismiss();
                        if (result.isSuccess()) {
                            retry();
                            int successNum = JsonUtils.getInt(result.getData(), "successNum", 0);
                            showSuccessDialog(successNum);
                        } else {
                            ToastUtils.showLong(result.getMsg());
                        }
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_manage;
    }


    @Override
    protected void loadData() {
        // Only the first page covers the screen with the loading state; later pages rely on the
        // load-more footer.
        if (page == 1) {
            statusManager.showLoading();
        }
        // A reply for a later page than the current one (a retry reset page while it was on its
        // way) is dropped.
        final int requestPage = page;
        HttpRequest.create(ApiUrls.VIP_LIST)
                .addParam("currPage", page + "")
                .post(new HttpCallBack() {

                    @Override
                    public void onFailure(int message) {
                        if (requestPage > page) {
                            return;
                        }
                        // A later page fails only in the load-more footer, which can retry it.
                        if (page == 1) {
                            showNetworkError();
                        } else {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                        statusManager.dismiss();
                    }

                    @Override
                    public void onSuccess(HttpResult result) {
                        if (requestPage > page) {
                            return;
                        }
                        showContent();
                        statusManager.dismiss();
                        final List<VipBean> vipList = JsonUtils.fromJsonArray(JsonUtils.getJsonArray(result.getData(), "page"), VipBean[].class);
                        // Page 1 replaces the list so that a retry starts clean, while later pages
                        // append.
                        if (page == 1) {
                            adapter.setNewInstance(vipList);
                        } else {
                            adapter.addData(vipList);
                        }
                        // A full page is exactly ten orders. With 25 orders, pages 1 and 2 return
                        // 10 each and move page to 3; page 3 returns 5, so loading ends. Any other
                        // count, 0 included, ends paging without advancing page.
                        if (vipList.size() != 10) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                            page++;
                        }
                    }

                });
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        // Gray navigation bar in light mode, so its buttons draw dark on the gray.
        BarUtils.setNavBarColor(this, com.blankj.utilcode.util.ColorUtils.getColor(R.color.main_gray));
        BarUtils.setNavBarLightMode(this, true);
    }

    @Override
    protected void initView() {
        setTitle("奶茶店");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter starts without data; loadData fills it later.
        recyclerView.setAdapter(adapter = new VipManageAdapter(null));
        View view = View.inflate(this, R.layout.header_user_manage, null);

        todayText = view.findViewById(R.id.hear_user_manage_tv_today);
        yesterdayText = view.findViewById(R.id.hear_user_manage_tv_yestoday);
        totalText = view.findViewById(R.id.hear_user_manage_tv_total);

        adapter.setHeaderView(view);
        // Must run after the three counter fields are assigned above, because its callback writes
        // into them.
        loadStats();
    }

    @Override
    protected void retry() {
        super.retry();
        // Resetting page before loadData makes the reply replace the list, and makes any reply
        // still pending for a later page be dropped.
        page = 1;
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action1) {
            showNoInput();
        }
        if (v.getId() == R.id.action2) {
            auditVips();
        }
    }

    @Override
    protected void setListeners() {
        // Each load-more request fetches the page number left by the last full page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadData);
        // A row tap opens the action menu for that row's position.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            showItemMenu(position);
        });
        bindClick(this, R.id.action1);
        bindClick(this, R.id.action2);
    }
}
