/*
 * Base activity that sets up transparent, full-screen system bars. The same setup runs in
 * onCreate, onStart and onResume, so it is applied again each time the activity is created,
 * started or resumed.
 */
package com.jz.yunszixi.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.mm.pp.vv.ui.utils.ImmersiveUtils;

public class BaseImmersiveActivity extends AppCompatActivity {

    private final void setupImmersiveBars() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Light status-bar icons and a transparent status bar over a #F7F7F7 navigation bar. None
        // of this takes effect until init is called.
        immersionBar.statusBarDarkFont(false, 0.3F);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor("#F7F7F7");
        immersionBar.init();

        ImmersiveUtils immersiveUtils = ImmersiveUtils.INSTANCE;
        immersiveUtils.prepareWindow(this);
        immersiveUtils.applyImmersive(this);

        // 全屏并隐藏系统栏（沉浸式粘性模式）
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        // The full-screen flag and these visibility bits are applied last, after both helpers have
        // run.
        decorView.setSystemUiVisibility(5382);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupImmersiveBars();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupImmersiveBars();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupImmersiveBars();
    }
}
