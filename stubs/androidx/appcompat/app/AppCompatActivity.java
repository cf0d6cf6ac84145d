// Stand-in for androidx.appcompat's AppCompatActivity, which no registry here serves as a jar:
// MS_Splash calls only what android.app.Activity already has.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
