/*
 * Drives MainActivity under Robolectric through its bound views and menu, then checks the intents
 * it starts, the preferences it stores, the analytics events it logs and the dialogs, snackbars
 * and toasts it shows. Each test presets preferences and installed packages with the Robo.kt
 * helpers before launch(), so the new activity starts with them. Started intents are taken one at
 * a time through started().
 */
package com.veltaza.quickwapp.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import com.google.android.material.snackbar.SnackbarContentLayout
import com.veltaza.quickwapp.R
import guide.GuideView
import listeners.ActivityListener
import model.MessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : ActivityTest() {

    /**
     * Pops the next started intent, or null when none is left, so a second click needs a second
     * call.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    /**
     * Leaving out message empties that field.
     */
    private fun MainActivity.type(number: String, message: String = "") {
        binding.phoneEdit.setText(number)
        binding.messageEdit.setText(message)
    }

    /**
     * Finds a snackbar by its SnackbarContentLayout inside a FrameLayout directly under the
     * content view; null means no offer is shown.
     */
    private fun snackbar(activity: MainActivity) = activity.findViewById<ViewGroup>(android.R.id.content).children
        .mapNotNull { (it as? FrameLayout)?.getChildAt(0) as? SnackbarContentLayout }.firstOrNull()

    private fun clip(text: String) = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .setPrimaryClip(ClipData.newPlainText("copied", text))

    @Test
    fun showsTheFormAndMenu() {
        val activity = launch().get()
        with(activity.binding) {
            // isShown also needs every ancestor visible and the view attached, so a hidden
            // container fails too.
            listOf(phoneEdit, messageEdit, regularRadio, otherRadio, iconView).forEach { assertTrue(it.isShown) }
            listOf(R.id.menu_statuswapp, R.id.share_this, R.id.privacy_policy).forEach { assertNotNull(toolbar.menu.findItem(it)) }
        }
    }

    @Test
    fun sendsRegularLinkThenEmptiesTheFields() {
        greeted()
        // Only the regular package is installed, so the send goes to it, not to a store page.
        install("com.whatsapp")
        val controller = launch()
        val activity = controller.get()
        activity.binding.countryPicker.setCountryForNameCode("DE")
        activity.type("30 123456", "Hi there")
        activity.binding.iconView.performClick()

        val sent = started()
        assertEquals(Intent.ACTION_VIEW, sent.action)
        // DE gives 49, then "30 123456" without its space follows, giving 4930123456; the
        // message's space becomes %20.
        assertEquals("https://api.whatsapp.com/send?phone=4930123456&text=Hi%20there", sent.dataString)
        assertEquals("com.whatsapp", sent.`package`)
        assertEquals(listOf("send_with_text"), events)
        // The fields are checked only once the activity has stopped.
        controller.pause().stop()
        assertEquals("", activity.binding.phoneEdit.text.toString())
        assertEquals("", activity.binding.messageEdit.text.toString())
    }

    @Test
    fun businessTypeIsSentStoredAndRestored() {
        greeted()
        install("com.whatsapp.w4b")
        val activity = launch().get()
        activity.binding.otherRadio.performClick()
        activity.type("+1 555 0100")
        activity.binding.iconView.performClick()

        assertEquals("com.whatsapp.w4b", started().`package`)
        assertEquals(listOf("send_business"), events)
        // The type is stored by its enum name, and a new activity from the next launch reads it
        // back.
        assertEquals("BUSINESS", prefs.getString("last_message_type_used", null))
        val again = launch().get()
        assertTrue(again.binding.otherRadio.isChecked)
        assertEquals(MessageType.BUSINESS, again.activityViewModel.messageType)

        // commit() writes at once, so this launch sees an unknown name, which must fall back to
        // REGULAR.
        prefs.edit().putString("last_message_type_used", "RENAMED").commit()
        assertEquals(MessageType.REGULAR, launch().get().activityViewModel.messageType)
    }

    @Test
    fun emptyNumberShowsTheDialogAndSendsNothing() {
        greeted()
        install("com.whatsapp")
        launch().get().binding.iconView.performClick()

        // greeted() kept the greeting away, so the newest dialog is the error one.
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(app.getString(R.string.empty_number), dialog.message)
        assertEquals(app.getString(R.string.dialog_error_title), dialog.title)
        assertNull(started())
    }

    @Test
    fun missingAppOpensItsStoreLink() {
        greeted()
        // Nothing is installed, so each click opens the store page of the selected type's package.
        val activity = launch().get()
        activity.type("123")
        activity.binding.iconView.performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp", started().dataString)
        activity.binding.otherRadio.performClick()
        activity.binding.iconView.performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp.w4b", started().dataString)
        assertEquals(listOf("WhatsAppDownload", "BusinessDownload"), events)
    }

    @Test
    fun clipboardNumberIsOfferedOnlyForAnEmptyField() {
        greeted()
        clip("+4930123456")
        val controller = launch()
        val activity = controller.get()
        // launch() idles, so the offer is already attached; !! fails the test if it is not.
        val offer = snackbar(activity)!!
        assertEquals(app.getString(R.string.clipboard_number_found, "+4930123456"), offer.messageView.text.toString())
        offer.actionView.performClick()
        assertEquals("+4930123456", activity.binding.phoneEdit.text.toString())
        assertNull(snackbar(activity))

        // The field is filled now, so the next resume offers nothing.
        controller.pause().resume().also { idle() }
        assertNull(snackbar(activity))

        // A new offer replaces the shown one, and an unanswered offer times out after 4.5 s.
        val first = launch().get()
        val second = launch().get()
        assertNull(snackbar(first))
        assertNotNull(snackbar(second))
        // idleFor advances the looper clock without real waiting: 4400 ms is short of 4500, and
        // 4400 + 200 = 4600 is past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4400))
        assertNotNull(snackbar(second))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertNull(snackbar(second))
        clip("call me")
        assertNull(snackbar(launch().get()))
    }

    @Test
    fun statusWappItemOpensItsLinkAndMarksTheIcon() {
        // Stores the icon as not yet clicked.
        greeted(iconShown = false)
        val activity = launch().get()
        // clickMenuItem delivers this id to the activity's menu-selection callback, as a tap
        // would.
        shadowOf(activity).clickMenuItem(R.id.menu_statuswapp)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.statuswapp", started().dataString)
        assertTrue(prefs.getBoolean("statuswapp_icon_clicked", false))
        assertTrue("StatusWappIconClicked" in events)
    }

    /**
     * Searches only the decor view's direct children; null means no guide.
     */
    private fun guide(activity: MainActivity) =
        (activity.window.decorView as ViewGroup).children.filterIsInstance<GuideView>().firstOrNull()

    @Test
    fun guideWaitsForTheGreetingAndIsShownOnce() {
        // No greeting has been recorded yet, so no guide may appear.
        assertNull(guide(launch().get()))
        greeted(iconShown = false)
        val activity = launch().get()
        // A tap dismisses the guide, whose own listener marks the icon, and acts as the menu item.
        ActivityListener(15, activity).onTargetClick(guide(activity)!!)
        idle()
        assertTrue(prefs.getBoolean("statuswapp_icon_clicked", false))
        assertEquals("https://play.google.com/store/apps/details?id=com.example.statuswapp", started().dataString)
        // The flag is now true, so the guide is not shown again.
        assertNull(guide(launch().get()))
    }

    @Test
    fun shareSendsTextAndTheProvidersImage() {
        val activity = launch().get()
        shadowOf(activity).clickMenuItem(R.id.share_this)
        val share = started()
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=com.veltaza.quickwapp"))
        // !! fails when the extra is missing; the Uri must carry the app's own provider authority.
        val image = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.veltaza.quickwapp.provider", image.authority)
        assertEquals("image/*", share.type)
    }

    @Test
    fun privacyPolicyOpensOrToasts() {
        val activity = launch().get()
        shadowOf(activity).clickMenuItem(R.id.privacy_policy)
        // By default Robolectric records a started intent without resolving it, so this click
        // succeeds.
        assertEquals(app.getString(R.string.privacy_policy_url), started().dataString)
        // From here startActivity throws ActivityNotFoundException when nothing resolves the
        // intent; with no browser installed, the click must end in the no_browser toast.
        shadowOf(app).checkActivities(true)
        shadowOf(activity).clickMenuItem(R.id.privacy_policy)
        assertEquals(app.getString(R.string.no_browser), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun greetingIsShownOnce() {
        launch()
        val greeting = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.ads_greeting_title), shadowOf(greeting).title)
        // idle() runs whatever the button posted before the flag is read.
        greeting.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(prefs.getBoolean("ads_greeting_displayed", false))
        launch()
        // The second launch made no new dialog.
        assertSame(greeting, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun typingIsMirroredAndTheCountryCodeFollowsThePicker() {
        greeted()
        // The network country de picks the picker's starting country.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("de")
        val activity = launch().get()
        assertEquals("+49", activity.selectedCountryCode)
        activity.binding.countryPicker.setCountryForNameCode("FR")
        assertEquals("+33", activity.selectedCountryCode)
        // "+33" is no country ISO code, so formatting gives nothing and the raw text stays.
        activity.type("06 12 34", "hello")
        assertEquals("06 12 34", activity.phoneInput)
        assertEquals("hello", activity.messageInput)

        val keyboard = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 300)).build()
        ViewCompat.dispatchApplyWindowInsets(activity.binding.scrollView, keyboard)
        // A 300 px keyboard inset at the bottom must become the scroll view's bottom padding.
        assertEquals(300, activity.binding.scrollView.paddingBottom)
        assertFalse(activity.binding.regularRadio.isChecked && activity.binding.otherRadio.isChecked)
    }
}
