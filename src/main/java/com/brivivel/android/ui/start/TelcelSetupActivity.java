/*
 * Start screen whose texts and three button handlers are all set while its binding is inflated.
 * Login and Skip both open the sign-in screen and close this one; only Login passes on the setup
 * link extra when the launching intent carries one. Later queues a one-off ReminderWork job 24
 * hours ahead under a unique name and closes the screen.
 */
package com.brivivel.android.ui.start;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.brivivel.android.ui.authentication.AuthenticatorActivity;
import com.brivivel.android.ui.base.mvvm.BaseActivity;
import com.brivivel.android.ui.dynamiclinks.SelbeLorLink;
import com.selbelor.android.R;

import java.util.concurrent.TimeUnit;

import app.binding.StartActivityBinding;

/**
 * Carrier account setup, opened by a setup link or by the reminder notification: sign in now,
 * be reminded later (ReminderWork, cancelled again when the sign-in screen opens), or skip.
 */
public class TelcelSetupActivity extends BaseActivity {

    /**
     * Used both as the unique work name and as the job's tag, so it must match wherever the
     * reminder is looked up or cancelled.
     */
    public static final String REMINDER_WORK = "ReminderWork";

    public static final long REMINDER_DELAY_HOURS = 24;

    @Override
    public StartActivityBinding inflateBinding(LayoutInflater inflater) {
        StartActivityBinding startBinding = StartActivityBinding.inflate(inflater);
        startBinding.tvWelcome.setText(R.string.start_welcome);
        startBinding.tvGet.setText(R.string.start_get);
        startBinding.tvSave.setText(R.string.start_save);
        startBinding.btnLogin.setText(R.string.start_login);
        startBinding.btnLater.setText(R.string.start_later);
        startBinding.btnLogin.setOnClickListener(v -> openLogin(true));
        startBinding.btnSkip.setOnClickListener(v -> openLogin(false));
        startBinding.btnLater.setOnClickListener(v -> remindLater());
        return startBinding;
    }

    public void openLogin(boolean withLink) {
        Intent intent = new Intent(this, AuthenticatorActivity.class);
        // The link is copied over as a SelbeLorLink parcelable under the same key.
        if (withLink && getIntent().hasExtra("SelbeLor_Link")) {
            intent.putExtra("SelbeLor_Link", (SelbeLorLink) getIntent().getParcelableExtra("SelbeLor_Link"));
        }
        startActivity(intent);
        // Finishing here means Back from the sign-in screen does not return to this one.
        finish();
    }

    public void remindLater() {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ReminderWork.class)
                .setInitialDelay(REMINDER_DELAY_HOURS, TimeUnit.HOURS)
                .addTag(REMINDER_WORK)
                .build();
        // REPLACE drops any reminder already waiting and starts a new 24-hour delay, so pressing
        // Later twice still leaves one reminder queued.
        WorkManager.getInstance(this).enqueueUniqueWork(REMINDER_WORK, ExistingWorkPolicy.REPLACE, request);
        finish();
    }
}
