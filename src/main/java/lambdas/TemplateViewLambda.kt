/*
 * Wraps a template view as the callback that receives each loaded native ad.
 */
package lambdas

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.nativead.NativeAd

/** Kind 1 puts each loaded native ad into [view]. */
class TemplateViewLambda(val kind: Int, val view: TemplateView) : (NativeAd) -> Unit {
    override fun invoke(ad: NativeAd) = view.setNativeAd(ad)
}
