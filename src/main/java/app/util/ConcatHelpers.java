package app.util;

import java.util.function.Predicate;

import com.google.firebase.components.ComponentRegistrarProcessor;

import android.content.Context;
import android.database.DatabaseUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import android.view.animation.Interpolator;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import view.FlingController;
import androidx.core.view.VelocityTrackerCompat;
import androidx.core.view.ViewConfigurationCompat;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * One instance serves several unrelated interfaces; kind only matters in getInterpolation, where
 * it picks the easing curve.
 */
public final class ConcatHelpers implements Interpolator, Predicate, ComponentRegistrarProcessor, Deferred.DeferredHandler, FlingController.ThresholdCalculator, FlingController.VelocityProvider {
   public final int kind;

   public ConcatHelpers(int kind) {
      this.kind = kind;
   }

   /**
    * Appends to the caller's builder, so the returned string includes anything the builder already
    * held.
    */
   public static String appendIntAndChar(StringBuilder builder, int i, char c) {
      builder.append(i);
      builder.append(c);
      return builder.toString();
   }

   /**
    * Parameter order differs from the builder-first helpers; the builder is last here.
    */
   public static String appendIntAndString(int i, String str, StringBuilder builder) {
      builder.append(i);
      builder.append(str);
      return builder.toString();
   }

   public static String appendLongAndString(StringBuilder builder, long value, String str) {
      builder.append(value);
      builder.append(str);
      return builder.toString();
   }

   public static String appendTwoStrings(StringBuilder builder, String str, String str2) {
      builder.append(str);
      builder.append(str2);
      return builder.toString();
   }

   /**
    * The output order is str, i, str2, not the parameter order; buildIntAndStrings(3, "a", "b")
    * gives "a3b".
    */
   public static StringBuilder buildIntAndStrings(int i, String str, String str2) {
      return new StringBuilder(str).append(i).append(str2);
   }

   public static StringBuilder buildMixedFive(String str, int i, String str2, int second, String str3) {
      return (new StringBuilder(str)).append(i).append(str2).append(second).append(str3);
   }

   public static StringBuilder buildThreeStrings(String str, String str2, String str3) {
      return (new StringBuilder(str)).append(str2).append(str3);
   }

   /**
    * Adds the protobuf varint byte length of value to the three sizes; value 300 takes 2 bytes, so
    * computeSizeSum(300, 1, 2, 3) is 8. A negative value counts as unsigned and takes 5 bytes.
    */
   public static int computeSizeSum(int value, int first, int second, int third) {
      return CodedOutputStream.computeUInt32SizeNoTag(value) + first + second + third;
   }

   public static String concatFour(String str, String str2, String str3, String str4) {
      return (new StringBuilder(str)).append(str2).append(str3).append(str4).toString();
   }

   public static String concatFragment(String str, Fragment fragment, String str2) {
      return (new StringBuilder(str)).append(fragment).append(str2).toString();
   }

   /**
    * The int goes after the text: concatIntAndString(7, "n=") gives "n=7".
    */
   public static String concatIntAndString(int value, String str) {
      return (new StringBuilder(str)).append(value).toString();
   }

   public static String concatObject(Object object, String str) {
      return (new StringBuilder(str)).append(object).toString();
   }

   public static String concatThree(String str, String str2, String str3) {
      return (new StringBuilder(str)).append(str2).append(str3).toString();
   }

   public static String concatTwo(String str, String str2) {
      return (new StringBuilder(str)).append(str2).toString();
   }

   /**
    * Both ints follow their text: joinIntPairWithStrings(1, 2, "(", ",") gives "(1,2".
    */
   public static String joinIntPairWithStrings(int first, int second, String str, String str2) {
      return (new StringBuilder(str)).append(first).append(str2).append(second).toString();
   }

   public static StringBuilder newBuilderPair(String str, String str2) {
      return (new StringBuilder()).append(str).append(str2);
   }

   /**
    * The multiply runs before the integer divide, which truncates toward zero; scaleAndOffset(7,
    * 3, 2, 1) is 21 / 2 + 1 = 11. A zero divisor throws ArithmeticException.
    */
   public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
      return value * multiplier / divisor + offset;
   }

   // The same helpers under the names some callers use.

   public static String concat(String str, String str2) {
      return concatTwo(str, str2);
   }

   public static String concat(String str, String str2, String str3) {
      return concatThree(str, str2, str3);
   }

   public static String concat(Object object, String str) {
      return concatObject(object, str);
   }

   public static String concatStrings(String str, String str2) {
      return concatTwo(str, str2);
   }

   public static StringBuilder builderOf(String str) {
      return new StringBuilder(String.valueOf(str));
   }

   public static String appendAndToString(StringBuilder builder, String str, String str2) {
      return appendTwoStrings(builder, str, str2);
   }

   public static String appendAndBuild(StringBuilder builder, long value, String str) {
      return appendLongAndString(builder, value, str);
   }

   /** Both selections must hold: "(a) AND (b)". */
   public static String concatenateWhere(String selection, String selection2) {
      return DatabaseUtils.concatenateWhere(selection, selection2);
   }

   public static String appendViewValue(RecyclerView recyclerView, StringBuilder stringBuilder) {
      // The RecyclerView's label for error messages: itself, its adapter, layout and context.
      stringBuilder.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter())
            .append(", layout:").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
      return stringBuilder.toString();
   }

   @Override
   public Predicate and(Predicate other) {
      return Predicate.super.and(other);
   }

   @Override
   public void calculateFlingVelocityThresholds(Context context, int[] outVelocities, MotionEvent event, int axis) {
      // outVelocities needs at least two slots: index 0 gets the minimum fling velocity, index 1
      // the maximum.
      ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
      outVelocities[0] = ViewConfigurationCompat.getScaledMinimumFlingVelocity(context, viewConfiguration, event.getDeviceId(), axis, event.getSource());
      outVelocities[1] = ViewConfigurationCompat.getScaledMaximumFlingVelocity(context, viewConfiguration, event.getDeviceId(), axis, event.getSource());
   }

   @Override
   public float getCurrentVelocity(VelocityTracker tracker, MotionEvent event, int axis) {
      // The event is added before computing, so the current motion counts toward the velocity.
      tracker.addMovement(event);
      // Units of 1000 give the velocity in pixels per second.
      tracker.computeCurrentVelocity(1000);
      return VelocityTrackerCompat.getAxisVelocity(tracker, axis);
   }

   // Kinds 1 to 6 pick a named easing curve; any other kind uses the spline.
   @Override
   public float getInterpolation(float x_val) {
      return (float)(this.kind != 1 ? (this.kind != 2 ? (this.kind != 3 ? (this.kind != 4 ? (this.kind != 5 ? (this.kind != 6 ? androidx.constraintlayout.core.motion.utils.Easing.getInterpolator("spline(0.0, 0.2, 0.4, 0.6, 0.8 ,1.0, 0.8, 1.0, 0.9, 1.0)").get(x_val) : androidx.constraintlayout.core.motion.utils.Easing.getInterpolator("overshoot").get(x_val)) : androidx.constraintlayout.core.motion.utils.Easing.getInterpolator("anticipate").get(x_val)) : androidx.constraintlayout.core.motion.utils.Easing.getInterpolator("linear").get(x_val)) : androidx.constraintlayout.core.motion.utils.Easing.getInterpolator("decelerate").get(x_val)) : androidx.constraintlayout.core.motion.utils.Easing.getInterpolator("accelerate").get(x_val)) : androidx.constraintlayout.core.motion.utils.Easing.getInterpolator("standard").get(x_val));
   }

   @Override
   public void handle(Provider it) {
   }

   @Override
   public Predicate negate() {
      return Predicate.super.negate();
   }

   @Override
   public Predicate or(Predicate other) {
      return Predicate.super.or(other);
   }

   @Override
   public List processRegistrar(ComponentRegistrar componentRegistrar) {
      return componentRegistrar.getComponents();
   }

   @Override
   public boolean test(Object obj) {
      // Returns true only for null.
      return obj == null;
   }
}
