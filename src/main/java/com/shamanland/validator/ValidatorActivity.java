package com.shamanland.validator;

import android.app.Activity;

/**
 * Only its static mode is read (MarketLinkClickListener reads it to make sure the class is
 * initialised).
 */
public class ValidatorActivity extends Activity {
    public static int mode;
}
