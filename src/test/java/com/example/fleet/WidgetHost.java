package com.example.fleet;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Start of the app here: plays the home screen's part under Robolectric. It shows the widget for the
 * key=value file named by -Dwidget.data, clicks each click target and opens MainActivity with the
 * first.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetHost {
    /** Writes the data into HomeWidgetPreferences, typed by key, and returns the widget as the home screen shows it. */
    static View show(final String data) throws IOException {
        final Context context = RuntimeEnvironment.getApplication();
        final Properties values = new Properties();
        values.load(new StringReader(data));
        final SharedPreferences.Editor prefs = context.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE).edit();
        for (final String key : values.stringPropertyNames()) {
            final String value = values.getProperty(key);
            if (key.equals("ow_logged_in")) prefs.putBoolean(key, Boolean.parseBoolean(value));
            else if (key.equals("ow_count") || key.startsWith("ow_id_")) prefs.putInt(key, Integer.parseInt(value));
            else prefs.putString(key, value);
        }
        prefs.commit();
        final ComponentName provider = new ComponentName(context, OrdersWidgetProvider.class);
        final ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(context));
        home.bindAppWidgetId(1, provider);
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {1}));
        shadowOf(Looper.getMainLooper()).idle();
        return home.getViewFor(1);
    }

    /** Clicks the view as the user does and returns the intent of the activity it starts. */
    static Intent click(final View view) {
        view.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Adds the view and the views below it that are shown, in layout order. */
    private static void addShown(final View view, final List<View> shown) {
        if (view.getVisibility() != View.VISIBLE) return;
        shown.add(view);
        if (view instanceof final ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) addShown(group.getChildAt(i), shown);
        }
    }

    @Test
    public void run() throws IOException {
        final Path file = Path.of(System.getProperty("widget.data", ""));
        final List<View> shown = new ArrayList<>();
        addShown(show(Files.isRegularFile(file) ? Files.readString(file) : ""), shown);
        Intent first = null;
        for (final View view : shown) {
            if (view instanceof final TextView text) System.out.println(name(view) + ": " + text.getText());
        }
        for (final View view : shown) {
            if (!view.hasOnClickListeners()) continue;
            final Intent intent = click(view);
            System.out.println("click " + name(view) + " -> " + intent.getComponent().getClassName() + " " + intent.getAction() + " " + intent.getData());
            if (first == null) first = intent;
        }
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, first).setup().get();
        System.out.println("opened " + main.getLocalClassName() + " with " + main.getIntent().getData());
    }

    private static String name(final View view) {
        return view.getResources().getResourceEntryName(view.getId());
    }
}
