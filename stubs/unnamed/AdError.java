// Stand-in for the GreedyGame ad SDK's ad error.
package unnamed;

public class AdError {

    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
