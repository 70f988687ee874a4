/*
 * Empty activity that inherits all behaviour from BaseActivity; the widget's launch PendingIntents
 * open it.
 */
package com.example.fleet;

import base.BaseActivity;

public final class MainActivity extends BaseActivity {
}
