/*
 * Values held in AdsManager.loadState; only INITIAL stops awaitReady from starting a load.
 */
package app.ads;

public enum LoadState {
   INITIAL,
   NOT_READY,
   READY
}
