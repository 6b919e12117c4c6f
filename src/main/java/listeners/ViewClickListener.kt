/*
 * Checks the send form in three steps, first the number, then the installed app, then the link,
 * and posts exactly one outcome to the view model, whose LiveData MainActivity observes.
 */
package listeners

import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import com.veltaza.quickwapp.R
import com.veltaza.quickwapp.view.MainActivity
import model.MessageType

/**
 * Kind 3 is the send button: an empty number asks for one, a target app that is not installed
 * gets its store link, else the click-to-chat link goes to the view model.
 */
class ViewClickListener(val kind: Int, val activity: MainActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val model = activity.activityViewModel
        // Once the number is empty, nothing else is checked or built.
        if (activity.phoneInput.isEmpty()) {
            model.errorMessage.value = R.string.empty_number
            return
        }
        // Only BUSINESS picks the business package; REGULAR picks the standard one.
        val target = if (model.messageType == MessageType.BUSINESS) "com.whatsapp.w4b" else "com.whatsapp"
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent; the info it
            // returns is not used.
            activity.packageManager.getPackageInfo(target, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            model.storeLink.value = "https://play.google.com/store/apps/details?id=$target"
            return
        }
        // The country code and the number give the digits; any formatting is dropped.
        val digits = (activity.selectedCountryCode + activity.phoneInput).filter { it.isDigit() }
        // Uri.encode percent-encodes the message, so spaces or an ampersand cannot break the
        // query; country code 1 with number 555-0100 gives phone=15550100.
        model.chatLink.value = "https://api.whatsapp.com/send?phone=$digits&text=${Uri.encode(activity.messageInput)}"
    }
}
