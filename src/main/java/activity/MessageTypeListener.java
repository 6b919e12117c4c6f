/*
 * Reacts to the radio group's selection by setting the message type on the activity's view model.
 * It then saves the type's name in the activity's private preferences under
 * last_message_type_used. The binding and the view model must both be initialised before a change
 * arrives, or this throws.
 */
package activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.veltaza.quickwapp.view.MainActivity;

import databinding.ActivityMainBinding;

import kotlin.jvm.internal.Intrinsics;

import model.MessageType;

import viewmodel.ActivityViewModel;

public final class MessageTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public MessageTypeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(radioGroup, "<unused var>");
        ActivityMainBinding binding = mainActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // REGULAR is the fallback: the regular radio keeps it and the other radio switches to
        // BUSINESS. Any other id, such as -1 when the selection is cleared, also yields REGULAR.
        MessageType messageType = MessageType.REGULAR;
        if (checkedId != binding.regularRadio.getId()) {
            ActivityMainBinding binding2 = mainActivity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else if (checkedId == binding2.otherRadio.getId()) {
                messageType = MessageType.BUSINESS;
            }
        }
        ActivityViewModel viewModel = mainActivity.activityViewModel;
        if (viewModel != null) {
            viewModel.messageType = messageType;
            SharedPreferences preferences = mainActivity.getPreferences(Context.MODE_PRIVATE);
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                // The enum name is stored, so renaming a MessageType constant changes the saved
                // value; apply writes in the background without reporting failure.
                editor.putString("last_message_type_used", messageType.name());
                editor.apply();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activityViewModel");
            throw null;
        }
    }
}
