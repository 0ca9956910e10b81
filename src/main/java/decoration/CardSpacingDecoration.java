package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the given space on both sides of every card page of the card switcher.
 */
public final class CardSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public CardSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
