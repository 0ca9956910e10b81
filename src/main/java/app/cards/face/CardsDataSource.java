package app.cards.face;

import com.albedor.android.mbanking.feature.cards.util.CardTextOverlayLayout;

/**
 * The look of one card face: its image, the brand image, how the texts are laid over it and their
 * color. textColor is a color resource id when textColorIsResource is set, else a color value.
 */
public final class CardsDataSource {

    public final int cardImageRes;
    public final int brandImageRes;
    public final CardTextOverlayLayout textOverlayLayout;
    public final Integer textColor;
    public final boolean textColorIsResource;
    public final float textAlpha;

    public CardsDataSource(int cardImageRes, int brandImageRes, CardTextOverlayLayout textOverlayLayout,
                           Integer textColor, boolean textColorIsResource, float textAlpha) {
        this.cardImageRes = cardImageRes;
        this.brandImageRes = brandImageRes;
        this.textOverlayLayout = textOverlayLayout;
        this.textColor = textColor;
        this.textColorIsResource = textColorIsResource;
        this.textAlpha = textAlpha;
    }
}
