// Stand-in for the GreedyGame ad SDK's mediation presenter.
package unnamed;

public interface MediationPresenter {
}
