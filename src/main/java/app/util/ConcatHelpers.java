/*
 * Static string-building helpers that append numbers, strings and objects to a StringBuilder in a
 * fixed order, plus alias overloads that forward to them. Several helpers take their arguments in
 * a different order from the one they append them in. The same class, as an instance, also
 * implements an easing Interpolator chosen by kind, fling threshold and velocity lookups, a
 * registrar processor, a null-test Predicate and a deferred handler. kind is the only instance
 * state and only getInterpolation reads it.
 */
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

public final class ConcatHelpers implements Interpolator, Predicate, ComponentRegistrarProcessor, Deferred.DeferredHandler, FlingController.ThresholdCalculator, FlingController.VelocityProvider {
   public final int kind;

   public ConcatHelpers(int kind) {
      this.kind = kind;
   }

   /**
    * Appends to the caller's builder, so the text stays in it, and returns the builder's whole
    * contents; with builder "x", i=3 and c=':' the result is "x3:".
    */
   public static String appendIntAndChar(StringBuilder builder, int i, char c) {
      builder.append(i);
      builder.append(c);
      return builder.toString();
   }

   /**
    * The builder comes last in the parameters but the value is appended before the suffix.
    */
   public static String appendIntAndString(int value, String suffix, StringBuilder builder) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String appendLongAndString(StringBuilder builder, long value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String appendTwoStrings(StringBuilder builder, String first, String second) {
      builder.append(first);
      builder.append(second);
      return builder.toString();
   }

   /**
    * The output order is prefix, value, suffix, not the parameter order; buildIntAndStrings(3, "a", "b")
    * gives "a3b".
    */
   public static StringBuilder buildIntAndStrings(int value, String prefix, String suffix) {
      return new StringBuilder(prefix).append(value).append(suffix);
   }

   public static StringBuilder buildMixedFive(String prefix, int first, String middle, int second, String suffix) {
      // For example, ("w=", 3, ", h=", 4, "") gives "w=3, h=4".
      return (new StringBuilder(prefix)).append(first).append(middle).append(second).append(suffix);
   }

   public static StringBuilder buildThreeStrings(String first, String second, String third) {
      return (new StringBuilder(first)).append(second).append(third);
   }

   public static int computeSizeSum(int value, int first, int second, int third) {
      // Adds the protobuf varint size of value to three counts; value 300 needs 2 bytes, so
      // computeSizeSum(300, 1, 2, 3) is 8.
      return CodedOutputStream.computeUInt32SizeNoTag(value) + first + second + third;
   }

   public static String concatFour(String first, String second, String third, String fourth) {
      return (new StringBuilder(first)).append(second).append(third).append(fourth).toString();
   }

   public static String concatFragment(String prefix, Fragment fragment, String suffix) {
      // The fragment is appended through its toString, and a null fragment appears as "null".
      return (new StringBuilder(prefix)).append(fragment).append(suffix).toString();
   }

   public static String concatIntAndString(int value, String prefix) {
      // The prefix comes first although it is the second parameter; (7, "n=") gives "n=7".
      return (new StringBuilder(prefix)).append(value).toString();
   }

   public static String concatObject(Object object, String prefix) {
      return (new StringBuilder(prefix)).append(object).toString();
   }

   public static String concatThree(String first, String second, String third) {
      return (new StringBuilder(first)).append(second).append(third).toString();
   }

   public static String concatTwo(String first, String second) {
      return (new StringBuilder(first)).append(second).toString();
   }

   public static String joinIntPairWithStrings(int first, int second, String prefix, String separator) {
      // Gives prefix, first, separator, second with nothing after; (2, 5, "[", ",") gives "[2,5".
      return (new StringBuilder(prefix)).append(first).append(separator).append(second).toString();
   }

   public static StringBuilder newBuilderPair(String first, String second) {
      // Starting from an empty builder means a null first appends "null" instead of throwing, as
      // new StringBuilder(null) would.
      return (new StringBuilder()).append(first).append(second);
   }

   public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
      // Multiplies before the integer division, which truncates toward zero: (5, 3, 2, 1) gives 15
      // / 2 = 7, plus 1 = 8; a divisor of zero throws ArithmeticException.
      return value * multiplier / divisor + offset;
   }

   // The same helpers under the names some callers use.

   public static String concat(String first, String second) {
      return concatTwo(first, second);
   }

   public static String concat(String first, String second, String third) {
      return concatThree(first, second, third);
   }

   public static String concat(Object object, String prefix) {
      return concatObject(object, prefix);
   }

   public static String concatStrings(String first, String second) {
      return concatTwo(first, second);
   }

   public static StringBuilder builderOf(String text) {
      // String.valueOf turns a null text into "null", so the constructor is not handed null.
      return new StringBuilder(String.valueOf(text));
   }

   public static String appendAndToString(StringBuilder builder, String first, String second) {
      return appendTwoStrings(builder, first, second);
   }

   public static String appendAndBuild(StringBuilder builder, long value, String suffix) {
      return appendLongAndString(builder, value, suffix);
   }

   /** Both selections must hold: "(a) AND (b)". */
   public static String concatenateWhere(String selection, String selection2) {
      return DatabaseUtils.concatenateWhere(selection, selection2);
   }

   public static String appendViewValue(RecyclerView recyclerView, StringBuilder stringBuilder) {
      // The RecyclerView's label for error messages: itself, its adapter, layout and context.
      stringBuilder.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter())
            .append(", layout:").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
      // Returns everything in the builder, including any text it held before this call.
      return stringBuilder.toString();
   }

   @Override
   public Predicate and(Predicate other) {
      return Predicate.super.and(other);
   }

   @Override
   public void calculateFlingVelocityThresholds(Context context, int[] outVelocities, MotionEvent event, int axis) {
      ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
      // Index 0 receives the minimum and index 1 the maximum fling velocity for the event's
      // device, source and axis, so the array needs at least two slots.
      outVelocities[0] = ViewConfigurationCompat.getScaledMinimumFlingVelocity(context, viewConfiguration, event.getDeviceId(), axis, event.getSource());
      outVelocities[1] = ViewConfigurationCompat.getScaledMaximumFlingVelocity(context, viewConfiguration, event.getDeviceId(), axis, event.getSource());
   }

   @Override
   public float getCurrentVelocity(VelocityTracker tracker, MotionEvent event, int axis) {
      // The event is added before computing so the latest movement counts, and 1000 gives velocity
      // in pixels per second.
      tracker.addMovement(event);
      tracker.computeCurrentVelocity(1000);
      return VelocityTrackerCompat.getAxisVelocity(tracker, axis);
   }

   // Kinds 1 to 6 pick a named easing curve; any other kind uses the spline.
   @Override
   public float getInterpolation(float x_val) {
      // Kind 1 gives standard, 2 accelerate, 3 decelerate, 4 linear, 5 anticipate and 6 overshoot;
      // the curve string is parsed again on every call.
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
      // Returns the registrar's own component list without filtering it.
      return componentRegistrar.getComponents();
   }

   @Override
   public boolean test(Object value) {
      // True only for null, so negate() gives a non-null test and and(other) passes only a null
      // that other also accepts.
      return value == null;
   }
}
