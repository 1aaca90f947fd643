/*
 * Stand-in for the support library's android.support.v4.app.Fragment. ARouter's route compiler (1.5.2)
 * looks this type up while it processes @Route classes and fails when it is absent; the app itself uses
 * androidx fragments, so nothing extends or creates this class.
 */
package android.support.v4.app;

public class Fragment {
}
