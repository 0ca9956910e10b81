package app.cards.face;

import android.content.Context;
import android.graphics.Color;

import com.albedor.android.mbanking.feature.cards.model.Card;
import com.albedor.android.mbanking.feature.cards.util.CardTextOverlayLayout;

import app.common.CardConfig;
import app.resources.DrawableIds;

/**
 * Resolves the face of a card from the card face spec of the config: cards.cards_face_spec, one
 * node per card type number, with the keys cardImage and brandImage (drawable names),
 * textOverlayLayout (a CardTextOverlayLayout name), textColor (a color name or "#rrggbb") and
 * textAlpha. Cards without a spec get the placeholder face with the compact layout.
 */
public final class CardImageLoader {

    public final Context context;
    public final CardConfig config;
    public final StyleResolver styleResolver;

    public CardImageLoader(Context context, CardConfig config) {
        this.context = context;
        this.config = config;
        this.styleResolver = new StyleResolver();
    }

    /**
     * Looks a named resource up in the app package; 0 when there is none.
     */
    public final int resourceId(String name, String type) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Builds the face of one card from its spec.
     */
    public final class StyleResolver {

        public CardsDataSource resolve(Card card) {
            String spec = card.getCardTypeNumber();
            int cardImage = resourceId(CardConfig.getCardFaceString(spec, "cardImage"), "drawable");
            if (cardImage == 0) {
                cardImage = DrawableIds.cardPlaceholder;
            }
            int brandImage = resourceId(CardConfig.getCardFaceString(spec, "brandImage"), "drawable");
            CardTextOverlayLayout layout =
                    CardTextOverlayLayout.fromName(CardConfig.getCardFaceString(spec, "textOverlayLayout"));

            String color = CardConfig.getCardFaceString(spec, "textColor");
            Integer textColor;
            boolean textColorIsResource;
            if (color != null && color.startsWith("#")) {
                textColor = Color.parseColor(color);
                textColorIsResource = false;
            } else {
                int colorRes = resourceId(color, "color");
                textColorIsResource = colorRes != 0;
                textColor = textColorIsResource ? colorRes : Color.WHITE;
            }

            String alpha = CardConfig.getCardFaceString(spec, "textAlpha");
            float textAlpha = alpha != null ? Float.parseFloat(alpha) : 1f;
            return new CardsDataSource(cardImage, brandImage, layout, textColor, textColorIsResource, textAlpha);
        }
    }
}
