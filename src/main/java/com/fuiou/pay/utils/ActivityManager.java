/*
 * Keeps an ordered list of the SDK's open activities, newest last. Screens join through
 * addActivity and leave through removeActivity. topActivity picks the screen from that list that
 * the progress dialog is built on, and removing that screen also dismisses the dialog.
 * finishFUActivity closes the dialog and every listed screen together.
 */
package com.fuiou.pay.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

/** The SDK's open screens (each registers itself), the loading dialog on the newest one, and the soft keyboard. */
public final class ActivityManager {
    public static ActivityManager instance;
    public final List<Activity> activities = new ArrayList<>();
    public ProgressDialog dialog;

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Removing first keeps each activity listed once and moves a re-added one to the end,
        // where topActivity looks first.
        activities.remove(activity);
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
        if (dialog != null && dialog.getOwnerActivity() == activity) {
            dismissDialog();
        }
    }

    public Activity topActivity() {
        // Walks back from the newest entry and skips screens already finishing; the result is null
        // when the list is empty or every screen is finishing.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public void showDialog() {
        Activity activity = topActivity();
        // Only one dialog shows at a time, so a call made while it shows is ignored.
        if (activity == null || (dialog != null && dialog.isShowing())) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.setMessage("加载中...");
        // The dialog is not cancelable, so the back key cannot close it; only dismissDialog does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when not showing, so the next showDialog builds a new dialog on the
            // current top screen.
            dialog = null;
        }
    }

    /** Closes every SDK screen, back to the merchant's. */
    public void finishFUActivity() {
        dismissDialog();
        // Loops over a copy, so changes to the list during the loop do not disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public void showSoftKeyBoard(View view, Activity activity) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftKeyBoard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
