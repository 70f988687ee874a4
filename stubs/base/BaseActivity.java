// Stand-in for the UI engine's host activity, which is not rebuilt here: a plain Activity that opens.
package base;

import android.app.Activity;

/**
 * Host activity of the app's screens.
 */
public class BaseActivity extends Activity {
}
