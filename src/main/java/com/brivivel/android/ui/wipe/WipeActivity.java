/*
 * A screen that frees storage by deleting the user's items, driven by a view model used through
 * ReleaseContract. setupViews binds the default texts, starts a search and observes two live data
 * streams: search results rewrite the title with a size and an item count, and wipe-state values
 * show or hide a shared loading dialog. The single button is a two-state control keyed on its
 * current label. When showNewVersionDialog runs, Android 11 and later ask for a system delete
 * confirmation whose result returns under request code 2001, while older versions clear data
 * directly. Both success paths end in showReleaseInfo, which swaps in the "nothing left" texts.
 */
package com.brivivel.android.ui.wipe;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.WipeActivityBinding;
import app.injection.ActivityInjector;
import app.ui.dialog.LoadingDialog;
import app.util3.FileUtils2;
import app.util3.ViewUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.ReleaseInfo;
import com.brivivel.android.ui.base.mvvm.BaseActivity;

import kotlin.Function;
import kotlin.Unit;

import release.ReleaseContract;
import release.ReleaseView;

public final class WipeActivity extends BaseActivity implements ReleaseView {
    public static final Companion Companion = new Companion(null);
    /**
     * One shared dialog instance, shown and hidden only by the wipe-state observer.
     */
    public LoadingDialog wipeDialog = LoadingDialog.getSharedInstance();
    public final String TAG = WipeActivity.class.getSimpleName();

    private void setupViews() {

        setSupportActionBar(((WipeActivityBinding) binding).toolbar);
        getSupportActionBar().setTitle(getString(R.string.wipe_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String title = getString(R.string.wipeTitle);
        String message1 = getString(R.string.wipeMessage1);
        String message2 = getString(R.string.wipeMessage2);
        String button1 = getResources().getString(R.string.deleteElements);
        // All four strings are non-empty here, so bindTexts makes the title, both message blocks
        // and the button visible.
        bindTexts(title, message1, message2, button1);
        ((ReleaseContract) getViewModel()).searchById(false);
        ((WipeActivityBinding) binding).btnWipe.setOnClickListener(view -> onConfirmClick());
        ((ReleaseContract) getViewModel()).getSearchResultLiveData().observe(this, new FunctionObserver<>((Function1<ReleaseInfo, Unit>) releaseInfo -> {
            String headerText;
            // The header is the formatted size taken from getMinVersionCode, a blank line, then a
            // plural message whose quantity and argument are both versionCode cast to int; for
            // example, a versionCode of 3 selects the plural form for 3 and inserts 3.
            headerText = getResources().getString(R.string.confirmation_free_up_space_header, ViewUtils.formatSize(this.getBaseContext(), releaseInfo.getMinVersionCode())) + "\n \n" +
                    getResources().getQuantityString(R.plurals.confirmation_free_up_space_message, (int) releaseInfo.getVersionCode(), (int) releaseInfo.getVersionCode());
            // The header is written only while the button does not show the OK label, so a search
            // result arriving after showReleaseInfo does not overwrite the finished state.
            if (!((WipeActivityBinding) binding).btnWipe.getText().equals(getString(R.string.confirmation_free_up_space_ok_button))) {
                ((WipeActivityBinding) binding).tvWipeTitle.setText(headerText);
            }

            // Function1 must return Unit; the Java lambda returns null and the observer discards
            // the value.
            return null;
        }));
        ((ReleaseContract) getViewModel()).getWipeResultLiveData().observe(this, new FunctionObserver<>((Function1<Boolean, Unit>) show -> {
            if (show) {
                showWipeDialog();
            } else {
                hideWipeDialog();
            }
            return null;
        }));
        ((ReleaseContract) getViewModel()).start();
    }

    private void onConfirmClick() {
        // The button label is the only state: the delete label starts a confirmed search, and any
        // other label, such as the OK label set after a wipe, closes the screen and logs the
        // "Cancelar" event.
        if (((WipeActivityBinding) binding).btnWipe.getText().equals(getResources().getString(R.string.deleteElements))) {
            ((ReleaseContract) getViewModel()).searchById(true);
        } else {
            close();
            ((ReleaseContract) getViewModel()).sendAnalyticsEvent("Cancelar");
        }
    }

    private void close() {
        finish();
    }

    @Override
    public void showReleaseInfo(@NonNull ReleaseInfo releaseInfo) {
        ((WipeActivityBinding) binding).ivCheck1.setImageResource(R.drawable.ic_contextual_free_space);
        // The argument is not read; the texts always switch to the "nothing to free" state, and
        // the empty second message hides its block.
        String title = getString(R.string.wipe_no_files_title);
        String message1 = getString(R.string.confirmation_free_up_space_message_nothing);
        String button1 = getResources().getString(R.string.confirmation_free_up_space_ok_button);
        bindTexts(title, message1, "", button1);
    }

    @Override
    public WipeActivityBinding createBinding(LayoutInflater inflater) {
        return WipeActivityBinding.inflate(inflater);
    }

    /**
     * Each empty string hides its view. The title uses INVISIBLE, so its layout space is kept,
     * while the message blocks and the button use GONE and collapse.
     */
    public final void bindTexts(@NonNull String title, @NonNull String message1, @NonNull String message2, @NonNull String button) {
        WipeActivityBinding binding = (WipeActivityBinding) this.binding;
        if (title.length() > 0) {
            binding.tvWipeTitle.setText(title);
            binding.tvWipeTitle.setVisibility(View.VISIBLE);

        } else {
            binding.tvWipeTitle.setVisibility(View.INVISIBLE);
        }
        if (message1.length() > 0) {
            binding.tvMessage1.setText(message1);
            binding.clMessage1.setVisibility(View.VISIBLE);
        } else {
            binding.clMessage1.setVisibility(View.GONE);
        }
        if (message2.length() > 0) {
            binding.clMessage2.setVisibility(View.VISIBLE);
            binding.tvMessage2.setText(message2);
        } else {
            binding.clMessage2.setVisibility(View.GONE);
        }
        if (button.length() > 0) {
            binding.btnWipe.setText(button);
            binding.btnWipe.setVisibility(View.VISIBLE);
        } else {
            binding.btnWipe.setVisibility(View.GONE);
        }

    }

    public final void hideWipeDialog() {
        wipeDialog.dismiss();
    }

    public final void showWipeDialog() {
        wipeDialog.show(this, "", false);
    }

    /**
     * The view model hands back a PendingIntent, and its sender is started for result; the answer
     * comes back in onActivityResult under code 2001.
     */
    public final void requestDeleteIntent() {
        ((ReleaseContract) getViewModel()).wipe((Function1<PendingIntent, Unit>) pendingIntent -> {
            try {
                // 2001 is the request code checked in onActivityResult
                startIntentSenderForResult(pendingIntent.getIntentSender(), 2001, null, 0, 0, 0, null);
            } catch (Throwable th) {
                // startIntentSenderForResult declares a checked exception that Function1.invoke
                // cannot, so the exception is rethrown unwrapped instead.
                throw sneakyThrow(th);
            }
            return null;
        });

    }

    // Rethrows a checked exception unchanged from inside a lambda
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Because of erasure, the cast to T is unchecked and never fails, so the original
        // throwable is thrown as it is; the declared RuntimeException return type only lets
        // callers write "throw" and is never actually returned.
        throw (T) throwable;
    }

    @Override
    public void initView() {
        super.initView();
        setupViews();
    }

    @Override
    public void showNewVersionDialog() {
        // From API 30 (Android 11), deletion goes through a system confirmation; earlier versions
        // clear the user data in place and go straight to the finished texts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestDeleteIntent();
        } else {
            ((ReleaseContract) getViewModel()).clearUserData();
            showReleaseInfo(new ReleaseInfo(0, 0));
        }
        ((ReleaseContract) getViewModel()).sendAnalyticsEvent("Liberar espacio");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001) {
            // On RESULT_OK the user info and files are updated and the finished texts are shown.
            // Any other result restarts the view model and restores the delete label, so the next
            // click searches again.
            if (resultCode == RESULT_OK) {
                FileUtils2.Companion.logError(TAG, "onActivityResult()", "OK");
                ((ReleaseContract) getViewModel()).deleteUserInfoRequest();
                ((ReleaseContract) getViewModel()).updateFiles();
                showReleaseInfo(new ReleaseInfo(0, 0));
            } else {
                ((ReleaseContract) getViewModel()).start();
                ((WipeActivityBinding) binding).btnWipe.setText(getString(R.string.deleteElements));
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation finishes the activity but returns false rather than consuming the
                // event.
                close();
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void injectDependencies(ActivityInjector injector) {
        // After injection, the activity itself is passed to the view model through onResult.
        injector.injectWipe(this);
        ((ReleaseContract) getViewModel()).onResult(this);
    }

    /**
     * Adapts a Kotlin Function1 to a LiveData Observer. Equality and hash code follow the wrapped
     * function, so two wrappers around the same lambda compare equal.
     */
    public static final class FunctionObserver<T> implements Observer<T>, FunctionAdapter {
        private final Function1<T, Unit> function;

        public FunctionObserver(Function1<T, Unit> function) {
            this.function = function;
        }

        @NonNull
        @Override
        public final Function<Unit> getFunctionDelegate() {
            return function;
        }

        @Override
        public final void onChanged(T t) {
            function.invoke(t);
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            // Any object that is both an Observer and a FunctionAdapter can be equal to this one
            // if its delegate function is equal.
            if (obj instanceof Observer && obj instanceof FunctionAdapter) {
                return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * This constructor takes a marker argument it ignores and only delegates to the private
         * constructor; the Companion field is built through it.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
