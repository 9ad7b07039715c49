// Stand-in for the GreedyGame ad SDK's holder of an ad's view.
package unnamed;

public interface AdViewHolder<T> {
}
