package recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hears how far a list scrolls.
 */
public interface ScrollListener {
	void onScrolled(RecyclerView recyclerView, int dx, int dy);
}
