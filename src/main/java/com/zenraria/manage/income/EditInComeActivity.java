/*
 * Collects an income amount and a date, posts them to the add-income endpoint, and returns
 * RESULT_OK to the caller once the server reports success. initView prefills the amount and date
 * text from the launching Intent. loadData seeds the year, month and day fields with today.
 * showDatePicker reads those fields and updates them, and writes the chosen date into timeText.
 * onClick sends the two bound views to the date picker or to submitIncome.
 */
package com.zenraria.manage.income;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpRequest;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.NumberFormatter;
import com.zenraria.common.utils.ToastUtils2;
import com.zenraria.manage.R;

import config.ApiUrls;
import res.ColorUtils;

import java.util.Calendar;

public class EditInComeActivity extends BaseActivity implements View.OnClickListener {

    private EditText amountInput;
    private TextView timeText;

    /**
     * These hold the picker's current selection. month is zero-based, as Calendar and DatePicker
     * use it, so it is shifted by one only when the text is built.
     */
    private int year;
    private int month;
    private int day;

    // 提交收入数据
    private void submitIncome() {
        // Both checks return before any request, so an empty amount or date never reaches the
        // server. The amount text is sent as typed, with no numeric parsing here.
        if (TextUtils.isEmpty(amountInput.getText())) {
            ToastUtils2.showToast("请输入收入");
            return;
        }
        if (TextUtils.isEmpty(timeText.getText())) {
            ToastUtils2.showToast("请选择时间");
            return;
        }
        statusManager.show();
        HttpRequest.create(ApiUrls.ADD_INCOME)
                .addParam("amount", amountInput.getText().toString())
                .addParam("time", timeText.getText().toString())
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        statusManager.dismiss();
                        ToastUtils2.showToast(result.getMsg());
                        // The message toast shows both on success and on a server-side refusal.
                        // Only a success result finishes the screen, so a refusal leaves the form
                        // open for another try.
                        if (result.isSuccess()) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        statusManager.dismiss();
                    }
                });
    }

    // 显示日期选择对话框
    private void showDatePicker() {
        DatePickerDialog dialog = new DatePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The year parameter shadows the field, which is why only this assignment
                        // is qualified.
                        EditInComeActivity.this.year = year;
                        month = monthOfYear;
                        day = dayOfMonth;
                        // Month and day are padded to two digits: monthOfYear 2 with day 5 gives
                        // 03 and 05, while monthOfYear 10 with day 12 gives 11 and 12.
                        timeText.setText(year + "-"
                                + (month + 1 > 9 ? (month + 1) : ("0" + (month + 1))) + "-"
                                + (day > 9 ? day : ("0" + day)));
                    }
                }, year, month, day);
        dialog.show();
    }

    @Override
    protected void loadData() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void initView() {
        setTitle(ColorUtils.getString(R.string.shourubianji));
        amountInput = findViewById(R.id.act_edit_income_et);
        timeText = findViewById(R.id.act_edit_income_time);

        // A zero amount, or a missing extra, leaves the field empty. Any other value is shown with
        // two decimals.
        double amount = getIntent().getDoubleExtra("amount", 0);
        if (amount != 0) {
            amountInput.setText(NumberFormatter.formatNumber(amount, "0.00"));
        }
        timeText.setText(getIntent().getStringExtra("time"));
        showContent();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_edit_income_time) {
            showDatePicker();
        }
        if (v.getId() == R.id.act_edit_income_next) {
            submitIncome();
        }
    }

    @Override
    protected void setListeners() {
        bindClick(this, R.id.act_edit_income_next);
        bindClick(this, R.id.act_edit_income_time);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_in_come;
    }
}
