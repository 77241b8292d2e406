/*
 * Decides where the app goes after the splash screen and publishes that choice as a LiveData
 * navigation event. With no account it flags first-sync and wizard, then sends the user to
 * authentication, or to its Android Go variant on a low-RAM device. With an account it waits for
 * the transfer queue to finish and then goes to biometric authentication or straight to main.
 * Except for the biometric step, navigation is held until 3 seconds after checkLaunchState set
 * startTime, so that call must come first. A deep link passed in is kept here for the view to read
 * back.
 */
package com.brivivel.android.ui.splash

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base2.BaseFilesPresenter
import com.brivivel.android.ui.dynamiclinks.SelbeLorLink
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.base2.MainView
import app.repository.FileDataAccess
import app.util3.FileUtils2
import java.util.Date
import java.util.concurrent.TimeUnit

class SplashPresenter(fileDataAccess: FileDataAccess) : BaseFilesPresenter(fileDataAccess), SplashView {

    private val TAG = SplashPresenter::class.java.simpleName

    /**
     * Uses postValue because the delayed emission can complete off the main thread.
     */
    private val navigationEvent = MutableLiveData<SplashView.NavigationTarget>()
    /**
     * Left at 0 until checkLaunchState runs; a navigation before that would compute a large
     * negative wait and go at once.
     */
    private var startTime: Long = 0

    private var selbeLorLink: SelbeLorLink? = null

    override fun getNavigationTarget(): LiveData<SplashView.NavigationTarget> {
        return navigationEvent
    }

    override fun checkLaunchState() {
        startTime = Date().time
        manager.clearCache()
        if (account == null) {
            manager.getUploadRepository().setNotificationFirstSync(true)
            manager.getUploadRepository().setShowWizard(true)
            if (isAndroidGo()) {
                navigateWithDelay(SplashView.NavigationTarget.GO_TO_ANDROID_GO_AUTHENTICATION)
            } else {
                navigateWithDelay(SplashView.NavigationTarget.GO_TO_AUTHENTICATION)
            }
        } else {
            // The result is observed on the main thread, and a failure also continues to
            // navigation after the error message is shown.
            manager.getTransferQueue()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                        navigateNext()
                    }

                    // Assumes selectedItem is set and is a MainView; either way, the flow does not
                    // stop on an error.
                    override fun onError(e: Throwable) {
                        (selectedItem!! as MainView).showMessage(e.message)
                        navigateNext()
                    }
                })
        }
    }

    private fun navigateNext() {
        if (manager.getUploadRepository().isBiometricAuthentication) {
            // Passing false skips the 3-second hold, so the biometric screen opens as soon as the
            // queue is done.
            navigateWithDelay(SplashView.NavigationTarget.GO_TO_BIOMETRIC_AUTHENTICATION, false)
        } else {
            navigateWithDelay(SplashView.NavigationTarget.GO_TO_MAIN)
        }
    }

    // With delay, the splash stays up until 3 seconds have passed since launch
    private fun navigateWithDelay(target: SplashView.NavigationTarget, delay: Boolean = true) {
        // For example, reaching here 1200 ms after launch waits 1800 ms, while reaching it at 3500
        // ms gives -500, which becomes 0.
        val duration = 3000 - (Date().time - startTime)
        // The completable finishes immediately, so the delay alone sets the timing; it is added to
        // subscriptions along with the presenter's others.
        subscriptions.add(Completable.create {
            it.onComplete()
        }.delay(if (duration < 0 || !delay) 0 else duration, TimeUnit.MILLISECONDS)
            .subscribe({
                FileUtils2.logInfo(TAG, "navigate()", target.name)
                navigationEvent.postValue(target)
            }, {
                FileUtils2.logWarning(TAG, "navigate()", it.message.toString())
            }))
    }

    private fun getTotalMemory(): Long {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()

        am.getMemoryInfo(memInfo)

        return memInfo.totalMem
    }

    private fun isAndroidGo(): Boolean {
        try {
            // 26/27 Min 1 GB
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                // Divides by 1024 × 1024, so 3221225472 bytes become 3072 MB.
                val ramInMb = (getTotalMemory() / 1048576L)
                FileUtils2.logError(TAG, "isAndroidGO()", "1ro Memory:$ramInMb")

                // The RAM limit grows by version: under 1000 MB on API 26 and 27, under 1500 on
                // 28, and under 2000 on 29 and later; below API 26 the result is always false.
                return ramInMb < 1000
            }

            //28
            else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                val ramInMb = (getTotalMemory() / 1048576L)
                FileUtils2.logError(TAG, "isAndroidGO()", "2do Memory:$ramInMb")

                return ramInMb < 1500
            }

            //29++
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val ramInMb = (getTotalMemory() / 1048576L)
                FileUtils2.logError(TAG, "isAndroidGO()", "3ro Memory:$ramInMb")

                return ramInMb < 2000
            }

        } catch (e: Exception) {
            // Any failure while reading memory is logged, and the device is treated as not Go.
            FileUtils2.logError(TAG, "isAndroidGO()", e.message!!)
        }

        return false
    }

    override fun onDeepLink(selbeLorLink: SelbeLorLink) {
        // Kept only in memory; getLaunchLink returns null until this is called.
        this.selbeLorLink = selbeLorLink
    }

    override fun getLaunchLink(): SelbeLorLink? {
        return selbeLorLink
    }

    override fun onBiometricCanceled() {
        manager.getUploadRepository().setBiometricAuthentication(false) //Make false for not forcing the biometric screen
        navigateWithDelay(SplashView.NavigationTarget.GO_TO_MAIN)
    }

    override fun onBiometricSucceeded() {
        navigateWithDelay(SplashView.NavigationTarget.GO_TO_MAIN)
    }
}
