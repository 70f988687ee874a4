/*
 * Checks the orders home-screen widget under Robolectric. Each test writes key=value data through
 * WidgetHost.show, which stores it in the widget's preferences and broadcasts an update to the
 * provider. The test then reads the rendered views, or clicks them through WidgetHost.click to get
 * the intent that was started. The tests cover the logged-in gate, empty and overflowing order
 * lists, per-field fallbacks, deep-link targets, and the PendingIntent request codes and start
 * options.
 */
package com.example.fleet;

import static com.example.fleet.WidgetHost.click;
import static com.example.fleet.WidgetHost.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rows.RowIds;

@RunWith(RobolectricTestRunner.class)
public class OrdersWidgetTest {
    /**
     * Only order 0 has every field: order 1 has an empty label, no id and no store, and order 2
     * has only a label, so each fallback text can be seen.
     */
    private static final String THREE_ORDERS = "ow_logged_in=true\now_count=3\now_id_0=17\now_label_0=#17\now_store_0=Deli\n"
            + "ow_address_0=1 Main St\now_label_1=\now_address_1=2 Elm Rd\now_label_2=#19\n";

    private static String text(final View widget, final int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    private static void assertRowsShown(final View widget, final int rows) {
        // Row i must be visible exactly when i < rows; with rows 3, rows 0 to 2 are visible and
        // rows 3 and 4 are gone.
        for (int i = 0; i < 5; i++) assertEquals(i < rows ? View.VISIBLE : View.GONE, widget.findViewById(RowIds.rowId(i)).getVisibility());
    }

    @Test
    public void updateShowsStoredOrdersWithFallbacks() throws IOException {
        final View widget = show(THREE_ORDERS);
        assertRowsShown(widget, 3);
        assertEquals(View.GONE, widget.findViewById(R.id.ow_more).getVisibility());
        assertEquals("#17", text(widget, R.id.ow_label_0));
        assertEquals("Deli", text(widget, R.id.ow_store_0));
        // Order 1's empty label and missing store show "#?" and "—" rather than blank text.
        assertEquals("#?", text(widget, R.id.ow_label_1));
        assertEquals("—", text(widget, R.id.ow_store_1));
        assertEquals("2 Elm Rd", text(widget, R.id.ow_address_1));
        assertEquals("—", text(widget, R.id.ow_address_2));
    }

    @Test
    public void loggedOutShowsLogInPromptEvenWithOrders() throws IOException {
        // ow_logged_in is absent here, and the widget shows the log-in prompt even though ow_count
        // is 3.
        final View widget = show("ow_count=3");
        assertEquals(View.VISIBLE, widget.findViewById(R.id.ow_placeholder).getVisibility());
        assertEquals("Please log in to see incoming orders", text(widget, R.id.ow_placeholder));
        assertEquals(View.GONE, widget.findViewById(R.id.ow_root).getVisibility());
        assertRowsShown(widget, 0);
    }

    @Test
    public void noOrdersShowsMessage() throws IOException {
        final View widget = show("ow_logged_in=true\now_count=0");
        assertEquals("No incoming orders", text(widget, R.id.ow_placeholder));
        assertEquals(View.GONE, widget.findViewById(R.id.ow_root).getVisibility());
    }

    @Test
    public void moreThanFiveOrdersShowFiveRowsAndTheTotal() throws IOException {
        // Count 8 comes with no per-order keys, yet five rows still appear, and ow_more shows the
        // full total "8" rather than the three left over.
        final View widget = show("ow_logged_in=true\now_count=8");
        assertRowsShown(widget, 5);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.ow_more).getVisibility());
        assertEquals("8", text(widget, R.id.ow_more));
    }

    @Test
    public void clicksOpenMainActivityWithDeepLinks() throws IOException {
        final View widget = show(THREE_ORDERS);
        final Intent order = click(widget.findViewById(RowIds.rowId(0)));
        assertEquals(MainActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("es.antonborri.home_widget.action.LAUNCH", order.getAction());
        assertEquals(Uri.parse("fleet://order/17"), order.getData());
        assertEquals(Uri.parse("fleet://incoming-orders"), click(widget.findViewById(RowIds.rowId(1))).getData());
        assertEquals(Uri.parse("fleet://incoming-orders"), click(widget.findViewById(R.id.ow_header)).getData());
        // Starting MainActivity with the clicked intent shows that the deep link reaches the
        // activity's getIntent.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, order).setup().get();
        assertEquals(Uri.parse("fleet://order/17"), main.getIntent().getData());
    }

    @Test
    public void launchIntentsCarryRequestCodesAndCreatorStartModeOnSdk35() throws IOException {
        final View widget = show(THREE_ORDERS);
        final Intent order = click(widget.findViewById(RowIds.rowId(0)));
        final Intent list = click(widget.findViewById(RowIds.rowId(1)));
        final Context app = RuntimeEnvironment.getApplication();
        // With FLAG_NO_CREATE, getActivity returns null unless a matching PendingIntent already
        // exists. A non-null result proves the widget registered one under that request code: 1101
        // and 1000 for the list intent, and 1100 for row 0's order intent.
        final int flags = PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE;
        assertNotNull(PendingIntent.getActivity(app, 1101, list, flags));
        assertNotNull(PendingIntent.getActivity(app, 1000, list, flags));
        final PendingIntent row = PendingIntent.getActivity(app, 1100, order, flags);
        // The options stored with row 0's PendingIntent must allow background starts by the
        // creator, the mode that ActivityOptionsCalls.applyApi35 sets.
        final ActivityOptions options = ActivityOptions.fromBundle(shadowOf(row).getOptions());
        assertEquals(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED, options.getPendingIntentCreatorBackgroundActivityStartMode());
    }
}
