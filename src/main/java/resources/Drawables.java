package resources;

import com.bcge.android.mbanking.R;

/**
 * Resource ids under the names the code uses.
 */
public abstract class Drawables {

    public static final int amount_review_field_stroke_neutral = R.drawable.amount_review_field_stroke_neutral;
    public static final int amount_review_field_stroke_primary = R.drawable.amount_review_field_stroke_primary;
}
