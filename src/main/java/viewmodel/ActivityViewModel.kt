/*
 * Holds the send form's mode and one LiveData for each outcome that MainActivity reacts to.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import model.MessageType

/** Each LiveData is observed by MainActivity through its own ActionHandler kind. */
class ActivityViewModel : ViewModel() {
    @JvmField var messageType = MessageType.REGULAR

    /** A string id shown in the error dialog (kind 3). */
    val errorMessage = MutableLiveData<Int>()

    /** A click-to-chat link to send (kind 4). */
    val chatLink = MutableLiveData<String>()

    /** The store link of a target app that is not installed (kind 0). */
    val storeLink = MutableLiveData<String>()

    /** The StatusWapp link (kind 1). */
    val statusWappLink = MutableLiveData<String>()
}
