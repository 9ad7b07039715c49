/*
 * Abstract base for ad presenters. It keeps a mediation presenter and an ad view holder, and
 * Kotlin Intrinsics checks reject a null for either at construction. Subclasses supply start(),
 * and only the view holder has a setter, which also rejects null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class AdPresenterBase {
    public MediationPresenter mediationPresenter;


    public AdViewHolder<?> ggAdView;


    public AdPresenterBase(MediationPresenter mMediationPresenter,
                    AdViewHolder<?> mGGAdView) {
        Intrinsics.checkNotNullParameter(mMediationPresenter, "mMediationPresenter");
        Intrinsics.checkNotNullParameter(mGGAdView, "mGGAdView");
        this.mediationPresenter = mMediationPresenter;
        this.ggAdView = mGGAdView;
    }

    public abstract void start();

    public final MediationPresenter getMediationPresenter() {
        return mediationPresenter;
    }

    public final void setGgAdView(AdViewHolder<?> mGGAdView) {
        Intrinsics.checkNotNullParameter(mGGAdView, "<set-?>");
        this.ggAdView = mGGAdView;
    }

}
