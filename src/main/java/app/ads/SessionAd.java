/*
 * Pairs a loaded app-open ad with the session id that was current when it loaded. canShow checks
 * that id and AdShowRequest records it. Equality and hashing use both fields.
 */
package app.ads;

import com.google.android.gms.internal.ads.Y7;

import kotlin.jvm.internal.Intrinsics;

public final class SessionAd {
   public final Y7 ad;
   public final String sessionId;

   public SessionAd(String sessionId, Y7 ad) {
      this.sessionId = sessionId;
      this.ad = ad;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SessionAd)) {
         return false;
      } else {
         SessionAd otherAd = (SessionAd)other;
         if (!Intrinsics.areEqual(this.sessionId, otherAd.sessionId)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.ad, otherAd.ad);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Both fields must be non-null or this throws. The hash is ad.hashCode() + 31 *
      // sessionId.hashCode().
      int sessionHash = this.sessionId.hashCode();
      return this.ad.hashCode() + sessionHash * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("MyAppOpenAd(sessionId=");
      builder.append(this.sessionId);
      builder.append(", ad=");
      builder.append(this.ad);
      builder.append(')');
      return builder.toString();
   }
}
