/*
 * Runs the main screen, where the user enters a phone number with a country code and a message and
 * picks a regular or business message type; the chosen type is saved in activity preferences.
 * onCreate must run first, because it sets the binding, analytics and view model that every later
 * method uses. Results from the view model come back as LiveData values, each handled by its own
 * ActionHandler. A one-time ads greeting and a one-time toolbar icon hint share preference flags,
 * so the hint waits while the greeting is still pending. The options menu opens the companion app
 * link, a share sheet with an optional image, or the privacy policy page.
 */
package com.veltaza.quickwapp.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.firebase.analytics.FirebaseAnalytics
import com.veltaza.quickwapp.R
import app.ads.AdsManager
import activity.ActionHandler
import activity.LifecycleObserverAdapter
import activity.MessageTypeListener
import activity.PhoneTextWatcher
import activity.StartupTask
import callbacks.ActivityCallback
import callbacks.InsetsListener
import databinding.ActivityMainBinding
import listeners.ViewClickListener
import log.Log
import logging.LogTree
import model.MessageType
import tracking.EventsTracker
import util.Utils
import viewmodel.ActivityViewModel
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    /**
     * These three are set only in onCreate; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var activityViewModel: ActivityViewModel
    @JvmField var selectedCountryCode: String? = null
    @JvmField var phoneInput = ""
    @JvmField var messageInput = ""
    /**
     * onStop reads this flag once, clears both inputs, then resets it, so one request clears only
     * once.
     */
    @JvmField var pendingClear = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, true)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        EventsTracker.firebaseAnalytics = firebaseAnalytics
        activityViewModel = ViewModelProvider(this).get(ActivityViewModel::class.java)

        // Restore last selected mode from SharedPreferences and set UI
        val prefs = getPreferences(MODE_PRIVATE)
        val lastModeName = prefs?.getString("last_message_type_used", MessageType.REGULAR.name)
        // Unknown or missing names fall back to REGULAR, e.g. a stored "BUSINESS" restores
        // business, while a renamed constant's old name gives REGULAR.
        val mode = MessageType.values().firstOrNull { it.name == lastModeName } ?: MessageType.REGULAR
        // Adding a MessageType constant makes this when expression non-exhaustive, so it will not
        // compile until a radio button is mapped for it.
        binding.typeGroup.check(
            when (mode) {
                MessageType.REGULAR -> binding.regularRadio.id
                MessageType.BUSINESS -> binding.otherRadio.id
            }
        )
        activityViewModel.messageType = mode

        binding.iconView.setOnClickListener(ViewClickListener(3, this))

        binding.phoneEdit.addTextChangedListener(
            PhoneTextWatcher(this, 1)
        )
        binding.messageEdit.addTextChangedListener(
            PhoneTextWatcher(this, 0)
        )

        binding.typeGroup.setOnCheckedChangeListener(MessageTypeListener(this))

        // This is read once before the listener exists, so the field holds the picker's starting
        // code even if the user never changes country.
        selectedCountryCode = binding.countryPicker.selectedCountryCodeWithPlus
        binding.countryPicker.setOnCountryChangeListener { selectedCountryCode = binding.countryPicker.selectedCountryCodeWithPlus }

        val telephonyManager = getSystemService(TELEPHONY_SERVICE) as android.telephony.TelephonyManager
        // Empty when no network is registered; the picker then keeps its own default country.
        // Setting the default alone leaves the selection as it was, so the picker is reset to it.
        val detected = telephonyManager.networkCountryIso ?: ""
        if (detected.isNotEmpty()) {
            binding.countryPicker.setDefaultCountryUsingNameCode(detected)
            binding.countryPicker.resetToDefaultCountry()
        }

        // Each LiveData is observed with this activity as lifecycle owner, so values arrive only
        // while it is started and the observers are dropped when it is destroyed.
        activityViewModel.errorMessage.observe(this, LifecycleObserverAdapter(ActionHandler(this, 3)))
        activityViewModel.chatLink.observe(this, LifecycleObserverAdapter(ActionHandler(this, 4)))
        activityViewModel.storeLink.observe(this, LifecycleObserverAdapter(ActionHandler(this, 0)))
        activityViewModel.statusWappLink.observe(this, LifecycleObserverAdapter(ActionHandler(this, 1)))

        // One-time ads greeting dialog
        val greetingPrefs = getPreferences(MODE_PRIVATE)
        // showIconTapTarget checks the same key, so the icon hint stays suppressed for as long as
        // this greeting counts as pending.
        val showGreeting = greetingPrefs != null && !greetingPrefs.getBoolean("ads_greeting_displayed", false)
        if (showGreeting) {
            val title = getString(R.string.ads_greeting_title)
            val message = getString(R.string.ads_greeting_message)
            val buttonText = getString(R.string.ads_greeting_button)
            Utils.showDialog(this, title, message, buttonText, ActivityCallback(1, this))
        }

        // Handle window insets on the scroll view
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView, InsetsListener(3, this))

        // Run the startup task once the layout is ready
        binding.scrollView.post(StartupTask(this, 2))

        // The coroutine belongs to lifecycleScope and is cancelled when the activity is destroyed;
        // the completion callback does nothing.
        lifecycleScope.launch {
            AdsBootstrap.init(this@MainActivity) { }
        }
    }

    override fun onResume() {
        super.onResume()
        // On first launch this task is queued after the one posted in onCreate, so the two run in
        // that order; later resumes post only this one.
        binding.scrollView.post(StartupTask(this, 0))
    }

    override fun onStop() {
        super.onStop()
        if (pendingClear) {
            pendingClear = false
            binding.phoneEdit.text?.clear()
            binding.messageEdit.text?.clear()
        }
    }

    // Tap-target intro for the toolbar icon
    private val STATUSWAPP_ICON_SHOWN_KEY = "statuswapp_icon_clicked"

    fun showIconTapTarget() {
        val prefs = getPreferences(MODE_PRIVATE)
        // A missing key or null preferences count as not shown.
        val iconShown = prefs?.getBoolean(STATUSWAPP_ICON_SHOWN_KEY, false) ?: false
        if (iconShown) return

        // If ad greeting is pending, don't show tapTarget this session
        val greetingPrefs = getPreferences(MODE_PRIVATE)
        val greetingPending = greetingPrefs != null && !greetingPrefs.getBoolean("ads_greeting_displayed", false)
        // Returning here does not mark the hint, so the next menu creation tries again.
        if (greetingPending) return

        // Defer to the toolbar; on failure report the error and don't try again
        try {
            // The catch sees only failures of post itself, not of the task when it later runs on
            // the toolbar's queue.
            binding.toolbar.post(StartupTask(this, 1))
        } catch (e: Exception) {
            val params = Bundle().apply { putString("exception", e.toString()) }
            firebaseAnalytics.logEvent("taptarget_concurrency_error", params)
            markIconShown()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // The menu can be created more than once, so this runs each time; the preference checks
        // stop it from repeating the hint.
        showIconTapTarget()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_statuswapp -> {
                // The observer registered on statusWappLink in onCreate handles this value.
                activityViewModel.statusWappLink.value = "https://play.google.com/store/apps/details?id=com.example.statuswapp"
                true
            }

            R.id.share_this -> {
                // Track share usage
                val analytics = EventsTracker.firebaseAnalytics
                // Before onCreate stores the instance, the shared field is null, so a tagged
                // warning is logged instead of the event.
                if (analytics != null) {
                    analytics.logEvent("ShareApp", null)
                } else {
                    Log.tree.tag("EventsTracker")
                    LogTree.warning()
                }

                // Build the share text from the package name
                val message = String.format(getString(R.string.share_message), packageName)
                val shareText = String.format(getString(R.string.share_share_text), message)

                // Try to attach an image
                var imageUri: Uri? = null
                try {
                    val bitmap = BitmapFactory.decodeResource(resources, R.drawable.image2)
                    // Each share overwrites image.png in internal storage. getUriForFile throws
                    // when the "$packageName.provider" authority does not cover this path, which
                    // leads to the text-only fallback.
                    val file = File(filesDir.toString() + "/image.png")
                    val out = FileOutputStream(file)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.flush()
                    out.close()
                    imageUri = androidx.core.content.FileProvider.getUriForFile(this, "$packageName.provider", file)
                } catch (e: Exception) {
                    // Image attachment is best-effort; continue with a text-only share
                }

                val share = Intent()
                share.action = Intent.ACTION_SEND
                share.putExtra(Intent.EXTRA_TEXT, shareText)
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                share.type = if (imageUri != null) {
                    share.putExtra(Intent.EXTRA_STREAM, imageUri)
                    "image/*"
                } else {
                    "text/plain"
                }

                try {
                    // When no app accepts the intent, startActivity throws and the user sees the
                    // no_browser toast instead of a crash.
                    startActivity(share)
                } catch (e: Exception) {
                    Toast.makeText(this, getString(R.string.no_browser), Toast.LENGTH_SHORT).show()
                }
                true
            }

            R.id.privacy_policy -> {
                val analytics = EventsTracker.firebaseAnalytics
                if (analytics != null) {
                    analytics.logEvent("PrivacyPolicy", null)
                } else {
                    Log.tree.tag("EventsTracker")
                    LogTree.warning()
                }
                val url = getString(R.string.privacy_policy_url)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = url.toUri()
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(this, getString(R.string.no_browser), Toast.LENGTH_SHORT).show()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    fun loadNativeAd() {
        val templateView = binding.templateView
        lifecycleScope.launch {
            // The loaded ad is handed straight to the template view from the binding captured
            // above.
            val builder = AdLoader.Builder(this@MainActivity, "YOUR_NATIVE_AD_UNIT_ID")
            builder.forNativeAd { nativeAd ->
                templateView.setNativeAd(nativeAd)
            }.build().loadAd(AdRequest.Builder().build())
        }
    }

    fun markIconShown() {
        // Remember that the icon hint was shown
        getPreferences(MODE_PRIVATE)?.edit { putBoolean(STATUSWAPP_ICON_SHOWN_KEY, true) }
        val analytics = EventsTracker.firebaseAnalytics
        // The early return means the warning below is logged only when analytics is missing.
        if (analytics != null) {
            analytics.logEvent("StatusWappIconShown", null)
            return
        }
        Log.tree.tag("EventsTracker")
        LogTree.warning()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release the stored native ad and clear the reference
        AdsManager.nativeAdBuilder?.j()
        // The reference lives on AdsManager, not on this activity, so it persists across activity
        // instances unless it is nulled here.
        AdsManager.nativeAdBuilder = null
    }
}
