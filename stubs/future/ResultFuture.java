// Stand-in for the Google Mobile Ads SDK.
package future;

import java.util.concurrent.CompletableFuture;

/** A settable future. */
public class ResultFuture extends CompletableFuture<Object> {
}
