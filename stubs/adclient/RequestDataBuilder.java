// Stand-in for the Google Mobile Ads SDK.
package adclient;

import java.util.HashSet;

public final class RequestDataBuilder {
    public final HashSet<String> testDevices = new HashSet<>();
}
