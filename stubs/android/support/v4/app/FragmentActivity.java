// Stand-in for the support library's FragmentActivity, which Glide 3.7.0 refers to and no registry
// here serves as a jar. The app's activities are plain android.app.Activity ones.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
