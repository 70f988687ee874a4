package rows;

import com.example.fleet.R;

/**
 * Ids of the order rows of the widget layout.
 */
public final class RowIds {
    private static final int[] ROWS = {R.id.ow_row_0, R.id.ow_row_1, R.id.ow_row_2, R.id.ow_row_3, R.id.ow_row_4};

    private RowIds() {
    }

    /** Returns the id of row i, 0 to 4, of the widget layout. */
    public static int rowId(final int i) {
        return ROWS[i];
    }
}
