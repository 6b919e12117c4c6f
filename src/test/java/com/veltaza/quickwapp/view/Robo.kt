/*
 * Gives the view tests one way to reach the current application's preferences and logged analytics
 * events, to preset them before launch(), and to start MainActivity and run the main looper until
 * its posted work is done. ActivityTest brackets each test with an emptied event list and a
 * drained looper.
 */
package com.veltaza.quickwapp.view

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * These are getters because Robolectric makes a new application for every test.
 */
val app get() = RuntimeEnvironment.getApplication()
val prefs get() = app.getSharedPreferences("view.MainActivity", Context.MODE_PRIVATE)
val events get() = FirebaseAnalytics.getInstance(app).events

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Idles the main looper until [done], for work that the ads code hands to other threads. */
fun waitFor(done: () -> Boolean) {
    // 300 rounds with 10 ms sleeps give up after roughly 3 s.
    repeat(300) {
        idle()
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out")
}

fun install(vararg packages: String) =
    packages.forEach { name -> shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = name }) }

fun greeted(iconShown: Boolean = true) =
    prefs.edit().putBoolean("ads_greeting_displayed", true).putBoolean("statuswapp_icon_clicked", iconShown).commit()

/** MainActivity started as the launcher starts it. */
fun launch(): ActivityController<MainActivity> {
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }
}

/**
 * Robolectric drops what is left on the main looper after a test, and the ads collector would
 * then wait forever for the main thread: each test lets that work finish.
 */
abstract class ActivityTest {
    @Before
    fun clearEvents() = events.clear()

    @After
    fun settle() = repeat(20) {
        idle()
        Thread.sleep(5)
    }
}
