/*
 * Renders the orders home screen widget from values another part of the app has stored in the
 * "HomeWidgetPreferences" file. On each update it reads a logged-in flag, a total count and up to
 * five indexed rows (id, label, store, address) under keys suffixed 0 to 4. It then either shows
 * one message in place of the list or fills the visible rows. Every clickable area gets a
 * PendingIntent from createLaunchIntent that opens MainActivity with a custom-scheme URI.
 */
package com.example.fleet;

import compat.ActivityOptionsCalls;

import rows.RowIds;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

/**
 * Home screen widget that lists up to five incoming orders.
 */
public final class OrdersWidgetProvider extends AppWidgetProvider {
    public static final int INITIAL_INDEX = 0;

    /** Hides the order rows and shows a single message instead. */
    public static void showMessage(final RemoteViews views, final String msg) {
        // Both this and the list branch of onUpdate set ow_root and ow_placeholder visibility
        // explicitly, so a reused layout never shows both at once.
        views.setViewVisibility(R.id.ow_root, View.GONE);
        views.setViewVisibility(R.id.ow_placeholder, View.VISIBLE);
        views.setTextViewText(R.id.ow_placeholder, msg);
        views.setViewVisibility(R.id.ow_more, View.GONE);
        // Rows are addressed by index through RowIds, so the loop bound must match the five rows
        // in the layout.
        for (int i = 0; i < 5; i++) views.setViewVisibility(RowIds.rowId(i), View.GONE);
    }

    /**
     * The request code keeps PendingIntents apart; with FLAG_UPDATE_CURRENT a later call with the
     * same code and an equal intent replaces the earlier one's extras instead of making a new one.
     */
    public static PendingIntent createLaunchIntent(final Context context, final Uri uri, final int id) {
        final Intent i = new Intent(context, MainActivity.class);
        i.setData(uri);
        i.setAction("es.antonborri.home_widget.action.LAUNCH");
        final PendingIntent p;
        // Below API 34 no options bundle is passed. From 34 on, a basic ActivityOptions is
        // adjusted by a per-version helper and passed as a bundle.
        if (Build.VERSION.SDK_INT < 34) {
            p = PendingIntent.getActivity(context, id, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            final ActivityOptions options = ActivityOptions.makeBasic();
            if (Build.VERSION.SDK_INT >= 35) ActivityOptionsCalls.applyApi35(options); else ActivityOptionsCalls.applyApi34(options);
            p = PendingIntent.getActivity(context, id, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, options.toBundle());
        }
        return p;
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        final int count = appWidgetIds.length;
        // Every widget id reads the same unkeyed preferences, so all placed instances show the
        // same content.
        final SharedPreferences prefs = context.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE);
        for (int idx = 0; idx < count; idx++) {
            final int appWidgetId = appWidgetIds[idx];
            final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.orders_widget);
            // Header, empty view and placeholder share request code 1000 and the list URI. Rows
            // use 1100 plus their index, so these never collide.
            final PendingIntent openPi = createLaunchIntent(context, Uri.parse("fleet://incoming-orders"), 1000);
            views.setOnClickPendingIntent(R.id.ow_header, openPi);
            views.setOnClickPendingIntent(R.id.ow_empty, openPi);
            views.setOnClickPendingIntent(R.id.ow_placeholder, openPi);
            final boolean loggedIn = prefs.getBoolean("ow_logged_in", false);
            int total = prefs.getInt("ow_count", 0);
            String msg = null;
            // The logged-in check comes first, so a logged-out user sees the log-in prompt even
            // when a count is stored. A count of zero or less gives the no-orders message.
            if (!loggedIn) msg = context.getString(R.string.ow_please_log_in); else if (total <= 0) msg = context.getString(R.string.ow_no_orders);
            if (msg != null) {
                showMessage(views, msg);
            } else {
                views.setViewVisibility(R.id.ow_placeholder, View.GONE);
                views.setViewVisibility(R.id.ow_root, View.VISIBLE);
                // More than five orders: show the total count
                if (total > 5) {
                    views.setViewVisibility(R.id.ow_more, View.VISIBLE);
                    views.setTextViewText(R.id.ow_more, String.valueOf(total));
                } else views.setViewVisibility(R.id.ow_more, View.GONE);
                for (int i = 0; i < 5; i++) {
                    // The number of rows shown is min(total, 5). With total 3, rows 0 to 2 are
                    // filled and rows 3 and 4 are hidden.
                    final boolean hasData = i < (total > 5 ? 5 : total);
                    final int rowId = RowIds.rowId(i);
                    if (!hasData) views.setViewVisibility(rowId, View.GONE); else {
                        // A missing id reads as 0, which selects the list link below instead of an
                        // order link.
                        final int orderId = prefs.getInt("ow_id_" + i, 0);
                        String label = prefs.getString("ow_label_" + i, null);
                        label = (label != null) ? label : "";
                        String store = prefs.getString("ow_store_" + i, null);
                        store = (store != null) ? store : "";
                        String address = prefs.getString("ow_address_" + i, null);
                        address = (address != null) ? address : "";
                        views.setViewVisibility(rowId, View.VISIBLE);
                        final int labelId;
                        // The default branch covers index 4; the loop never exceeds it.
                        labelId = switch (i) {
                            case 0 -> R.id.ow_label_0;
                            case 1 -> R.id.ow_label_1;
                            case 2 -> R.id.ow_label_2;
                            case 3 -> R.id.ow_label_3;
                            default -> R.id.ow_label_4;
                        };
                        // An empty or missing label shows "#?", while store and address fall back
                        // to a dash.
                        views.setTextViewText(labelId, label.isEmpty() ? "#?" : label);
                        final int storeId = switch (i) {
                            case 0 -> R.id.ow_store_0;
                            case 1 -> R.id.ow_store_1;
                            case 2 -> R.id.ow_store_2;
                            case 3 -> R.id.ow_store_3;
                            default -> R.id.ow_store_4;
                        };
                        views.setTextViewText(storeId, store.isEmpty() ? "—" : store);
                        final int addrId = switch (i) {
                            case 0 -> R.id.ow_address_0;
                            case 1 -> R.id.ow_address_1;
                            case 2 -> R.id.ow_address_2;
                            case 3 -> R.id.ow_address_3;
                            default -> R.id.ow_address_4;
                        };
                        views.setTextViewText(addrId, address.isEmpty() ? "—" : address);
                        final Uri deepLink = (orderId > 0) ? Uri.parse("fleet://order/" + orderId) : Uri.parse("fleet://incoming-orders");
                        final PendingIntent pi = createLaunchIntent(context, deepLink, i + 1100);
                        views.setOnClickPendingIntent(rowId, pi);
                    }
                }
            }
            // Each widget id is pushed separately, with a freshly built RemoteViews per id.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
