package com.application.gatindo

import android.Manifest
import com.application.gatindo.ui.SplashscreenActivity
import com.application.gatindo.ui.auth.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SplashTest {
    @Test
    fun launcherOpensLoginAfterSplash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH)
        val splash = Robolectric.buildActivity(SplashscreenActivity::class.java).setup().get()
        next(splash, LoginActivity::class.java)
    }
}
