/*
 * Static helpers for view animations: returned AnimationSets for entering, popping, exiting and
 * sliding; an animator chain that spins a TextView and then scales it; a shared-element transition
 * Bundle; an animated height change; and a short horizontal shake. Each method builds its own
 * animation objects, and the only shared state is the three static interpolators, two of which the
 * animator chain reuses. Methods that return a set leave starting it to the caller, while the
 * others start their animation themselves.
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

import java.util.ArrayList;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

public class AnimationHelper {
    /**
     * Shared interpolators reused across calls; the overshoot one has tension 4, twice the
     * framework default of 2, so scaled views go further past their end value before settling.
     */
    private static BounceInterpolator BOUNCE_INTERPOLATOR = new BounceInterpolator();
    private static AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    private static OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4f);

    /**
     * Always throws, so the class is used only through its static methods.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades in over 100 ms while growing from 80% to full size about the view's centre over 150
     * ms, so the fade is complete before the growth ends.
     */
    public static AnimationSet createEnterAnimation(Context context) {
        //透明度
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(100);
        //缩放
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(150);
        AnimationSet animationSet = new AnimationSet(context, null);
        //将动画效果添加到animationSet中
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        // Set on the whole set, so the growth lands with a few rebounds instead of a plain ease.
        animationSet.setInterpolator(new BounceInterpolator());
        return animationSet;
    }

    /**
     * Only the scale joins the set: the view grows from half size to full size about its centre
     * over 3 s with a bounce.
     */
    public static AnimationSet createPopAnimation(Context context) {
        //透明度
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        //缩放
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);
        //保持动画样式
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        AnimationSet animationSet = new AnimationSet(context, null);
        //将动画效果添加到animationSet中
        animationSet.addAnimation(scaleAnimation);
        return animationSet;
    }

    /**
     * Mirrors the enter animation: fades out over 100 ms while shrinking to 80% about the centre
     * over 150 ms, with an overshoot on the set.
     */
    public static AnimationSet createExitAnimation(Context context) {
        //透明度
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(100);
        //缩放
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(150);
        AnimationSet animationSet = new AnimationSet(context, null);
        //将动画效果添加到animationSet中
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());
        return animationSet;
    }

    public static AnimationSet createSlideUpAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // Y runs from one full own height below (1f relative to self) to the laid-out position, so
        // the view slides up into place in 250 ms; X stays at 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);

        return animationSet;
    }

    public static AnimationSet createSlideDownAnimation(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // The reverse of the slide-up: Y runs from the laid-out position to one own height below,
        // so the view slides down out of place in 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        translateAnimation.setDuration(250);
        animationSet.addAnimation(translateAnimation);

        return animationSet;
    }

    /**
     * 先旋转再缩放的动画
     */
    public static void playRotateAndScaleAnimation(TextView view, AnimatorListenerAdapter listener) {

        AnimatorSet scaleAnimatorSet = new AnimatorSet();

        // Runs first: animates the property named by the decoded string from 0 to 360 over 250 ms,
        // speeding up towards the end.
        final ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(view,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        rotateAnim.setDuration(250);
        rotateAnim.setInterpolator(ACCELERATE_INTERPOLATOR);

        // This animator and the next both go from 0.2 to 1 over 250 ms with the shared overshoot
        // interpolator, so the view briefly grows past full size.
        final ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                0.2f, 1);
        scaleXAnim.setDuration(250);
        scaleXAnim.setInterpolator(OVERSHOOT_INTERPOLATOR);

        final ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                0.2f, 1);
        scaleYAnim.setDuration(250);
        scaleYAnim.setInterpolator(OVERSHOOT_INTERPOLATOR);
        // The listener sits only on this animator, so its end callback fires when the chain
        // finishes, about 500 ms after start (250 ms for the first animator plus 250 ms for the
        // pair).
        scaleYAnim.addListener(listener);

        // The two 0.2-to-1 animators start together, only once the 0-to-360 one has ended.
        scaleAnimatorSet.play(scaleXAnim).with(scaleYAnim).after(rotateAnim);

        scaleAnimatorSet.start();

    }

    /**
     * activity之间的共享元素动画
     */
    public static Bundle makeSceneTransitionBundle(Activity activity, View builtView, String builtViewName) {
        // With a null builtView the list stays empty, and the options describe a scene transition
        // with no shared element pair.
        List<Pair<View, String>> pairs = new ArrayList<>();
        if (builtView != null) {
            pairs.add(Pair.create(builtView, builtViewName));
        }

        // The returned Bundle carries the transition options for starting the next activity.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                pairs.toArray(new Pair[pairs.size()]));
        return optionsCompat.toBundle();
    }

    /**
     * view高度渐变
     */
    public static void animateHeight(final View view, final int targetHeight, long duration,
            Animator.AnimatorListener listener) {
        // Read once, at call time; a view that has not been laid out yet reports 0, so the
        // animation would then grow from 0.
        final int startHeight = view.getHeight();
        // Counts from 1 to 100 and converts each value to a fraction below, instead of animating a
        // float from 0 to 1.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Value over 100 gives fractions from 0.01 to 1.0, so even the first frame is 1%
                // of the way; for example, start 200, target 400 and value 50 give 0.5, so 200 +
                // 0.5 × 200 = 300.
                float fraction = ((Integer) valueAnimator.getAnimatedValue()) / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                view.getLayoutParams().height =
                    evaluator.evaluate(fraction, startHeight, targetHeight);
                // Assigning the height field alone does not re-measure the view; requestLayout
                // applies the new height on the next layout pass.
                view.requestLayout();
            }
        });
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.setDuration(duration).start();
    }

    /**
     * 左右来回平移，充当震动动画
     */
    public static void shakeView(final View view) {
        // Moves from the view's place to 5 px left; with REVERSE and three repeats it makes four
        // 100 ms passes (left, back, left, back), ending where it started after 400 ms, and the
        // overshoot carries each pass a little past its end.
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, -5, 0f, 0f);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        //一个周期的时间
        translateAnimation.setDuration(100);
        //重复3次
        translateAnimation.setRepeatCount(3);
        //重复方式
        translateAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(translateAnimation);
    }
}
