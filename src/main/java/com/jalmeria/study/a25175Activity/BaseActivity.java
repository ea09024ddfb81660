package com.jalmeria.study.a25175Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.daldalia.a25175utils.LoadingDialog;

/**
 * Base of the app's screens: one loading dialog per screen, shown and dismissed by the screens and
 * their fragments.
 */
public class BaseActivity extends AppCompatActivity {

    private LoadingDialog loadingDialog;

    /**
     * Skipped while the activity is finishing, so no dialog is shown on a closing window.
     */
    public void showLoading(String message) {
        if (loadingDialog == null) loadingDialog = LoadingDialog.create(this);
        if (!isFinishing()) {
            loadingDialog.showWithMessage(message);
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public int getScreenWidthDp() {
        return getResources().getConfiguration().screenWidthDp;
    }
}
