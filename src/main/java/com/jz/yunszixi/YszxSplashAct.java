/*
 * Splash screen that gates entry to YszxIndexAct behind the user agreement. onCreate sets the
 * layout, clears AgreementDialog's showing flag, registers the Router callback and the styled
 * agreement layout, configures the splash progress bar, and only then calls checkAgreementState.
 * This order means the callback and the custom layout are already set by the time the agreement
 * dialog can be shown. If the agreement is already stored as accepted, the progress launcher
 * starts at once. Otherwise the dialog is shown, and navigation happens from onAgree, or from
 * onDisagree when continueAnyway is true.
 */
package com.jz.yunszixi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsdk.core.ui.kit.agreement.Router;
import com.appsdk.core.ui.kit.agreement.RouterCallback;
import com.appsdk.core.ui.kit.agreement.ViewStyler;
import com.appsdk.core.ui.kit.progress.SplashProgressLauncher;
import com.mm.pp.vv.ui.utils.AgreementDialog;
import com.mm.pp.vv.ui.utils.AgreementStore;
import com.mm.pp.vv.ui.utils.CMBaseActivity;
import com.mm.pp.vv.ui.utils.ResourceUtil;
import com.mm.pp.vv.ui.utils.Toaster;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class YszxSplashAct extends CMBaseActivity {

    public YszxSplashAct() {
        new LinkedHashMap<>();
    }

    /**
     * Starts the splash progress launcher with a callback; launchIndex runs only when the launcher
     * invokes it, not when this method returns.
     */
    private final void navigateToIndex() {
        final class IndexNavigator extends Lambda implements kotlin.jvm.functions.Function0 {
            IndexNavigator() {
                super(0);
            }

            @Override
            public Object invoke() {
                launchIndex();
                return Unit.INSTANCE;
            }

            public final void launchIndex() {
                Toaster.INSTANCE.show("\u8fdb\u5ea6\u6761\u7ed3\u675f");
                Intent intent = new Intent(YszxSplashAct.this, YszxIndexAct.class);
                YszxSplashAct.this.startActivity(intent);
                // Finishing the splash removes it from the back stack, so pressing back on the
                // index screen does not return here.
                YszxSplashAct.this.finish();
            }
        }
        new SplashProgressLauncher().start(this, new IndexNavigator());
    }

    /**
     * Configures the shared SplashProgress instance with the splash drawable and a duration of
     * 1000; nothing is shown from here.
     */
    private final void showSplashProgress() {
        com.appsdk.core.ui.kit.progress.SplashProgress.Config config = new com.appsdk.core.ui.kit.progress.SplashProgress.Config();
        config.setProgressDrawable(com.jz.yunszixi.R.drawable.progressbar_splash);
        com.appsdk.core.ui.kit.progress.SplashProgress progress = com.appsdk.core.ui.kit.progress.SplashProgress.INSTANCE;
        progress.setDuration(1000);
        progress.applyConfig(config);
    }

    /**
     * Static entry point the agreement callback uses to reach the private navigateToIndex on a
     * given activity.
     */
    public static final void proceedToIndex(YszxSplashAct act) {
        act.navigateToIndex();
    }

    private final void showUserAgreement() {
        // The callback is stored globally on Router, so it holds a reference to this activity
        // until it is replaced.
        Router.INSTANCE.setCallback(new RouterCallback() {
            // Scene tags recorded by link clicks; recordScene keeps each tag at most once, in
            // first-click order.
            private List<String> recordedScenes = new ArrayList<>();

            @Override
            public void onAgree() {
                super.onAgree();
                // Agreeing starts the progress launcher, which leads to the index screen, and then
                // shows a toast.
                YszxSplashAct.proceedToIndex(YszxSplashAct.this);
                Toaster.INSTANCE.show("\u540c\u610f\u534f\u8bae");
            }

            @Override
            public void onSecondLinkClick() {
                // Both link handlers open the same route and differ only in the scene tag and the
                // agreement URL passed as "url".
                recordScene("c_2");
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_mine/index/secrets_hw")
                        .withString("url", com.appsdk.core.ui.kit.config.AgreementUrls.INSTANCE.getSecondUrl())
                        .navigation();
            }

            @Override
            public void onFirstLinkClick() {
                recordScene("c_1");
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_mine/index/secrets_hw")
                        .withString("url", com.appsdk.core.ui.kit.config.AgreementUrls.INSTANCE.getFirstUrl())
                        .navigation();
            }

            public final void recordScene(String scene) {
                Intrinsics.checkNotNullParameter(scene, "scene");
                // A repeated tag, for example a second "c_1" click, is ignored, so the list never
                // holds duplicates.
                if (!recordedScenes.contains(scene)) {
                    recordedScenes.add(scene);
                    recordedScenes.size();
                }
            }

            @Override
            public void onDisagree(boolean continueAnyway) {
                super.onDisagree(continueAnyway);
                Toaster.INSTANCE.show("\u672a\u540c\u610f\u534f\u8bae");
                // Without continueAnyway the user stays on the splash screen after the toast.
                if (continueAnyway) {
                    YszxSplashAct.proceedToIndex(YszxSplashAct.this);
                }
            }
        });
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater()");
        // The layout and view ids are looked up by name at runtime, and the view is inflated with
        // no parent.
        View view = layoutInflater.inflate(ResourceUtil.getLayoutId(getBaseContext(), "dialog_user_agreement_new"), null);
        ConstraintLayout layout = view.findViewById(ResourceUtil.getViewId(getBaseContext(), "root_view"));
        TextView privateTextView = view.findViewById(ResourceUtil.getViewId(getBaseContext(), "tv_private_content"));
        // The text is a greeting string, then the app name looked up by name from the app context,
        // then a separator and the agreement body string.
        privateTextView.setText("\u6b22\u8fce\u6765\u5230" + getString(ResourceUtil.getStringId(CMBaseActivity.Companion.getAppContext(), "app_name")) + "\uff01" + getString(R.string.user_private_content));
        Router.ButtonStyle agreeStyle = new Router.ButtonStyle();
        agreeStyle.setBackgroundRes(R.drawable.bg_btn_agree);
        ViewStyler.Companion styler = ViewStyler.Companion;
        styler.setButtonStyle(agreeStyle);
        styler.setCustomLayoutEnabled(true);
        Intrinsics.checkNotNullExpressionValue(layout, "coreLayout");
        // The root of the inflated layout becomes the dialog's core layout, and custom layout is
        // enabled so the styler uses it.
        styler.setCoreLayout(layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_splash);
        AgreementDialog.INSTANCE.setShowing(false);
        showUserAgreement();
        showSplashProgress();
        checkAgreementState();
    }

    /**
     * If the stored agreement state is not accepted, the agreement dialog is shown. Any exception
     * while showing it is caught and reported through an error toast rather than crashing the
     * splash. If the agreement is accepted, the progress bar goes straight to navigation.
     */
    public final void checkAgreementState() {
        if (!AgreementStore.INSTANCE.isAgreed()) {
            try {
                new ViewStyler().show(this);
            } catch (Throwable e) {
                Toaster.INSTANCE.showError(e);
            }
        } else {
            navigateToIndex();
        }
    }
}
