/*
 * Shows the shop info layout as a plain AppCompat activity, with no further setup or data loading.
 */
package com.cyvera.store.ui.shop;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenraria.store.R;

public class ShopInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
    }
}
