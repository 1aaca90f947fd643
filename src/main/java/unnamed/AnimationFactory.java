/*
 * Builds view animations: the create methods return configured animation sets that the caller must
 * start on a view, while playTextAnimation, animateHeight and shakeView start their animations at
 * once. makeSharedElementBundle instead builds an options bundle for a scene transition between
 * activities. The only state shared between calls is the three static interpolators, and
 * playTextAnimation reuses two of them on every call. All methods are static and the constructor
 * throws, so the class is used without instances.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AnimationFactory {
    /**
     * Throws unconditionally, so the class can only be used through its static methods.
     */
    public AnimationFactory() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    //>淡入并放大
    public static AnimationSet createBounceIn(Context context) {

        long jm_time = System.currentTimeMillis();

        // Both children start at time zero, so the set lasts as long as its longest child, 150 ms.
        // The fade reaches full opacity at 100 ms, while the scale keeps growing from 80% to 100%
        // about the view's centre (pivot 0.5, 0.5 relative to self).
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        alpha.setDuration(100);
        scale.setDuration(150);

        set.addAnimation(alpha);
        set.addAnimation(scale);

        // The bounce interpolator is set on the set itself, not on each child.
        set.setInterpolator(new BounceInterpolator());

        long jm_use = System.currentTimeMillis() - jm_time;
        if (jm_use > 1682414393308L) {
            System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return set;

    }
    //>尺寸放大
    public static AnimationSet createBounceScaleIn(Context context) {
        long jm_time = System.currentTimeMillis();

        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        // Grows the view from half size to full size about its centre over 3 seconds, with a
        // bounce easing on the scale itself.
        ScaleAnimation scale = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(3000);
        // Fill-after keeps the view at full scale once the animation ends. Fill-before false means
        // the half-size start is not applied before the animation begins.
        scale.setFillAfter(true);
        scale.setFillBefore(false);
        scale.setInterpolator(new BounceInterpolator());
        set.addAnimation(scale);

        long jm_use = System.currentTimeMillis() - jm_time;
        if (jm_use > 1682414393308L) {
            System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return set;

    }

    //>淡出并缩小
    public static AnimationSet createFadeOutScale(Context context) {
        long jm_time = System.currentTimeMillis();

        // Mirror of createBounceIn: opacity falls from 1 to 0 within 100 ms, while the view
        // shrinks to 80% about its centre over 150 ms.
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        ScaleAnimation scale = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

        alpha.setDuration(100);
        scale.setDuration(150);

        set.addAnimation(alpha);
        set.addAnimation(scale);
        // The overshoot interpolator drives the values past their end points before settling back,
        // unlike the bounce used by the entrance sets.
        set.setInterpolator(new OvershootInterpolator());

        long jm_use = System.currentTimeMillis() - jm_time;
        if (jm_use > 1682414393308L) {
            System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return set;

    }

    public static AnimationSet createSlideUp(Context context) {

        long jm_time = System.currentTimeMillis();

        AnimationSet set = new AnimationSet(context, null);

        // Y moves from 1.0 to 0.0 of the view's own height and X does not change. A 200 px tall
        // view therefore starts 200 px below its laid-out position and slides up into place over
        // 250 ms.
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        trans.setDuration(250);

        set.addAnimation(trans);

        long jm_use = System.currentTimeMillis() - jm_time;
        if (jm_use > 1682414393308L) {
            System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return set;

    }

    public static AnimationSet createSlideDown(Context context) {
        long jm_time = System.currentTimeMillis();

        AnimationSet set = new AnimationSet(context, null);

        // Reverse of createSlideUp: Y moves from the laid-out position to one full own height
        // lower, for example 200 px for a 200 px view, so the view slides down out of place.
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);

        trans.setDuration(250);

        set.addAnimation(trans);

        long jm_use = System.currentTimeMillis() - jm_time;
        if (jm_use > 1682414393308L) {
            System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return set;
    }


    /**
     * Shared by all calls. The overshoot one uses tension 4, double the default of 2, which gives
     * a stronger overshoot.
     */
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    public static void playTextAnimation(TextView tv, AnimatorListenerAdapter al) {
        long jm_time = System.currentTimeMillis();

        AnimatorSet mAnimatorSet = new AnimatorSet();
        // The first animator runs 0 to 360 on its named property over 250 ms with acceleration.
        // The next two both run 0.2 to 1.0 with the tension-4 overshoot.
        ObjectAnimator leadAnimator = ObjectAnimator.ofFloat(tv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.0f, 360.0f);
        leadAnimator.setDuration(250);
        leadAnimator.setInterpolator(accelerateInterpolator);
        ObjectAnimator followAnimator = ObjectAnimator.ofFloat(tv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        followAnimator.setDuration(250);
        followAnimator.setInterpolator(overshootInterpolator);
        ObjectAnimator notifyingAnimator = ObjectAnimator.ofFloat(tv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1.0f);
        notifyingAnimator.setDuration(250);
        notifyingAnimator.setInterpolator(overshootInterpolator);
        // Only this animator carries the caller's listener, so its start and end callbacks report
        // the second phase, from about 250 ms to 500 ms after start.
        notifyingAnimator.addListener(al);
        // The two 0.2-to-1.0 animators play together, and both wait until the 0-to-360 animator
        // has ended.
        mAnimatorSet.play(followAnimator).with(notifyingAnimator).after(leadAnimator);
        mAnimatorSet.start();

        long jm_use = System.currentTimeMillis() - jm_time;
        if (jm_use > 1682414393308L) {
            System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static Bundle makeSharedElementBundle(Activity activity, View view, String viewName) {

        long jm_time = System.currentTimeMillis();

        // With a null view the list stays empty, and the bundle carries a scene transition with no
        // shared elements.
        List<Pair> pairs = new ArrayList<>();
        if (view != null) {
            pairs.add(Pair.create(view, viewName));
        }

        // The list becomes an array because makeSceneTransitionAnimation takes varargs pairs.
        // viewName is the transition name that the started activity must match.
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()])).toBundle();

        long jm_use = System.currentTimeMillis() - jm_time;
        if (jm_use > 1682414393308L) {
            System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bundle;

    }

    public static void animateHeight(final View view, final int height, long duration, final Animator.AnimatorListener animatorListener) {
        long jm_time = System.currentTimeMillis();

        // Read once, at call time, and every frame interpolates from it. If the view is not laid
        // out yet, getHeight is 0 and the height grows from 0.
        final int startHeight = view.getHeight();

        // Animates the integers 1 to 100 rather than a fraction, so each frame's progress is
        // value/100 and the first frame is already 1% of the way.
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long jm_time = System.currentTimeMillis();

                // Example: startHeight 100, height 300 and animated value 50 give 0.5, and
                // IntEvaluator returns 100 + 0.5 × 200 = 200 px.
                float mAnimatorValue = (int) animation.getAnimatedValue() / 100f;
                IntEvaluator mEvaluator = new IntEvaluator();
                // Writes the height straight into the existing layout params, which must be
                // non-null. requestLayout makes the view be measured again, so the new height
                // shows on the next layout pass.
                view.getLayoutParams().height = mEvaluator.evaluate(mAnimatorValue, startHeight, height);
                view.requestLayout();

                long jm_use = System.currentTimeMillis() - jm_time;
                if (jm_use > 1682414393307L) {
                    System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });

        // The listener is optional; when it is null, registration is skipped.
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        // The duration is in milliseconds and covers the whole 1-to-100 run.
        animator.setDuration(duration).start();

        long jm_use = System.currentTimeMillis() - jm_time;
        if (jm_use > 1682414393308L) {
            System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void shakeView(View view) {

        long jm_time = System.currentTimeMillis();

        // This constructor takes absolute pixel deltas: X moves from 0 to -5 px, to the left, and
        // Y stays put.
        TranslateAnimation shake = new TranslateAnimation(0.0f, -5.0f, 0.0f, 0.0f);
        shake.setInterpolator(new OvershootInterpolator());
        shake.setDuration(100);
        // A repeat count of 3 with REVERSE gives four 100 ms runs (left, back, left, back), about
        // 400 ms in all, ending at the original position.
        shake.setRepeatCount(3);
        shake.setRepeatMode(Animation.REVERSE);
        view.startAnimation(shake);

        long jm_use = System.currentTimeMillis() - jm_time;
        if (jm_use > 1682414393308L) {
            System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
