// Stand-in for the support library's Fragment, which Glide 3.7.0 refers to and no registry here
// serves as a jar. The app passes Glide activities only, so nothing of it is used.
package android.support.v4.app;

public class Fragment {
}
