/*
 * Inflates the main activity's layout and looks up each of its views once, so callers reach them
 * through fields. inflate is the only way to build one: it inflates the layout without a parent
 * and passes the root to the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.ads.nativetemplates.TemplateView;
import com.hbb20.CountryCodePicker;
import com.veltaza.quickwapp.R;

/** The views of layout activity_main. */
public final class ActivityMainBinding {
    public final View root;
    public final Toolbar toolbar;
    public final ScrollView scrollView;
    public final CountryCodePicker countryPicker;
    public final EditText phoneEdit;
    public final EditText messageEdit;
    public final RadioGroup typeGroup;
    public final RadioButton regularRadio;
    public final RadioButton otherRadio;
    /**
     * The field's type must match the layout's view, or the assignment fails with
     * ClassCastException during inflation.
     */
    public final Button iconView;
    /**
     * The native ad slot that loadNativeAdInto fills and that CollectorLambda kind 1 shows or
     * hides.
     */
    public final TemplateView templateView;

    /**
     * findViewById returns null instead of throwing when an id is absent, so a field is null if
     * the layout lacks that view.
     */
    private ActivityMainBinding(View root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.scrollView = root.findViewById(R.id.scrollView);
        this.countryPicker = root.findViewById(R.id.countryPicker);
        this.phoneEdit = root.findViewById(R.id.phoneEdit);
        this.messageEdit = root.findViewById(R.id.messageEdit);
        this.typeGroup = root.findViewById(R.id.typeGroup);
        this.regularRadio = root.findViewById(R.id.regularRadio);
        this.otherRadio = root.findViewById(R.id.otherRadio);
        this.iconView = root.findViewById(R.id.iconView);
        this.templateView = root.findViewById(R.id.templateView);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the root gets no layout params from a parent and stays
        // unattached until the caller adds it.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
