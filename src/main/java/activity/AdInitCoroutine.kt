package activity

import app.ads.AdsManager
import com.veltaza.quickwapp.view.MainActivity
import lambdas.CollectorLambda

/**
 * Collects the ads manager's state for this activity; never returns.
 */
suspend fun MainActivity.initAds(): Nothing =
    AdsManager.loadStateFlow.collect(CollectorLambda(1, this@initAds))
