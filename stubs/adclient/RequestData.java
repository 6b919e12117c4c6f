// Stand-in for the Google Mobile Ads SDK.
package adclient;

public final class RequestData {
    public RequestData(RequestDataBuilder builder) {
    }
}
