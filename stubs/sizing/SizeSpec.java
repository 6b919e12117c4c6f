// Stand-in for the Google Mobile Ads SDK.
package sizing;

public final class SizeSpec {
    public SizeSpec(int a, int b, int c) {
    }
}
